package br.com.bellalio.oi.shared.model;

import br.com.bellalio.oi.shared.model.base.BaseModel;

/**
 * One entry of the remote configuration: a key and its value.
 */
public class KeyValueModel extends BaseModel {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
