/*
 * Stand-in for PIOContextProviderListener of the push and engagement SDK whose renamed copy lives in com.evdenor.manager
 * (only part of it is in the first commit; no registry serves it). Written from its callers.
 */
package com.evdenor.manager;

import java.util.Map;

public interface PIOContextProviderListener {

    Map<String, String> provideContext(PIOContextType type);
}
