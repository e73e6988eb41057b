/*
 * Classifies HTTP status codes as QoS responses and reacts to them. A code of 510 shows a dialog,
 * codes from DINAMIC_QOS_RESPONSE_MIN to DINAMIC_QOS_RESPONSE_MAX open a QoS screen with the code,
 * and anything else is left alone. The Response overloads just read the code and delegate to the
 * int versions.
 */
package br.com.bellalio.minhaoi.minhaoipre.utils;

import android.content.Context;

import br.com.bellalio.minhaoi.module.qos.MOIQosScreenActivity;

import retrofit2.Response;

public class QosWrapper {

    /**
     * Min and max are both 509, so the screen range currently matches 509 only.
     */
    public static final int DINAMIC_QOS_RESPONSE_MIN = 509;
    public static final int DINAMIC_QOS_RESPONSE_MAX = 509;
    public static final int QOS_RESPONSE_STATUS = 510;

    private enum QosResponseType {NONE, DIALOG, SCREEN}

    public static QosResponseType isQosResponse(Response response) {
        return isQosResponse(response.code());
    }

    public static QosResponseType isQosResponse(int code) {
        QosResponseType isQosResponse = QosResponseType.NONE;

        // 510 is checked first, so it maps to DIALOG even if the range is later widened to include
        // it.
        if(code == QOS_RESPONSE_STATUS) {
            isQosResponse = QosResponseType.DIALOG;
        } else if(code >= DINAMIC_QOS_RESPONSE_MIN && code <= DINAMIC_QOS_RESPONSE_MAX) {
            isQosResponse = QosResponseType.SCREEN;
        }

        return isQosResponse;
    }

    /**
     * Returns true when a dialog or screen was shown, so the caller can skip its own error
     * handling. For example, code 509 opens the screen and returns true, while 404 returns false.
     */
    public static boolean checkQosResponseWithDialog(Context context, Response response) {
        QosResponseType isQosResponse = isQosResponse(response);

        if(isQosResponse == QosResponseType.DIALOG) {
            MOPDialogUtils.showQosDialog(context);
        } else if(isQosResponse == QosResponseType.SCREEN) {
            MOIQosScreenActivity.startInstance(context, response.code());
        }

        return isQosResponse != QosResponseType.NONE;
    }

    public static boolean checkQosResponseWithDialog(Context context, int responseCode) {
        QosResponseType isQosResponse = isQosResponse(responseCode);

        if(isQosResponse == QosResponseType.DIALOG) {
            MOPDialogUtils.showQosDialog(context);
        } else if(isQosResponse == QosResponseType.SCREEN) {
            MOIQosScreenActivity.startInstance(context, responseCode);
        }

        return isQosResponse != QosResponseType.NONE;
    }
}
