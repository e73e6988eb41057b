package br.com.bellalio.oi.shared.model;

import br.com.bellalio.oi.shared.model.base.BaseModel;

/**
 * One key/value entry of the server configuration (ConfigurationModel.configs).
 */
public class KeyValueModel extends BaseModel {
    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
