/*
 * Stand-in for PIOFormLinkCompletionListener of the push and engagement SDK whose renamed copy lives in com.evdenor.manager
 * (only part of it is in the first commit; no registry serves it). Written from its callers.
 */
package com.evdenor.manager;

public interface PIOFormLinkCompletionListener {

    void onSuccess(PIOInternalResponse response, String extra);

    void onFailure(PIOInternalResponse response, String extra);
}
