/*
 * Notification events reported back through the callback_action extra.
 */
package br.com.bellalio.aa.notification.receivers

enum class AANotificationCallbackEvent {
    DISMISS,
    RECEIVED,
    READ
}
