/*
 * Maps HTTP status codes to a QoS reaction and performs it: a dialog for one code, a dedicated
 * screen for a range below it, nothing otherwise. isQosResponse classifies either a Retrofit
 * Response or a raw code, and the checkQosResponseWithDialog overloads classify, show the matching
 * UI and report whether any was shown.
 */
package br.com.bellalio.minhaoi.util.error

import android.content.Context

import br.com.bellalio.minhaoi.module.qos.MOIQosScreenActivity
import br.com.bellalio.minhaoi.util.DialogUtils

import com.afollestad.materialdialogs.MaterialDialog

import retrofit2.Response

object QosUtil {

    private const val QOS_RESPONSE_STATUS = 510
    private const val DYNAMIC_QOS_RESPONSE_MIN = 509
    private const val DYNAMIC_QOS_RESPONSE_MAX = 509

    enum class QosType {
        NONE, DIALOG, SCREEN
    }

    @JvmStatic
    fun isQosResponse(response: Response<*>): QosType {
        return isQosResponse(response.code())
    }

    @JvmStatic
    fun isQosResponse(statusCode: Int): QosType {
        return if (statusCode == QOS_RESPONSE_STATUS) {
            QosType.DIALOG
        } else if (statusCode in DYNAMIC_QOS_RESPONSE_MIN until QOS_RESPONSE_STATUS) {
            QosType.SCREEN
        } else {
            QosType.NONE
        }
    }

    @JvmStatic
    fun checkQosResponseWithDialog(context: Context, response: Response<*>): Boolean {
        val qosType = isQosResponse(response)
        when (qosType) {
            QosType.DIALOG -> showQoSDialog(context)
            QosType.SCREEN -> openQoSScreen(context, response.code())
            else -> {
            }
        }
        // True for both DIALOG and SCREEN, meaning some QoS UI was opened for this code.
        return qosType != QosType.NONE
    }

    @JvmStatic
    fun checkQosResponseWithDialog(context: Context, statusCode: Int): Boolean {
        val qosType = isQosResponse(statusCode)
        when (qosType) {
            QosType.DIALOG -> showQoSDialog(context)
            QosType.SCREEN -> openQoSScreen(context, statusCode)
            else -> {
            }
        }
        return qosType != QosType.NONE
    }

    @JvmStatic
    fun showQoSDialog(context: Context): MaterialDialog {
        return DialogUtils.showQosDialog(context)
    }

    @JvmStatic
    fun openQoSScreen(context: Context) {
        // With no code given it passes 509, the one value classified as SCREEN.
        openQoSScreen(context, QOS_RESPONSE_STATUS - 1)
    }

    @JvmStatic
    fun openQoSScreen(context: Context, statusCode: Int) {
        MOIQosScreenActivity.startInstance(context, statusCode)
    }

}
