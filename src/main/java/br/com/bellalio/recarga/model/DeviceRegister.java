/*
 * Carries the number, push token and platform name that the device registers with; all three are
 * plain strings and stay null until set.
 */
package br.com.bellalio.recarga.model;

import br.com.bellalio.recarga.model.base.BaseModel;

/**
 * Push registration of the device.
 */
public class DeviceRegister extends BaseModel {

    private String msisdn;
    private String token;
    private String platform;


    public String getMsisdn() {
        return msisdn;
    }

    public void setMsisdn(String msisdn) {
        this.msisdn = msisdn;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

}
