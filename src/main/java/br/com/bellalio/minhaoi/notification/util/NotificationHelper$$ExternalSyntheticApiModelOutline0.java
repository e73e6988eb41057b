/*
 * Declares an empty final class that has no fields or methods.
 */
package br.com.bellalio.minhaoi.notification.util;

public final class NotificationHelper$$ExternalSyntheticApiModelOutline0 {
}
