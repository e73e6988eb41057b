/*
 * Connects ProductListModel to ProductListView. Model events about the tab count become layout
 * calls on the view, and no view events flow back. The model listeners are added in
 * bindModelListeners. afterBinding then shows the phone number and triggers fireTabsConfiguration,
 * so those listeners must already be in place when it runs.
 */
package com.bellalio.mcms.products;

import br.com.bellalio.senor.mvp.IListener;

import com.bellalio.mcms.BaseAbstractModel;
import com.bellalio.mcms.BaseAbstractPresenter;
import com.bellalio.mcms.BaseAbstractView;

public class ProductListPresenter extends BaseAbstractPresenter {

    /**
     * Typed references to the base model and view, cast in bindModelListeners and again in
     * afterBinding.
     */
    ProductListModel mProductListModel;
    ProductListView mProductListView;

    public ProductListPresenter(ProductListFragment fragment, BaseAbstractModel baseAbstractModel, BaseAbstractView baseAbstractView) {

        super(fragment, baseAbstractModel, baseAbstractView);
    }

    @Override
    protected void bindModelListeners(BaseAbstractModel baseAbstractModel, BaseAbstractView baseAbstractView) {

        super.bindModelListeners(baseAbstractModel, baseAbstractView);

        // These casts throw ClassCastException if the fragment passes a model or view of another
        // type.
        mProductListModel = (ProductListModel)baseAbstractModel;
        mProductListView = (ProductListView)baseAbstractView;

        baseAbstractModel.addListener(new IListener() {

            @Override
            public void handle() {

                // Two or more tabs, for example three, give a pager with three pages, one per tab.
                mProductListView.configMultipleProductList(mProductListModel.getTabs());
            }

        }, ProductListModel.ListenerTypes.CONFIG_MULTIPLE_TABS);

        // One tab: the view shows that tab's fragment directly, with no pager.
        baseAbstractModel.addListener(new IListener() {

            @Override
            public void handle() {

                mProductListView.configProductList(mProductListModel.getTabs());
            }

        }, ProductListModel.ListenerTypes.CONFIG_SINGLE_TAB);
    }

    /**
     * No view event on this screen is routed back to the model.
     */
    @Override
    protected void bindViewListeners(BaseAbstractModel baseAbstractModel, BaseAbstractView baseAbstractView) {
    }

    @Override
    protected void afterBinding(BaseAbstractModel baseAbstractModel, BaseAbstractView baseAbstractView) {

        super.afterBinding(baseAbstractModel, baseAbstractView);

        // Same casts as in bindModelListeners, repeated here so afterBinding has typed fields to
        // work with.
        mProductListModel = (ProductListModel)baseAbstractModel;
        mProductListView = (ProductListView)baseAbstractView;

        mProductListView.setPhoneText(mProductListModel.getMsisdn());

        // Fires one of the two listeners added above, which lays out the tab area; with zero tabs
        // neither fires and the pane stays empty.
        mProductListModel.fireTabsConfiguration();
    }
}
