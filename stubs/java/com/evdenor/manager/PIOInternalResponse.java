/*
 * Stand-in for PIOInternalResponse (one HTTP answer) of the push and engagement SDK whose renamed copy lives in com.evdenor.manager
 * (only part of it is in the first commit; no registry serves it). Written from its callers.
 */
package com.evdenor.manager;

public class PIOInternalResponse {

    private int responseCode;
    private String response;
    private String extra;
    private String contentType;

    public PIOInternalResponse() {
    }

    PIOInternalResponse(int responseCode, String response, String contentType, String extra) {
        this.responseCode = responseCode;
        this.response = response;
        this.contentType = contentType;
        this.extra = extra;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }

    public String getExtra() {
        return extra;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }
}
