package com.evdenor.manager;

import android.net.Uri;

/**
 * Holds the data for one in-app message: an engagement ID, start and expiry timestamps kept as
 * strings, an action URI and an event type. The fields are public as well as having accessors, and
 * engagementID has a setter but no getter. Nothing here parses or checks the values.
 */
public class PIOInAppMessage {
    public String engagementID;
    public String iamStartTS;
    public String iamExpiryTS;
    public Uri iamActionUri;
    public String iamEventType;
    public void setEngagementID(String engagementID){
        this.engagementID = engagementID;
    }

    public String getIamStartTS() {
        return iamStartTS;
    }

    public void setIamStartTS(String iamStartTS) {
        this.iamStartTS = iamStartTS;
    }

    public String getIamExpiryTS() {
        return iamExpiryTS;
    }

    public void setIamExpiryTS(String iamExpiryTS) {
        this.iamExpiryTS = iamExpiryTS;
    }

    public Uri getIamActionUri() {
        return iamActionUri;
    }

    public void setIamActionUri(Uri iamActionUri) {
        this.iamActionUri = iamActionUri;
    }

    public String getIamEventType() {
        return iamEventType;
    }

    public void setIamEventType(String iamEventType) {
        this.iamEventType = iamEventType;
    }
}
