/*
 * Launches the card.io scanner and reports its result to a listener. startScan opens
 * CardIOActivity with SCAN_REQUEST_CODE from a fragment or an activity. The caller must forward
 * its onActivityResult call here, where the request code is matched and either the scanned card or
 * a cancel is delivered.
 */
package br.com.bellalio.recarga.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;

import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;

public class CardIoUtils {

    public static final int SCAN_REQUEST_CODE = 20299;

    private CardIoUtils() {
        throw new UnsupportedOperationException();
    }

    public static void startScan(BaseFragment baseFragment) {
        // Starting through the fragment sends the result to the fragment's onActivityResult rather
        // than to the activity's.
        baseFragment.startActivityForResult(getScanIntent(baseFragment.getContext()), CardIoUtils.SCAN_REQUEST_CODE);
    }

    public static void startScan(Activity activity) {
        activity.startActivityForResult(getScanIntent(activity), CardIoUtils.SCAN_REQUEST_CODE);
    }

    private static Intent getScanIntent(Context context) {
        Intent intent = new Intent(context, CardIOActivity.class);
        // Manual entry and the logo are hidden. Expiry is required; CVV and postal code are not.
        intent.putExtra("io.card.payment.suppressManual", true);
        intent.putExtra("io.card.payment.requireExpiry", true);
        intent.putExtra("io.card.payment.requireCVV", false);
        intent.putExtra("io.card.payment.requirePostalCode", false);
        intent.putExtra("io.card.payment.hideLogo", true);
        return intent;
    }


    /**
     * Any other request code is ignored and the listener is not called. The result code is never
     * checked, so a missing scanResult extra is the only cancel signal.
     */
    public static void onActivityResult(int requestCode, Intent data, OnScanListener onScanListener) {
        if (requestCode == CardIoUtils.SCAN_REQUEST_CODE) {
            if (data != null && data.hasExtra("io.card.payment.scanResult")) {
                CreditCard scanResult = data.getParcelableExtra("io.card.payment.scanResult");
                onScanListener.onSuccess(scanResult);
            } else {
                onScanListener.onCancel();
            }
        }
    }

    public interface OnScanListener {

        void onSuccess(CreditCard scanResult);

        void onCancel();
    }
}
