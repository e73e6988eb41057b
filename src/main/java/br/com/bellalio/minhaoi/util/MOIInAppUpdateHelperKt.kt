/*
 * Storage key, request code and default day count used for the in-app update check.
 */
@file:JvmName("MOIInAppUpdateHelperKt")

package br.com.bellalio.minhaoi.util

const val UPDATE_DIALOG_NEXT_SHOW_DATE = "UPDATE_DIALOG_NEXT_SHOW_DATE"
const val APP_UPDATE_REQUEST_CODE = 1428

const val DEFAULT_UPDATE_CHECK_TIME = "3"
