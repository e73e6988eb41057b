/*
 * Stand-in for PIOContextType of the push and engagement SDK whose renamed copy lives in com.evdenor.manager
 * (only part of it is in the first commit; no registry serves it). Written from its callers.
 */
package com.evdenor.manager;

public enum PIOContextType {
    CRASH_REPORT
}
