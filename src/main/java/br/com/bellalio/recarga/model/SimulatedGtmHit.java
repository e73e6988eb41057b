package br.com.bellalio.recarga.model;

import br.com.bellalio.recarga.model.base.BaseModel;
import java.util.Map;

/**
 * A tag-manager hit built on the device: its parameters as name/value pairs.
 */
public class SimulatedGtmHit extends BaseModel {

    private Map<String, String> params;


    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }

}
