/*
 * Wraps a ServiceVO for the product list screen. It exposes the service's title, phone number and
 * tabs. Through the BaseAbstractModel listener mechanism it announces whether the tab area needs a
 * multi-tab or a single-tab layout. The presenter registers handlers for both events before it
 * calls fireTabsConfiguration.
 */
package com.bellalio.mcms.products;

import com.bellalio.mcms.BaseAbstractModel;
import com.bellalio.mcms.vo.ServiceVO;
import com.bellalio.mcms.vo.TabVO;

public class ProductListModel extends BaseAbstractModel {

    public ProductListModel(ServiceVO service) {
        mService = service;
    }

    /**
     * Two or more tabs fire CONFIG_MULTIPLE_TABS; one tab fires CONFIG_SINGLE_TAB; with no tab
     * neither fires, so the list stays empty.
     */
    public void fireTabsConfiguration() {

        if( getNumberOfTabs() > 1) {
            fireListener(ListenerTypes.CONFIG_MULTIPLE_TABS);
        } else if (getNumberOfTabs() == 1) {
            fireListener(ListenerTypes.CONFIG_SINGLE_TAB);
        }
    }

    public String getTitle() {
        return mService.getTitle();
    }

    public String getMsisdn() {
        return mService.getMsisdn();
    }

    public TabVO[] getTabs() {
        return mService.getTabs();
    }

    public int getNumberOfTabs() {
        // Reads the array length directly, so a null tab array from the service throws a
        // NullPointerException here and in fireTabsConfiguration.
        return mService.getTabs().length;
    }

    public enum ListenerTypes {
        CONFIG_MULTIPLE_TABS,
        CONFIG_SINGLE_TAB
    }

    /**
     * Set by the constructor and read by every getter.
     */
    ServiceVO mService;
}
