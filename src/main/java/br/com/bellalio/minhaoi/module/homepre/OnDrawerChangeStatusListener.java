/*
 * Callbacks that report drawer contents: loading starts, then the app list arrives with or without
 * a user name.
 */
package br.com.bellalio.minhaoi.module.homepre;

import br.com.bellalio.minhaoi.model.HomePreAppBean;

import java.util.List;

public interface OnDrawerChangeStatusListener {

    void onDrawerLoading();

    void onDrawerReady(List<HomePreAppBean> appList);

    void onDrawerReady(String userName, List<HomePreAppBean> appList);

}
