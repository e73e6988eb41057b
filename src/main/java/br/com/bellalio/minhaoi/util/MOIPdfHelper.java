/*
 * Downloads a bill PDF through the legacy REST service, writes it to a file off the main thread,
 * and then hands it to a PDF viewer, a share target or an allowed banking app. downloadAndSharePDF
 * shows a loading dialog and enqueues the download. On success it runs WriteFileAsyncTask, whose
 * onPostExecute picks viewPdf, sharePdf or sharePdfForBankApps by PdfDownloadType. The loading
 * dialog, error text, title and optional PdfDownloadCallback travel with the task, and every
 * ending path dismisses that dialog. Cancelling the dialog cancels both the network call and the
 * task.
 */
package br.com.bellalio.minhaoi.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.extension.ContextExtensionsKt;
import br.com.bellalio.minhaoi.core.network.Callback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.oi.shared.model.ConfigurationModel;

import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MOIPdfHelper {
    public static final String APPLICATION_PDF = "application/pdf";
    public static final String FILE_NAME_PREFIX = "Fatura Oi - ";
    public static final String PDF_READER_SEARCH_URI = "market://search?q=pdf reader&c=apps";
    public static final String BANK_SEARCH_URI = "market://search?q=banco&c=apps";

    /**
     * When it comes to the ways a pdf can be downloaded and displayed or shared,
     * It can be applied for either bank app or another app/device's installed app
     */
    public enum PdfDownloadType {
        /**
         * Offers the file only to installed apps whose package name is in the configured bank app
         * list.
         */
        PAY_IN_BANK,
        /**
         * Opens the file with ACTION_VIEW; like PAY_IN_BANK, it gets the prefixed name with a .pdf
         * extension from getFileName.
         */
        VIEW,
        /**
         * Sends the file with ACTION_SEND and keeps the caller's file name unchanged.
         */
        SHARE
    }

    /**
     * Download and share the PDF, using the download type points to the type of action.
     * Could be for bank payment or just for displaying and sharing
     */
    public static void downloadAndSharePDF(Context context, final String url, final PdfDownloadType pdfDownloadType,
                                            String fileName, String errorMessage, String errorTitle,
                                            final PdfDownloadCallback callback) {
        // A null or empty errorMessage falls back to the default bill PDF error string, which is
        // then used for both the dialogs and the callback.
        String msg = errorMessage;
        if (MOPTextUtils.isNullOrEmpty(errorMessage)) {
            msg = context.getString(R.string.contas_error_pdf_message);
        }
        // The dialog is shown before the URL is checked, so every branch below has to dismiss it.
        final MaterialDialog aLoadingDialog = DialogUtils.showLoadingDialog(
                context, R.string.MinhaOi_dialogTitleWait, R.string.online_payment_loading);

        // A null or empty URL makes no request: the dialog is dismissed and the error dialog is
        // shown, and the callback is not called.
        if (!MOPTextUtils.isNullOrEmpty(url)) {
            try {
                final String msgError = msg;
                final Call<ResponseBody> downloadPdfCall = new MOILegacyRestFactory(context).
                    getServices().downloadPdf(url);

                // The task is built before the request is enqueued so the cancel listener below
                // can reach it; an AsyncTask can run only once, so each call to this method needs
                // its own task.
                final WriteFileAsyncTask task = new WriteFileAsyncTask(
                        context, callback, fileName, msgError, errorTitle, pdfDownloadType, aLoadingDialog);

                downloadPdfCall.enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // Skipping cancelled calls keeps a download the user abandoned from being
                        // written or opened.
                        if (!call.isCanceled()) {
                            task.execute(response.body());
                        }
                    }

                    @Override
                    public void onError(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // On an HTTP error the callback receives the status code (for example 404)
                        // together with the error text.
                        if (!call.isCanceled()) {
                            aLoadingDialog.dismiss();
                            MOIPdfHelper.showErrorView(context, msgError, errorTitle);
                            Timber.e("ON ERROR from PDF call");
                            if (callback != null) {
                                callback.onPdfDownloadError(response.code(), msgError);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        // This path has a Throwable instead of a response, so only the message
                        // goes to the callback.
                        if (!call.isCanceled()) {
                            aLoadingDialog.dismiss();
                            MOIPdfHelper.showErrorView(context, msgError, errorTitle);
                            Timber.e(t, "Failed to download PDF");
                            if (callback != null) {
                                callback.onPdfDownloadFailure(msgError);
                            }
                        }
                    }
                });

                // Cancelling the dialog cancels the call and, if it is still running, the file
                // task; a cancelled AsyncTask does not reach onPostExecute.
                aLoadingDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        MOIRetrofitUtils.executeCancel(downloadPdfCall);
                        if (task != null && !task.isCancelled()) {
                            task.cancel(true);
                        }
                    }
                });
            } catch (Exception e) {
                // An exception while building the call only closes the dialog and logs it; no
                // error dialog or callback follows.
                aLoadingDialog.dismiss();
                Timber.e(e, "Unknown error when trying to download pdf");
            }
        } else {
            aLoadingDialog.dismiss();
            showErrorView(context, msg, errorTitle);
        }
    }

    /**
     * Called after the byte array has been converted to a temporary pdf file
     */
    private static ArrayList<String> viewPdf(Uri uri, Context context) {
        // Returns the package names offered in the chooser. On Android 11 and above, the implicit
        // intent is started directly and the list comes back empty.
        Intent openIntent = new Intent(Intent.ACTION_VIEW);
        openIntent.setDataAndType(uri, APPLICATION_PDF);
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        ArrayList<String> packageNames = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) // below Android 11
        {
            // Below Android 11, each resolved app gets its own explicit intent with the read
            // grant, and these intents are gathered into a custom chooser.
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resInfo = pm.queryIntentActivities(openIntent, 0);
            List<Intent> targetedShareIntents = new ArrayList<>();

            // Create Intent to open PDF and set it with package name
            for (ResolveInfo resolveInfo : resInfo) {
                String packageName = resolveInfo.activityInfo.packageName;
                Intent targetShareIntent = new Intent(Intent.ACTION_VIEW);
                targetShareIntent.setDataAndType(uri, APPLICATION_PDF);
                targetShareIntent.setPackage(packageName);
                targetShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                targetedShareIntents.add(targetShareIntent);
                packageNames.add(packageName);
            }

            // Display the message and present custom intent options
            showShareChooser(context, targetedShareIntents, false);
        } else {
            // With no app to handle the intent, startActivity throws; onPostExecute catches this
            // and shows the error dialog.
            context.startActivity(openIntent);
        }
        return packageNames;
    }

    /**
     * Follows the same flow as viewPdf, but with ACTION_SEND and the file in EXTRA_STREAM, so the
     * targets are apps that accept a shared PDF rather than open one.
     */
    private static ArrayList<String> sharePdf(Uri uri, Context context) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(APPLICATION_PDF);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        ArrayList<String> packageNames = new ArrayList<>();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) // below Android 11
        {
            List<Intent> targetedShareIntents = new ArrayList<>();
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> resInfo = pm.queryIntentActivities(shareIntent, 0);

            // Create Intent to share PDF and set it with package name
            for (ResolveInfo resolveInfo : resInfo) {
                String packageName = resolveInfo.activityInfo.packageName;
                Intent targetShareIntent = new Intent(Intent.ACTION_SEND);
                targetShareIntent.setType(APPLICATION_PDF);
                targetShareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                targetShareIntent.setPackage(packageName);
                targetShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                targetedShareIntents.add(targetShareIntent);
                packageNames.add(packageName);
            }

            // Display the message and present custom intent options
            showShareChooser(context, targetedShareIntents, false);
        } else {
            context.startActivity(shareIntent);
        }
        return packageNames;
    }

    /**
     * Matches apps that can open a PDF against the comma-separated bank package list in the stored
     * ConfigurationModel and builds the chooser from those alone. Unlike viewPdf and sharePdf, it
     * does this on every Android version.
     */
    private static ArrayList<String> sharePdfForBankApps(Uri uri, Context context) {
        Intent openIntent = new Intent(Intent.ACTION_VIEW);
        openIntent.setDataAndType(uri, APPLICATION_PDF);
        openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        List<Intent> targetedShareIntents = new ArrayList<>();
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> resInfo = pm.queryIntentActivities(openIntent, 0);
        ArrayList<String> packageNames = new ArrayList<>();

        // Get String separated by commas
        String bankAppList = Hawk.<ConfigurationModel>get(ConfigurationModel.KEY_CONFIG_MODEL).
                findValueByKey(ConfigurationModel.CONFIG_BANK_APP_LIST);

        // Create Intent to share PDF and set it with package name just for the device's installed banking apps
        for (ResolveInfo resolveInfo : resInfo) {
            String packageName = resolveInfo.activityInfo.packageName;
            Intent targetedShareIntent = new Intent(Intent.ACTION_VIEW);
            targetedShareIntent.setDataAndType(uri, APPLICATION_PDF);
            targetedShareIntent.setPackage(packageName);
            targetedShareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            // An empty list hands the whole job to sharePdf at the first resolved app and returns
            // its package names. If no app resolves, the loop never runs and the bank no-reader
            // dialog appears instead.
            if (!TextUtils.isEmpty(bankAppList)) {
                // The list is split again for each app, and package names must match exactly
                // because splitArray does not trim spaces.
                ArrayList<String> externalBankAppsUsedList = MOPTextUtils.splitArray(bankAppList);
                if (externalBankAppsUsedList.contains(packageName)) {
                    targetedShareIntents.add(targetedShareIntent);
                    packageNames.add(packageName);
                }
            } else {
                return sharePdf(uri, context);
            }
        }

        // Display the message and present custom intent options for banking apps only
        showShareChooser(context, targetedShareIntents, true);
        return packageNames;
    }

    /**
     * Confirms if device has any available apps that can handle pdf's sharing
     */
    private static void showShareChooser(Context context, List<Intent> targetedShareIntents,
                                         boolean bankApp) {
        // An empty list, for example when no allowed bank app is installed, shows the store-search
        // dialog instead of a chooser.
        if (targetedShareIntents.size() == 0) { // No available app handling pdf files
            showNoReaderMessage(context, bankApp);
        } else {
            // remove(0) makes the first intent the chooser's base and leaves the rest as extra
            // initial choices; three apps give one base intent and two initial ones. The caller's
            // list is changed by this call.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0),
                    context.getString(R.string.select_your_app));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS,
                    targetedShareIntents.toArray(new Parcelable[]{}));

            try {
                context.startActivity(chooserIntent);
            } catch (Exception e) {
                // If the chooser cannot be started, the same no-reader dialog is shown.
                showNoReaderMessage(context, bankApp);
            }
        }
    }

    /**
     * Shows the warning dialog with custom message depending on which operation you're trying to do,
     * either with bank app sharing or pdf viewing/sharing
     */
    private static void showNoReaderMessage(Context context, boolean bankApp) {
        // The positive button opens a Play Store search for banking apps or for PDF readers,
        // depending on bankApp; the negative button only closes the dialog.
        DialogUtils.
                showDialog(context, context.getString(R.string.atencao),
                        context.getString(bankApp ? R.string.pdf_no_compatibility_warn_msg :
                                R.string.msg_pdf_viewer_nao_encontrado),
                        context.getString(R.string.sim),
                        (dialog, which) -> {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            if (bankApp) {
                                intent.setData(Uri.parse(BANK_SEARCH_URI));
                            } else {
                                intent.setData(Uri.parse(PDF_READER_SEARCH_URI));
                            }
                            context.startActivity(intent);
                            dialog.dismiss();
                        },
                        context.getString(R.string.nao),
                        (dialog, which) -> dialog.dismiss()
                )
                .show();
    }

    /**
     * Get a new file name prefixed with Oi for every download type other than SHARE.
     * Otherwise, simply keep the given name
     */
    private static String getFileName(String fileName, MOIPdfHelper.PdfDownloadType downloadType) {
        String finalFileName = fileName;
        // For VIEW and PAY_IN_BANK, the name "Março" becomes "Fatura Oi - Março.pdf" and an empty
        // name gives "Fatura Oi - .pdf". SHARE names get neither the prefix nor the extension.
        if (downloadType != MOIPdfHelper.PdfDownloadType.SHARE) {
            finalFileName = FILE_NAME_PREFIX + (fileName.isEmpty() ? "" : fileName) + ".pdf";
        }
        return finalFileName;
    }

    /**
     * Shows an error dialog with the message and the given title, or a default title
     * when none is given
     */
    private static void showErrorView(Context context, String msg, String errorTitle) {
        // When no Activity is found, the dialog is still shown with the plain context; only a
        // finishing or destroyed Activity stops it.
        Activity activity = ContextExtensionsKt.getActivity(context);
        if (activity == null) {
            Timber.w("Can not found activity for given context");
        } else if (activity.isFinishing() || activity.isDestroyed()) {
            Timber.v("Prevent show dialog when activity is not visible");
            return;
        }
        DialogUtils.showErrorDialog(context,
                MOPTextUtils.isNullOrEmpty(errorTitle) ? context.getString(R.string.contas_error_title) : errorTitle, msg);
    }

    /**
     * Helper class to convert the byte array to a temporary pdf file, which after converted
     * will call viewPdf, sharePdf or sharePdfForBankApps according to the action
     */
    public static class WriteFileAsyncTask extends AsyncTask<ResponseBody, Void, Uri> {
        private Context context;
        private MOIPdfHelper.PdfDownloadCallback callback;
        private String filename;
        private MOIPdfHelper.PdfDownloadType downloadType;
        private String msg;
        private String errorTitle;
        /**
         * The loading dialog created by downloadAndSharePDF, which this task dismisses once
         * writing ends.
         */
        private MaterialDialog aLoadingDialog;

        /**
         * Constructor with all the required variables to show the error dialog
         * if an error has occurred and to display the content of the pdf file downloaded
         */
        public WriteFileAsyncTask(Context context, MOIPdfHelper.PdfDownloadCallback callback,
                                  String filename, String msg, String errorTitle,
                                  MOIPdfHelper.PdfDownloadType downloadType,
                                  MaterialDialog aLoadingDialog) {
            this.context = context;
            this.callback = callback;
            this.filename = filename;
            this.msg = msg;
            this.errorTitle = errorTitle;
            this.downloadType = downloadType;
            this.aLoadingDialog = aLoadingDialog;
        }

        @Override
        public Uri doInBackground(ResponseBody... body) {
            // Runs off the main thread. Any failure while writing, including an empty body array,
            // leaves the result null, and onPostExecute turns that into the error dialog.
            Uri uriValue = null;
            try {
                ResponseBody response = body[0];

                // The path returned by writeResponseBodyToDisk is parsed into the Uri that other
                // apps receive with a read grant.
                String pdfFilePath = MOIFIleUtils.writeResponseBodyToDisk(
                        context, response, MOIPdfHelper.getFileName(filename, downloadType));
                uriValue = Uri.parse(pdfFilePath);
            } catch (Exception e) {
                Timber.e(e);
            }
            return uriValue;
        }

        @Override
        public void onPostExecute(Uri uri) {
            // Runs on the main thread, so the dialogs and the other apps' activities can be
            // started from here.
            super.onPostExecute(uri);
            aLoadingDialog.dismiss();
            if (uri != null) {
                try {
                    ArrayList<String> prefixList;
                    // Each branch returns the package names offered, which are passed to
                    // onPdfDownloadSuccess; for VIEW and SHARE on Android 11 and above, that list
                    // is empty.
                    switch (downloadType) {
                        case VIEW:
                            prefixList = viewPdf(uri, context);
                            break;
                        case SHARE:
                            prefixList = sharePdf(uri, context);
                            break;
                        case PAY_IN_BANK:
                            prefixList = sharePdfForBankApps(uri, context);
                            break;
                        default:
                            prefixList = viewPdf(uri, context);
                            break;
                    }
                    if (callback != null) {
                        callback.onPdfDownloadSuccess(prefixList);
                    }
                } catch (Exception e) {
                    // Exceptions from starting another app, such as no handler on Android 11 and
                    // above, land here; the error dialog is shown and the callback is not called.
                    aLoadingDialog.dismiss();
                    Timber.e(e);
                    showErrorView(context, msg, errorTitle);
                }
            } else {
                aLoadingDialog.dismiss();
                showErrorView(context, msg, errorTitle);
            }
        }
    }

    /**
     * Callback interface
     */
    public interface PdfDownloadCallback {
        /**
         * Receives the package names offered in the chooser; an empty list can still mean the file
         * was handed off.
         */
        void onPdfDownloadSuccess(ArrayList<String> packageNames);

        /**
         * Called with the HTTP status code when the server answers with an error.
         */
        void onPdfDownloadError(int statusCode, String msg);

        /**
         * Called when the request fails without a response.
         */
        void onPdfDownloadFailure(String msg);
    }
}
