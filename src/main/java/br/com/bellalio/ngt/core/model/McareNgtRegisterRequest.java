/*
 * Holds the register or unregister body, with each field sent under the JSON name its
 * SerializedName gives. The fields are public but are set through the constructors.
 */
package br.com.bellalio.ngt.core.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Body of the NGT register and unregister calls (same body as the ads SDK's
 * AANotificationRegisterRequest). fcmToken is sent only with register.
 */
public class McareNgtRegisterRequest implements Serializable {
    @SerializedName("application")
    public String application;
    @SerializedName("token")
    public String token;
    @SerializedName("userKey")
    public String userKey;
    @SerializedName("serial")
    public String serial;
    @SerializedName("deviceOS")
    public String deviceOS;
    @SerializedName("fcmToken")
    public String fcmToken;

    /**
     * Used for unregister. fcmToken stays null.
     */
    public McareNgtRegisterRequest(String application, String token, String userKey, String serial, String deviceOS) {
        this(application, token, userKey, serial, deviceOS, null);
    }

    /**
     * Used for register, with the FCM token added to the five shared fields.
     */
    public McareNgtRegisterRequest(String application, String token, String userKey, String serial, String deviceOS, String fcmToken) {
        this.application = application;
        this.token = token;
        this.userKey = userKey;
        this.serial = serial;
        this.deviceOS = deviceOS;
        this.fcmToken = fcmToken;
    }
}
