/*
 * Declares an empty final class with no fields or methods.
 */
package br.com.bellalio.minhaoi.module.homepre.auth.sms;

public final class MOIHomePreAuthSmsBroadcastReceiver$$ExternalSyntheticApiModelOutline0 {
}
