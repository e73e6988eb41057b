/*
 * Stand-in for the listener interface of the in-house SMS retriever library
 * (com.example.mobicaresmsretreiver), which no registry serves; its receiver is in src/main/java.
 */
package com.example.mobicaresmsretreiver.listener;

public interface OnRetrieveListener {

    void onRetrieveSuccess(String code);

    void onRetrieveError(String message);

    void onStartRetrieveError(String message);
}
