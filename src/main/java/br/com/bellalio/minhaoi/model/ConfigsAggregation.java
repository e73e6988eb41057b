/*
 * Serializable wrapper holding one ConfigsBean, read and replaced through its getter and setter.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class ConfigsAggregation implements Serializable {
    ConfigsBean configs;

    public ConfigsBean getConfigs() {
        return this.configs;
    }

    public void setConfigs(ConfigsBean configs) {
        this.configs = configs;
    }
}
