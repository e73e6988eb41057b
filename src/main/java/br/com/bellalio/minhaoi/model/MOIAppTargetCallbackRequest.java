/*
 * Serializable request that pairs an app identifier with a target string and carries one of three
 * callback outcomes from the nested enum.
 */
package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

public class MOIAppTargetCallbackRequest implements Serializable {

    private AppTargetCallbackType type;
    private String appId;
    private String target;

    /**
     * Only appId and target are set here, so type stays null until setType is called and readers
     * of getType must allow for null.
     */
    public MOIAppTargetCallbackRequest(String appId, String target) {
        this.appId = appId;
        this.target = target;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public AppTargetCallbackType getType() {
        return type;
    }

    public void setType(AppTargetCallbackType type) {
        this.type = type;
    }

    public enum AppTargetCallbackType {
        INSTALLED,
        NOT_INSTALLED,
        APP_STORE
    }
}
