/*
 * Stand-in for EvdeNorHttpRequestType (the SDK's request kinds) of the push and engagement SDK whose renamed copy lives in com.evdenor.manager
 * (only part of it is in the first commit; no registry serves it). Written from its callers.
 */
package com.evdenor.manager;

public enum EvdeNorHttpRequestType {
    TYPE_CRASH_REPORT("crash"),
    TYPE_EMAIL_CONVERSION("conversion"),
    TYPE_MESSAGE_CENTER("messagecenter"),
    TYPE_ENGAGEMENT("engagement"),
    TYPE_REGISTRATION("registration");

    final String path;

    EvdeNorHttpRequestType(String path) {
        this.path = path;
    }
}
