/*
 * Shows the packages of a service passed in the arguments and, when one is chosen, swaps itself
 * for that package's detail. onCreateView stores the service in mService, wires a model, view and
 * presenter together and titles the host's action bar. navigateToFragment is called back through
 * NavigationDelegate and reuses mService for the detail's title, so it needs onCreateView to have
 * run first.
 */
package com.bellalio.mcms.products;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import com.bellalio.mcms.BaseFragment;
import com.bellalio.mcms.R;
import com.bellalio.mcms.home.HomeActivity;
import com.bellalio.mcms.products.productDetail.ProductDetailFragment;
import com.bellalio.mcms.vo.PackageVO;
import com.bellalio.mcms.vo.ServiceVO;

/**
 * The packages of one service (argument "kProductListIntent"), in one list or in tabs; choosing a
 * package opens its detail.
 */
public class ProductListFragment extends BaseFragment implements NavigationDelegate<PackageVO> {

    private ServiceVO mService;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Throws if there are no arguments or if the value under this key is not a ServiceVO.
        mService = (ServiceVO) getArguments().getSerializable("kProductListIntent");

        ProductListModel model = new ProductListModel(mService);
        ProductListView view = new ProductListView(this);
        new ProductListPresenter(this, model, view).bind();

        // Only a HomeActivity with an action bar gets the title; other hosts keep theirs.
        if (getActivity() instanceof HomeActivity && ((HomeActivity) getActivity()).getSupportActionBar() != null) {
            ((HomeActivity) getActivity()).getSupportActionBar().setTitle(mService.getTitle());
        }
        return view.getView();
    }

    @Override
    public void navigateToFragment(PackageVO product) {
        ProductDetailFragment detail = new ProductDetailFragment();
        Bundle args = new Bundle();
        args.putSerializable(ProductDetailFragment.PRODUCT_DETAIL_PARAMETER, product);
        args.putString(ProductDetailFragment.PRODUCT_LIST_TITLE_PARAMETER, mService.getTitle());
        detail.setArguments(args);

        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.frame_container, detail);
        transaction.addToBackStack(detail.getFragmentIdentifier());
        // Lets the commit run after the activity has saved its state, in which case the change can
        // be lost on restore.
        transaction.commitAllowingStateLoss();
    }
}
