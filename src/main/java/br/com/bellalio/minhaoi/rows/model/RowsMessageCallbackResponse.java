package br.com.bellalio.minhaoi.rows.model;

import java.io.Serializable;

/**
 * What a screen opened from the rows hands back (extra EXTRA_RESULT_MESSAGE): a message to show
 * over the rows, its kind, and whether the rows reload.
 */
public class RowsMessageCallbackResponse implements Serializable {

    public enum RowCallbackType {
        SUCCESS,
        ERROR
    }

    private String message;
    private RowCallbackType callbackType;
    private boolean refresh;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public RowCallbackType getCallbackType() {
        return callbackType;
    }

    public void setCallbackType(RowCallbackType callbackType) {
        this.callbackType = callbackType;
    }

    public boolean isRefresh() {
        return refresh;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }
}
