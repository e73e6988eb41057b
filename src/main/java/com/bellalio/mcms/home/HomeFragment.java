/*
 * Builds the home screen's model, view and presenter each time its view is created, and opens the
 * product list for a service returned by the server. onCreateView creates a fresh HomeModel and
 * HomeView, binds a HomePresenter that fills the view from the stored service, and sets the
 * toolbar title. The presenter calls goToServiceFragment when a product request succeeds.
 */
package com.bellalio.mcms.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bellalio.mcms.BaseFragment;
import com.bellalio.mcms.R;
import com.bellalio.mcms.products.ProductListFragment;
import com.bellalio.mcms.vo.ServiceVO;

public class HomeFragment extends BaseFragment {
    private HomeView mView;
    private HomeModel mModel;
    private ServiceVO service;

    /**
     * With this constructor the service stays null, so the presenter leaves the view unfilled;
     * HomeActivity's fragment factory uses the other constructor instead.
     */
    public HomeFragment() {
    }

    @SuppressLint("ValidFragment")
    public HomeFragment(ServiceVO service) {
        super();

        /*
        guarda o ServiceVO cujo conteudo sera exibido na HomeView
         */
        this.service = service;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        mModel = new HomeModel();
        mView = new HomeView(getActivity());
        HomePresenter homePresenter = new HomePresenter(this, mModel, mView, service);
        homePresenter.bind();


        HomeActivity activity = (HomeActivity) getActivity();
        // Casts the host to HomeActivity, so this fragment can only be used inside that activity.
        activity.getSupportActionBar().setTitle("Pacotes");

        return mView.getView();
    }

    public void goToServiceFragment(ServiceVO service){
        ProductListFragment serviceFragment = new ProductListFragment();

        Bundle bundle = new Bundle();
        bundle.putSerializable("kProductListIntent", service);

        serviceFragment.setArguments(bundle);
        FragmentManager mFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction mFragmentTransaction = mFragmentManager.beginTransaction();
        mFragmentTransaction.replace(R.id.frame_container, serviceFragment);
        // The back stack entry lets HomeActivity's Up handling and the Back button return to this
        // grid.
        mFragmentTransaction.addToBackStack(serviceFragment.getFragmentIdentifier());
        // This runs from an HTTP callback that may arrive after the activity has saved its state,
        // where a plain commit would throw.
        mFragmentTransaction.commitAllowingStateLoss();
    }

}
