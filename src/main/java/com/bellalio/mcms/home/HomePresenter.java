/*
 * Connects HomeModel, HomeView and HomeFragment. Model listeners turn each request outcome into
 * hiding the progress indicator, followed by either navigation or an error dialog. The view
 * listener turns a grid click into a progress display plus a model request for that package's
 * target. afterBinding fills the view from the service passed at construction. The progress shown
 * on a click is hidden by whichever of the four model listeners fires.
 */
package com.bellalio.mcms.home;

import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.senor.mvp.IChangeListener;
import br.com.bellalio.senor.mvp.IListener;

import com.google.gson.Gson;
import com.bellalio.mcms.BaseAbstractModel;
import com.bellalio.mcms.BaseAbstractPresenter;
import com.bellalio.mcms.BaseAbstractView;
import com.bellalio.mcms.vo.MessageVO;
import com.bellalio.mcms.vo.PackageVO;
import com.bellalio.mcms.vo.ServiceVO;

import java.util.Arrays;

public class HomePresenter extends BaseAbstractPresenter {

    HomeFragment fragment;
    HomeModel mHomeModel;
    HomeView mHomeView;
    ServiceVO service;

    /**
     * service may be null; afterBinding then leaves the view without phone, list or description.
     */
    public HomePresenter(HomeFragment fragment, HomeModel model, HomeView view, ServiceVO service) {
        super(fragment, model, view);
        this.fragment = fragment;
        this.service = service;
    }

    @Override
    protected void bindModelListeners(BaseAbstractModel model, final BaseAbstractView view) {
        super.bindModelListeners(model, view);

        mHomeModel = (HomeModel) model;
        mHomeView = (HomeView) view;

        // Navigates with the ServiceVO that the model parsed from the response, not with the
        // service field passed to the constructor.
        model.addListener(new IChangeListener<ServiceVO>() {
            @Override
            public void handle(ServiceVO service) {

                view.hideProgress();
                fragment.goToServiceFragment(service);
            }
        }, HomeModel.ListenerTypes.REQUEST_PRODUCTS_SUCESS);

        model.addListener(new IListener() {
            @Override
            public void handle() {
                view.hideProgress();
                view.displayErrorMessage("Atenção", mHomeModel.getErrorMessageForService(), null, false);
            }
        }, HomeModel.ListenerTypes.REQUEST_PRODUCTS_ERROR);

        // A raw listener is used because the model fires the HttpData itself. Its body is parsed
        // again to reach texto, and if parsing fails the generic message is shown instead.
        model.addListener(new IChangeListener() {

            @Override
            public void handle(Object obj) {
                view.hideProgress();

                HttpData httpData = (HttpData) obj;

                try{
                    Gson gson = new Gson();

                    MessageVO mMessageVO = gson.fromJson(httpData.data, MessageVO.class);
                    view.displayErrorMessage("Atenção", mMessageVO.texto, null, false);
                } catch (Exception e) {
                    view.displayErrorMessage("Atenção", mHomeModel.getErrorMessageForService(), null, false);
                }
            }
        }, HomeModel.ListenerTypes.BACKEND_MESSAGE_ERROR);

        model.addListener(new IListener() {
            @Override
            public void handle() {
                view.hideProgress();

                // The no-connection text comes from the base model, unlike the other messages,
                // which use getErrorMessageForService.
                view.displayErrorMessage("ERRO", mHomeModel.getErrorMessageForNoConnection(), null, false);
            }
        }, HomeModel.ListenerTypes.NO_CONNECTION_ERROR);

    }

    @Override
    protected void bindViewListeners(BaseAbstractModel model, final BaseAbstractView view) {
        mHomeModel = (HomeModel) model;
        mHomeView = (HomeView) view;

        view.addListener(new IChangeListener<PackageVO>() {
            @Override
            public void handle(PackageVO selectedProduct) {
                view.displayProgress();
                // The package's target name is what the model sends to
                // HttpDelegate.getTargetPackageDetail.
                mHomeModel.navigateToTarget(fragment.getActivity(), selectedProduct.getTarget());
            }
        }, HomeView.ListenerTypes.GRID_ITEM_CLICKED);
    }

    @Override
    protected void afterBinding(BaseAbstractModel model, BaseAbstractView view) {
        super.afterBinding(model, view);
        // The instanceof check and the null service check together mean that only a HomeView with
        // a service is filled.
        if (view instanceof HomeView && service != null) {
            mHomeView = (HomeView) view;

            mHomeView.setPhoneText(service.getMsisdn());

            // Wraps the service's item array in a fixed-size list, which the adapter copies into
            // its own storage.
            mHomeView.setOptionsList(Arrays.asList(service.getItens()));

            mHomeView.setDescription(service.getDescription());


        }
    }
}
