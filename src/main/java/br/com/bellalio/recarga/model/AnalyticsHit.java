package br.com.bellalio.recarga.model;

import br.com.bellalio.recarga.model.base.BaseModel;

/**
 * Analytics hit sent to the server: the parameters of a simulated tag-manager hit.
 */
public class AnalyticsHit extends BaseModel {

    private java.util.Map<String, String> params;


    public java.util.Map<String, String> getParams() {
        return params;
    }

    public void setParams(java.util.Map<String, String> params) {
        this.params = params;
    }

}
