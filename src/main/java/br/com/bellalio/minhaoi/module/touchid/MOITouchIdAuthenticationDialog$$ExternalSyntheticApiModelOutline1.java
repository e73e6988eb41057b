/*
 * Declares an empty final class that has no members at all.
 */
package br.com.bellalio.minhaoi.module.touchid;

public final class MOITouchIdAuthenticationDialog$$ExternalSyntheticApiModelOutline1 {}
