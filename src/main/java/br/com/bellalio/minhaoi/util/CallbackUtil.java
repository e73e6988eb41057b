/*
 * Each public method builds a callback body, either from the row parameters looked up by key
 * through RowParameter.findValueByKey or from values the caller passes, then enqueues the matching
 * legacy service call with a VoidCallback, so the caller never waits for the server. A new
 * MOILegacyRestFactory is made from the given context on every call, and no state is kept between
 * calls. The payInBankCallback overloads all end in the five-argument one, which fills in defaults
 * for the return code and the installed apps.
 */
package br.com.bellalio.minhaoi.util;

import android.content.Context;
import android.text.TextUtils;

import br.com.bellalio.minhaoi.core.network.VoidCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.model.MOIAppTargetCallbackRequest;
import br.com.bellalio.minhaoi.model.MOIPayInBankCallback;
import br.com.bellalio.minhaoi.model.MOIPdfDownloadCallback;
import br.com.bellalio.minhaoi.rows.model.RowParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the server what the user did with a row target (PDF opened, bill paid in a bank app,
 * partner app opened, barcode copied). Fire and forget: the answers are only logged.
 */
public class CallbackUtil {

    /**
     * The PDF callback body from the row parameters, with the download's return code and message.
     */
    public static MOIPdfDownloadCallback assemblePdfDownloadAndBarcodeCallback(List<RowParameter> parameters, String returnCode, String returnMessage) {
        MOIPdfDownloadCallback callback = new MOIPdfDownloadCallback();
        callback.setMsisdn(RowParameter.findValueByKey("msisdn", parameters));
        callback.setBillingId(RowParameter.findValueByKey("billingId", parameters));
        callback.setMonth(RowParameter.findValueByKey("month", parameters));
        callback.setValue(RowParameter.findValueByKey("value", parameters));
        callback.setExpiration(RowParameter.findValueByKey("expiration", parameters));
        callback.setReturnCode(returnCode);
        callback.setReturnMessage(returnMessage);
        return callback;
    }

    /**
     * The body comes from assemblePdfDownloadAndBarcodeCallback and goes to the PDF download
     * endpoint.
     */
    public static void pdfDownloadCallback(Context context, List<RowParameter> parameters, String returnCode, String returnMessage) {
        new MOILegacyRestFactory(context).getServices()
                .postPdfDownloadCallback(assemblePdfDownloadAndBarcodeCallback(parameters, returnCode, returnMessage))
                .enqueue(new VoidCallback());
    }

    /**
     * Barcode copied on the barcode screen.
     */
    public static void pdfDownloadCallback(Context context, MOIPdfDownloadCallback callback) {
        // This overload has the same name but posts to the barcode click endpoint, with a body the
        // caller has already built.
        new MOILegacyRestFactory(context).getServices().barcodeClickCallback(callback).enqueue(new VoidCallback());
    }

    /**
     * The constructor takes msisdn, month, value, expiration and billingId in that order. This
     * differs from the setter order of the PDF body, so a swapped argument would send the wrong
     * field.
     */
    public static void payInBankCallback(Context context, List<RowParameter> parameters, int returnCode, String returnMessage, ArrayList<String> installedApps) {
        MOIPayInBankCallback callback = new MOIPayInBankCallback(
                RowParameter.findValueByKey("msisdn", parameters),
                RowParameter.findValueByKey("month", parameters),
                RowParameter.findValueByKey("value", parameters),
                RowParameter.findValueByKey("expiration", parameters),
                RowParameter.findValueByKey("billingId", parameters));
        // The return code is an int here, while the PDF callback carries it as a String.
        callback.setPdfReturnCode(returnCode);
        callback.setPdfReturnMessage(returnMessage);
        // A null list leaves the field unset. A list such as ["a", "b"] is sent as "a,b".
        if (installedApps != null) {
            callback.setInstalledApps(TextUtils.join(",", installedApps));
        }
        new MOILegacyRestFactory(context).getServices().postPayInBankCallback(callback).enqueue(new VoidCallback());
    }

    /**
     * Used when the installed apps are not known. The field is then left unset.
     */
    public static void payInBankCallback(Context context, List<RowParameter> parameters, int returnCode, String returnMessage) {
        payInBankCallback(context, parameters, returnCode, returnMessage, null);
    }

    /**
     * Without a return code, 0 is sent.
     */
    public static void payInBankCallback(Context context, List<RowParameter> parameters, String returnMessage) {
        payInBankCallback(context, parameters, 0, returnMessage, null);
    }

    /**
     * Unlike the other callbacks, this one does not use row parameters. The app id, the target and
     * the type are all given by the caller.
     */
    public static void appTargetCallback(Context context, String appId, String target, MOIAppTargetCallbackRequest.AppTargetCallbackType type) {
        MOIAppTargetCallbackRequest request = new MOIAppTargetCallbackRequest(appId, target);
        request.setType(type);
        new MOILegacyRestFactory(context).getServices().postAppTargetCallback(request).enqueue(new VoidCallback());
    }
}
