package com.example.mobicaresmsretreiver.listener;

/**
 * Told the code read from the SMS, or why none was found.
 */
public interface OnRetrieveListener {

    void onRetrieveSuccess(String code);

    void onRetrieveError(String message);
}
