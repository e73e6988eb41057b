/*
 * One key/value pair of the configuration; ConfigurationAggregation looks values up by key and
 * skips entries whose value is null.
 */
package br.com.bellalio.recarga.model;

import br.com.bellalio.recarga.model.base.BaseModel;

/**
 * A configuration key and its value.
 */
public class Parameter extends BaseModel {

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
