/*
 * Checks phone numbers against a comma-separated list of blocked area codes and against a basic
 * length and leading-zero rule, and shows the dialog used when a number's area code is blocked.
 * isDddBlocked relies on StringFormatUtils.getPhoneDdd to pull the two-digit area code out of a
 * masked or unmasked number. The three showDddBlockedDialog overloads read an optional button
 * label and link from ConfigurationCache. The overload taking a ResponseBody parses a server error
 * into a message and hands it to the overload that takes a String, or falls back to a generic
 * error dialog.
 */
package br.com.bellalio.recarga.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.cache.ConfigurationCache;
import br.com.bellalio.recarga.model.ErrorMessage;
import br.com.bellalio.recarga.ui.dialog.LinkedButtonConfirmationDialog;

import com.squareup.okhttp.ResponseBody;

import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

public class PhoneUtils {

    /**
     * Throws even when reached through reflection, so the class can only be used through its
     * static methods.
     */
    private PhoneUtils() {
        throw new UnsupportedOperationException();
    }

    /**
     * Verifica se um ddd está bloqueado
     *
     * @param phone       o numero de celular
     * @param blockedDdds string com ddds bloqueados separados por virgula
     * @return true se bloqueado, false caso contrário
     */
    public static boolean isDddBlocked(String phone, String blockedDdds) {
        // Starts as not blocked, so a null or empty list blocks nothing and the phone number is
        // never parsed in that case.
        boolean dddBlocked = false;
        if (!TextUtils.isEmpty(blockedDdds)) {
            // Entries are compared exactly as split, with no trimming, so the list must be written
            // like "21,22"; an entry " 22" would never match.
            List<String> ddds = Arrays.asList(blockedDdds.split(","));
            // Example: list "21,22" and phone "(21) 98765-4321": getPhoneDdd reduces the phone to
            // "21987654321" and takes "21", which is in the list, so the result is true. With a
            // non-empty list, a phone with fewer than two digits makes getPhoneDdd throw rather
            // than return false.
            dddBlocked = ddds.contains(StringFormatUtils.getPhoneDdd(phone));
        }
        return dddBlocked;
    }

    /**
     * Verifica se não é nulo ou vazio, se tem ao menos 10 dígitos e se não começa com zero
     *
     * @param phone o telefone a ser validado
     * @return true, se for válido
     */
    public static boolean isValidPhone(String phone) {
        boolean retorno = false;
        if ((phone != null) && (!TextUtils.isEmpty(phone))) {
            String msisdn = PhoneMaskBuilder.unmask(phone);
            // The rules apply to what PhoneMaskBuilder.unmask returns, not to the raw input: an
            // unmasked 2133334444 (10 characters) passes, 0213333444 fails on its leading zero and
            // 213333444 fails on its length.
            retorno = TextUtils.isEmpty(msisdn) == false && msisdn.length() >= 10 && msisdn.startsWith("0") == false;
        }
        return retorno;
    }

    /**
     * Message, button label and link all come from the configuration cache, each defaulting to an
     * empty string when the key is absent.
     */
    public static void showDddBlockedDialog(final Context context) {
        LinkedButtonConfirmationDialog dialog = new LinkedButtonConfirmationDialog(context);
        String blockedDddButtonLabel = ConfigurationCache.getInstance().get().getParameterValueByKey("BLOCKED_DDD_BUTTON_LABEL", "");
        final String blockedDddButtonLink = ConfigurationCache.getInstance().get().getParameterValueByKey("BLOCKED_DDD_BUTTON_LINK", "");
        String blockedDddMessage = ConfigurationCache.getInstance().get().getParameterValueByKey("BLOCKED_DDD_MESSAGE", "");

        // The link button appears only when both label and link are set; if either is empty, the
        // dialog shows just the title and message, and both branches use R.string.label_attention
        // as the title.
        if (!TextUtils.isEmpty(blockedDddButtonLabel) && !TextUtils.isEmpty(blockedDddButtonLink)) {
            dialog.show(context.getString(R.string.label_attention), blockedDddMessage, blockedDddButtonLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The user clicked the "OK" button, so launch the default browser.

                    try {
                        // Uri.parse does not reject a badly formed link, so a bad value only shows
                        // up when startActivity finds no app to handle it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(blockedDddButtonLink));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // Without this catch, a device with no app able to open the link would
                        // crash on the tap; instead a long toast is shown and the stack trace
                        // printed.
                        Toast.makeText(context,
                                "No application can handle this request."
                                        + " Please install a webbrowser",
                                Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            });
        } else {
            dialog.show(context.getString(R.string.label_attention), blockedDddMessage);
        }
    }

    /**
     * Same dialog as the configuration-driven overload, but the message comes from the caller;
     * only the button label and link are still read from ConfigurationCache.
     */
    public static void showDddBlockedDialog(final Context context, String blockedDddMessage) {
        LinkedButtonConfirmationDialog dialog = new LinkedButtonConfirmationDialog(context);
        String blockedDddButtonLabel = ConfigurationCache.getInstance().get().getParameterValueByKey("BLOCKED_DDD_BUTTON_LABEL", "");
        final String blockedDddButtonLink = ConfigurationCache.getInstance().get().getParameterValueByKey("BLOCKED_DDD_BUTTON_LINK", "");

        if (!TextUtils.isEmpty(blockedDddButtonLabel) && !TextUtils.isEmpty(blockedDddButtonLink)) {
            dialog.show(context.getString(R.string.label_attention), blockedDddMessage, blockedDddButtonLabel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The user clicked the "OK" button, so launch the default browser.
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(blockedDddButtonLink));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context,
                                "No application can handle this request."
                                        + " Please install a webbrowser",
                                Toast.LENGTH_LONG).show();
                        e.printStackTrace();
                    }
                }
            });
        } else {
            dialog.show(context.getString(R.string.label_attention), blockedDddMessage);
        }
    }

    /**
     * Reads the error body as JSON into ErrorMessage and shows its text as the blocked-area-code
     * message.
     */
    public static void showDddBlockedDialog(final Context context, ResponseBody errorBody) {
        ErrorMessage errorMessage = null;
        try {
            // ResponseBody.string() reads the whole body, so the body must not have been consumed
            // before this call. Any failure here, including a null errorBody, is caught and leaves
            // errorMessage null.
            errorMessage = GsonUtils.fromJson(errorBody.string(), ErrorMessage.class);
        } catch (Exception e) {
            Timber.e("showErrorMessageDialog.catch", e);
        }

        // A missing or empty text falls back to the generic unexpected-error dialog instead of
        // showing an empty message.
        if ((errorMessage == null) || TextUtils.isEmpty(errorMessage.getText())) {
            AlertDialogUtils.showUnexpectedErrorDialog(context);
        } else {
            showDddBlockedDialog(context, errorMessage.getText());
        }
    }
}
