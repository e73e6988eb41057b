/*
 * Stand-in for PIORsysIAMHyperlinkListener of the push and engagement SDK whose renamed copy lives in com.evdenor.manager
 * (only part of it is in the first commit; no registry serves it). Written from its callers.
 */
package com.evdenor.manager;

public interface PIORsysIAMHyperlinkListener {

    void onSuccess(String requestUrl, String deeplinkUrl, String weblinkUrl);

    void onFailure(String requestUrl, String reason);
}
