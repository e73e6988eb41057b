package br.com.bellalio.minhaoi.model;

import java.io.Serializable;

/**
 * Body of the legacy NGT register call: the NGT token, the device id and (newer callers) the FCM
 * token.
 */
public class MOINGTRegisterRequest implements Serializable {
    public String token;
    public String deviceId;
    public String fcmToken;

    public MOINGTRegisterRequest(String token, String deviceId) {
        this(token, deviceId, null);
    }

    public MOINGTRegisterRequest(String token, String deviceId, String fcmToken) {
        this.token = token;
        this.deviceId = deviceId;
        this.fcmToken = fcmToken;
    }
}
