/*
 * Hosts the confirmation screen for a product order. It reads a ServiceVO from its arguments,
 * builds the model, view and presenter, and binds them. It also sets the action bar title and
 * stores the MOP_FORCE_REFRESH_HOME flag through Hawk. The presenter calls goToHome when the
 * screen's button is pressed; navigateBack pops one entry from the fragment manager's back stack.
 */
package com.bellalio.mcms.products.confirmation;

import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellalio.mcms.BaseFragment;
import com.bellalio.mcms.home.HomeActivity;
import com.bellalio.mcms.home.HomeFragment;
import com.bellalio.mcms.vo.ServiceVO;
import com.orhanobut.hawk.Hawk;

public class ProductConfirmationFragment extends BaseFragment {

    public static final String PRODUCT_CONFIRMATION_PARAMETER = "kProductConfirmationIntent";

    /**
     * A public no-argument constructor lets the framework recreate the fragment; its data arrives
     * only through the arguments bundle.
     */
    public ProductConfirmationFragment() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {

        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The arguments must hold a ServiceVO under PRODUCT_CONFIRMATION_PARAMETER; without
        // arguments getArguments() returns null and this line throws.
        ServiceVO serviceVO = (ServiceVO) getArguments().getSerializable(PRODUCT_CONFIRMATION_PARAMETER);

        mModel = new ProductConfirmationModel(serviceVO);
        mView = new ProductConfirmationView(getActivity());

        ProductConfirmationPresenter presenter = new ProductConfirmationPresenter(this, mModel, mView);
        // Binding ends in afterBinding, which fills the view before it is returned below.
        presenter.bind();

        ((HomeActivity)getActivity()).getSupportActionBar().setTitle("Confirmação");
        // Written each time the view is created, including when the fragment is recreated.
        Hawk.put("MOP_FORCE_REFRESH_HOME",true);

        return mView.getView();
    }

    public void navigateBack() {

        FragmentManager fm = getFragmentManager();
        fm.popBackStack();
    }

    public void goToHome() {

        clearFragmentStackExcept(HomeFragment.class);
    }

    private ProductConfirmationModel mModel;
    private ProductConfirmationView mView;
}
