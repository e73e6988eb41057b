/*
 * Drives the benefits screen from a Home object cached in Hawk under "HOME_OBJ". refreshBenefits
 * reads that cache and sets the view's bank slip, warnings, benefit lists, empty state and
 * cancellation warning. requestHome fetches a fresh Home, and its callback stores it in the cache
 * and calls refreshBenefits again. Button handlers also read the cached Home to choose a
 * navigation, start a recharge or MCMS request, or download the bank slip PDF. A background task
 * writes that PDF to disk and offers it through a share intent.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.home.benefits;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.text.TextUtils;

import br.com.bellalio.minhaoi.model.Benefit;
import br.com.bellalio.minhaoi.minhaoipre.core.model.Home;
import br.com.bellalio.minhaoi.minhaoipre.core.model.MOPControlBankSlip;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestFactory;
import br.com.bellalio.minhaoi.minhaoipre.core.network.utils.MOPRequestErrorUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPMultiRecargaMultiServicoFacade;
import br.com.bellalio.minhaoi.minhaoipre.utils.NewRechargeWrapper;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;
import br.com.bellalio.minhaoi.util.MOIFIleUtils;
import br.com.bellalio.recarga.cache.HomeCache;
import br.com.bellalio.recarga.model.aggregation.HomeAggregation;

import com.bellalio.mcms.vo.ServiceVO;
import com.orhanobut.hawk.Hawk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;

import okhttp3.ResponseBody;

import retrofit.Retrofit;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MOPBenefitsPresenter implements MOPBenefitsContract.Presenter {

    /**
     * Set by rechargeBtnPressed. Each press builds a new wrapper and replaces this one.
     */
    NewRechargeWrapper mNewRechargeWrapper;
    /**
     * Set by requestMcmsHome and used by cancelCalls to cancel the MCMS request. It stays null
     * until the first request is made.
     */
    MOPMultiRecargaMultiServicoFacade mopMultiRecargaMultiServicoFacade;

    /**
     * Callbacks read this field when they run, so a response that arrives after unbindView finds
     * it null.
     */
    private MOPBenefitsContract.View view;
    /**
     * Holds the latest home request so cancelCalls can cancel it. HomeCallback ignores the results
     * of a cancelled call.
     */
    private Call<Home> mHomeCall;
    private Call<ResponseBody> mPdfDownloadCall;

    public MOPBenefitsPresenter(MOPBenefitsContract.View view) {
        this.view = view;
    }

    public MOPBenefitsContract.View getView() {
        return this.view;
    }

    @Override
    public void bindView(MOPBenefitsContract.View view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
    }

    @Override
    public void refreshBenefits() {
        if (view == null)
            return;

        // Nothing is rendered while no Home is cached. HomeCallback fills the cache and then calls
        // back into this method.
        Home home = Hawk.get("HOME_OBJ");
        if (home != null) {
            // barcode logic
            if (home.getBankSlip() != null) {
                MOPControlBankSlip bankSlip = home.getBankSlip();
                // The sharing variant needs both the share URL and the view URL. If either one is
                // null or empty, the plain bank slip view is shown.
                boolean isPdfUrlOK = !TextUtils.isEmpty(home.getBankSlip().getSharePdfUrl()) && !TextUtils
                        .isEmpty(home.getBankSlip().getViewPdfUrl());
                if (isPdfUrlOK) {
                    view.showBankSlipViewWithSharing(bankSlip);
                } else {
                    view.showBankSlipView(bankSlip);
                }
            } else {
                view.hideBankSlip();
            }

            // warning logic
            if (home.getClosableWarning() != null) {
                // Seen warnings are stored as "id-msisdn" strings, so the same warning id counts
                // as unseen again for a different msisdn. This branch only reads the list; the id
                // is added when the user closes the warning in closeMessageBtnPressed.
                ArrayList<String> warningList = Hawk.get("MOP_BARCODE_CONTROL_READ_WARNINGS", new ArrayList());
                //to ensure that the user will see each message only once
                String warningId = home.getClosableWarning().getId() + "-" + home.getMain().getMsisdn();
                if (!warningList.contains(warningId)) {
                    view.showCloseableWarning(home.getClosableWarning());
                } else {
                    view.hideCloseableWarning(false);
                }
            }

            // The migration warning has no seen-tracking, so it is shown on every refresh in which
            // it is present.
            if (home.getPendingWarning() != null) {
                view.showMigrationWarning(home.getPendingWarning().getText());
            }

            if(home.getWarning() != null) {
                //reuse app seen messages from closeable warning logic
                ArrayList<String> warningList = Hawk.get("MOP_BARCODE_CONTROL_READ_WARNINGS", new ArrayList());
                //to ensure that the user will see each message only once
                String warningId = home.getWarning().getId() + "-" + home.getMain().getMsisdn();
                if(!warningList.contains(warningId)) {
                    view.showWarning(home.getWarning());
                    // Unlike the closeable warning, a visible-once warning is marked as seen the
                    // moment it is shown, so the next refresh hides it. Other warnings are never
                    // recorded and keep showing.
                    if(home.getWarning().isVisibleOnce()) {
                        warningList.add(warningId);
                        Hawk.put("MOP_BARCODE_CONTROL_READ_WARNINGS", warningList);
                    }
                } else {
                    view.hideWarning();
                }
            }

            view.setMigrationBanner(home.getMain().getLayout().isShowMigationBanner());

            if (home.getMain().getLayout().isExchangeAllowed()) {
                // The exchangeable group needs two items (the view reads both); a single one goes to the plain list below.
                if (home.getBenefits() != null && home.getBenefits().getItems() != null && home.getBenefits().getItems().size() > 1) {
                    ArrayList<Benefit> exchangeableBenefits = new ArrayList<>();
                    ArrayList<Benefit> benefits = new ArrayList<>();
                    // The first two items form the exchangeable group and the rest form the plain
                    // list. For example, items [A, B, C, D] give [A, B] and [C, D], and exactly
                    // two items leave the plain list empty. removeAll drops every element equal to
                    // A or B, so a repeat of either later in the list is removed as well.
                    exchangeableBenefits.add(home.getBenefits().getItems().get(0));
                    exchangeableBenefits.add(home.getBenefits().getItems().get(1));
                    benefits.addAll(home.getBenefits().getItems());
                    benefits.removeAll(exchangeableBenefits);

                    view.setBenefitsTitle(home.getBenefits().getTitle());

                    view.setBenefitsList(exchangeableBenefits, benefits);

                } else {
                    // Reached when exchange is allowed but there is no item list or fewer than two
                    // items. The single item, if there is one, goes to the plain list.
                    view.hideExchangeableBenefitsContainer();
                    if(home.getBenefits() != null) {
                        view.setBenefitsTitle(home.getBenefits().getTitle());
                        view.setBenefitsList(null, home.getBenefits().getItems());
                    } else {
                        // With no benefits section at all, the title is left unchanged and both
                        // lists are set to null.
                        view.setBenefitsList(null, null);
                    }
                }
            } else {
                // Without exchange permission, every item goes to the plain list no matter how
                // many there are.
                view.hideExchangeableBenefitsContainer();
                if(home.getBenefits() != null) {
                    view.setBenefitsTitle(home.getBenefits().getTitle());
                    view.setBenefitsList(null, home.getBenefits().getItems());
                } else {
                    view.setBenefitsList(null, null);
                }
            }

            if (home.getOtherBenefits() != null) {
                view.setMoreBenefitsTitle(home.getOtherBenefits().getTitle());
                view.setMoreBenefitsList(home.getOtherBenefits().getItems());
            } else {
                view.setMoreBenefitsList(null);
            }

            // The empty container shows only when both sections are missing, null or empty. A
            // single item in either section is enough to hide it.
            boolean hasNoBenefits = false;
            // handle emptyContainer visibility
            if ((home.getBenefits() != null && home.getBenefits().getItems() != null && !home.getBenefits().getItems().isEmpty())
                    || (home.getOtherBenefits() != null && home.getOtherBenefits().getItems() != null && !home.getOtherBenefits().getItems().isEmpty())){
                view.showEmptyContainer(false);
            } else {
                view.showEmptyContainer(true);
                hasNoBenefits = true;
            }

            if (home.getUnavailableWarning() != null) {
                view.showCancellationWarning(
                        home.getUnavailableWarning().getTitle(),
                        home.getUnavailableWarning().getText(),
                        home.getUnavailableWarning().getClickToCallNumber(),
                        hasNoBenefits);
                // With no benefits, the cancellation warning takes the empty container's place.
                // showCancellationWarning receives hasNoBenefits, and the container shown just
                // above is hidden again.
                if (hasNoBenefits) {
                    view.showEmptyContainer(false);
                }
            } else {
                view.hideCancellationWarning();
            }

            // Records the render time in epoch milliseconds.
            view.setLastRefreshTime(new Date().getTime());
        }
    }

    @Override
    public void exchangeBtnClicked() {
        if (view == null)
            return;

        Home home = Hawk.get("HOME_OBJ");
        if (home != null) {
            // Two layout flags give three outcomes. If exchange is allowed, the view navigates to
            // exchange. If it is not allowed and there is no migration banner, a recharge is
            // offered. If it is not allowed and the banner is shown, the not-allowed dialog
            // appears, and its positive button leads to change offer.
            if (home.getMain().getLayout().isExchangeAllowed()) {
                view.navigateToExchangeBenefits();
            } else if (!home.getMain().getLayout().isExchangeAllowed() && !home.getMain().getLayout().isShowMigationBanner()) {
                view.showDoRechargeDialog();
            } else {
                view.showExchangeNotAllowedDialog();
            }
        }
    }

    @Override
    public void moreBenefitsBannerClicked() {
        if (view == null)
            return;
        view.navigateToChangeOffer();
    }

    @Override
    public void exchangeNotAllowerDialogPositiveBtnPressed() {
        if (view == null)
            return;
        // always go to changeOfferActivity in this situation
        view.navigateToChangeOffer();
    }

    @Override
    public void requestMcmsHome(final Context context, Activity activity) {
        if (view == null)
            return;

        // The loading dialog opened here is closed by whichever of the three listeners fires, or
        // by the catch below when the call cannot start.
        view.showLoadingDialog();
        String msisdn = Hawk.get("MOP_MSISDN");


        mopMultiRecargaMultiServicoFacade = MOPMultiRecargaMultiServicoFacade.with(context)
                .setMsisdn(msisdn)
                .setActivity(activity)
                .setOnSuccessListener(new MOPMultiRecargaMultiServicoFacade.OnSuccessListener() {
                    @Override
                    public void onSuccess(Response response, Call<ServiceVO> call) {
                        view.hideLoadingDialog();

                    }
                })
                .setOnErrorListener(new MOPMultiRecargaMultiServicoFacade.OnErrorListener() {
                    @Override
                    public void onError(Response response, Call<ServiceVO> call) {
                        view.hideLoadingDialog();
                        // HTTP errors and transport failures go to different handlers, and both
                        // hide the dialog first.
                        MOPRequestErrorUtils.handleOnErrorMcms(context, response);
                    }
                })
                .setOnFailureListener(new MOPMultiRecargaMultiServicoFacade.OnFailureListener() {
                    @Override
                    public void onFailure(Throwable t, Call<ServiceVO> call) {
                        view.hideLoadingDialog();
                        MOPRequestErrorUtils.handleOnFailure(context, t);
                    }
                }).build();


        // Exceptions thrown while starting the call are logged and handled as a failure.
        try {
            mopMultiRecargaMultiServicoFacade.call();
        } catch (Exception e) {
            Timber.e(e, "RechargeSuccessFragment.onClickCallMcms");
            view.hideLoadingDialog();
            MOPRequestErrorUtils.handleOnFailure(context, e);
        }
    }

    @Override
    public void requestHome(Context context, boolean refreshing) {
        if (view == null)
            return;
        String msisdn = Hawk.get("MOP_MSISDN");
        // The msisdn stored under "MOP_MSISDN" selects which line's Home is fetched. The call is
        // kept in a field so cancelCalls can cancel it.
        mHomeCall = new RestFactory(context).getHomeRest().getHomeWithoutBonus(msisdn);
        mHomeCall.enqueue(new HomeCallback(context));

    }

    /**
     * Called from downloadBtnPressed with the bank slip's share URL and file name. It opens the
     * loading dialog that PdfDownloadCallback later handles.
     */
    private void downloadPdf(Context context, String pdfUrl, String pdfFileName) {
        if (view == null)
            return;
        view.showLoadingDialog();
        mPdfDownloadCall = new RestFactory(context).getHomeRest().downloadPdf(pdfUrl);
        mPdfDownloadCall.enqueue(new PdfDownloadCallback(context, pdfFileName));
    }

    @Override
    public void rechargeBtnPressed(final Context context) {
        if (view == null)
            return;

        // Loading stays visible until the recharge request answers. The listeners null-check view
        // because the screen may be unbound by then.
        view.showLoadingDialog();

        String msisdn = Hawk.get("MOP_MSISDN");

        mNewRechargeWrapper = NewRechargeWrapper.with(context).setMsisdn(msisdn)
                .setOnSuccessListener(new NewRechargeWrapper.OnSuccessListener() {
                    @Override
                    public void onSuccess(retrofit.Response response, Retrofit retrofit) {
                        if (view != null)
                            view.hideLoadingDialog();

                        // aggregator fallback
                        if (response.body() != null) {
                            // The body is cast to HomeAggregation and stored in HomeCache, so the
                            // cache already holds it when navigateToRecharge runs.
                            HomeAggregation home = (HomeAggregation) response.body();
                            HomeCache.getInstance().set(home);
                        }

                        if (view != null)
                            view.navigateToRecharge();
                    }
                }).setOnErrorListener(new NewRechargeWrapper.OnErrorListener() {
                    @Override
                    public void onError(retrofit.Response response, Retrofit retrofit) {
                        if (view == null)
                            return;
                        view.hideLoadingDialog();
                        MOPRequestErrorUtils.handleOnError(context, response);
                    }
                }).setOnFailureListener(new NewRechargeWrapper.OnFailureListener() {
                    @Override
                    public void onFailure(Throwable t) {
                        if (view == null)
                            return;
                        view.hideLoadingDialog();
                        MOPRequestErrorUtils.handleOnFailure(context, t);
                    }
                }).build();


        mNewRechargeWrapper.call();

    }

    @Override
    public void closeMessageBtnPressed() {
        if (view == null)
            return;

        // Expects the cached Home to hold a closeable warning and a main section, as it does when
        // refreshBenefits showed the warning.
        Home home = Hawk.get("HOME_OBJ");
        ArrayList<String> warningList = Hawk.get("MOP_BARCODE_CONTROL_READ_WARNINGS", new ArrayList());
        //to ensure that the user will see each message only once
        String warningId = home.getClosableWarning().getId() + "-" + home.getMain().getMsisdn();
        // The contains check keeps the list free of duplicates when the same warning is closed
        // twice.
        if (!warningList.contains(warningId)) {
            warningList.add(warningId);
        }
        // The list is written back to Hawk, which persists it, so refreshBenefits hides this
        // warning on every later render.
        Hawk.put("MOP_BARCODE_CONTROL_READ_WARNINGS", warningList);
        view.hideCloseableWarning(true);
    }

    @Override
    public void copyBtnPressed() {
        if (view == null)
            return;

        Home home = Hawk.get("HOME_OBJ");
        // If there is no bank slip, nothing is copied. The cached Home itself must exist.
        if (home.getBankSlip() != null) {
            MOPControlBankSlip bankSlip = home.getBankSlip();
            view.copyBarcode(bankSlip.getBarCode());
        }
    }

    @Override
    public void downloadBtnPressed(Context context) {
        if (view == null)
            return;

        Home home = Hawk.get("HOME_OBJ");
        if (home.getBankSlip() != null) {
            // The download goes ahead only when the view URL is non-empty. The file itself is
            // fetched from the share URL and saved under the slip's file name.
            if (!TextUtils.isEmpty(home.getBankSlip().getViewPdfUrl())) {
                String fileName = home.getBankSlip().getFileName();
                String url = home.getBankSlip().getSharePdfUrl();
                downloadPdf(context, url, fileName);
            }
        }
    }

    @Override
    public void webviewBarcodeBtnPressed() {
        if (view == null)
            return;

        Home home = Hawk.get("HOME_OBJ");
        if (home.getBankSlip() != null) {
            // The web view opens only when a view URL is present; otherwise the press does
            // nothing.
            if (!TextUtils.isEmpty(home.getBankSlip().getViewPdfUrl()))
                view.navigateToWebviewBankSlip(home.getBankSlip());
        }
    }

    @Override
    public void viewBarcodeBtnPressed(Context context) {
        if (view == null)
            return;

        Home home = Hawk.get("HOME_OBJ");
        if (home.getBankSlip() != null) {
            // A bank slip warning takes precedence: its title and text are shown instead of
            // navigating to the slip.
            if (home.getBankSlip().getBankSlipWarning() != null)
                view.showBankSlipWarning(home.getBankSlip().getBankSlipWarning().getTitle(), home.getBankSlip().getBankSlipWarning().getText());
            else {
                view.navigateToViewBankSlip(home.getBankSlip());
            }
        }
    }

    @Override
    public void cancelCalls() {
        // After cancelling, HomeCallback's isCanceled checks skip the view. The facade can only be
        // cancelled once requestMcmsHome has created it.
        MOIRetrofitUtils.executeCancel(mHomeCall);

        if(mopMultiRecargaMultiServicoFacade!=null) {
            mopMultiRecargaMultiServicoFacade.cancelCall();
        }
    }

    /**
     * Non-static, so it reaches the presenter's view field and refreshBenefits. Each branch does
     * nothing when the call was cancelled.
     */
    private class HomeCallback extends RestCallback<Home> {

        Context mContext;

        public HomeCallback(Context context) {
            mContext = context;
        }

        @Override
        public void onSuccess(Call<Home> call, Response<Home> response) {
            if (!call.isCanceled()) {
                // The body is cached before refreshBenefits runs, so the render reads this
                // response from Hawk.
                Hawk.put("HOME_OBJ", response.body());
                refreshBenefits();
                view.setRefreshingFalse();
            }
        }


        @Override
        public void onError(Call<Home> call, Response<Home> response) {
            if (!call.isCanceled()) {
                view.setRefreshingFalse();
                // Home errors use the handler with session fallback, unlike the MCMS and recharge
                // errors.
                MOPRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
            }
        }

        @Override
        public void onFailure(Call<Home> call, Throwable t) {
            if (!call.isCanceled()) {
                view.setRefreshingFalse();
                MOPRequestErrorUtils.handleOnFailure(mContext, t);
            }
        }
    }

    /**
     * Hands a successful PDF body to PdfFileConverterTask. Error and failure close the dialog and
     * show the download error when a view is bound.
     */
    private class PdfDownloadCallback extends RestCallback<ResponseBody> {

        Context mContext;
        String mFileName;

        public PdfDownloadCallback(Context context, String filename) {
            mContext = context;
            mFileName = filename;
        }

        @Override
        public void onSuccess(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (!call.isCanceled()) {
                if (response.isSuccessful()) {
                    Timber.d("server contacted and has file");
                    // The write runs in the background task, and the dialog closes right away
                    // without waiting for the file. The task receives the current view and context
                    // and holds them weakly.
                    new PdfFileConverterTask(view, mContext, mFileName, response.body()).execute();
                    if (view != null)
                        view.hideLoadingDialog();
                } else {
                    // An unsuccessful response is only logged here.
                    Timber.d("server contact failed");
                }
            }
        }

        @Override
        public void onError(Call<ResponseBody> call, Response<ResponseBody> response) {
            if (!call.isCanceled() && view != null) {
                view.hideLoadingDialog();
                view.showPdfDownloadErrorDialog();
            }
        }

        @Override
        public void onFailure(Call<ResponseBody> call, Throwable t) {
            if (!call.isCanceled() && view != null) {
                view.hideLoadingDialog();
                view.showPdfDownloadErrorDialog();
            }
        }
    }

    // To avoid memory leak
    private static class PdfFileConverterTask extends AsyncTask<Void, Void, String> {

        /**
         * Weak references let the view and context be collected while the write is running. Each
         * one is checked for null before use.
         */
        private WeakReference<MOPBenefitsContract.View> mViewReference;
        private WeakReference<Context> mContextReference;
        private ResponseBody mResponseBody;
        private String mFileName;

        PdfFileConverterTask(MOPBenefitsContract.View view, Context context, String fileName, ResponseBody responseBody) {
            mViewReference = new WeakReference<>(view);
            mContextReference = new WeakReference<>(context);
            mResponseBody = responseBody;
            mFileName = fileName;
        }

        @Override
        protected String doInBackground(Void... voids) {
            // Returns null when the context is gone or the body or file name is missing.
            // onPostExecute reports that as a download error.
            String pdfPath = null;
            Context context = mContextReference.get();
            if (context != null && mResponseBody != null && mFileName != null) {
                // Runs on the background thread, so the disk write does not block the UI.
                pdfPath = MOIFIleUtils.writeResponseBodyToDisk(context, mResponseBody, mFileName);
            }
            return pdfPath;
        }

        @Override
        protected void onPostExecute(String pdfPath) {
            MOPBenefitsContract.View mView = mViewReference.get();
            Context context = mContextReference.get();
            // An empty path and a collected context both fall through to the error dialog.
            if (!TextUtils.isEmpty(pdfPath) && context != null) {
                // The written path string is parsed into a Uri. It is offered through an
                // ACTION_SEND intent typed application/pdf, with the file as EXTRA_STREAM.
                Uri path = Uri.parse(pdfPath);
                Intent sharePdfIntent = new Intent(Intent.ACTION_SEND);
                sharePdfIntent.setType("application/pdf");
                sharePdfIntent.putExtra(Intent.EXTRA_STREAM, path);
                try {
                    // When no installed app handles the share, the error dialog is shown instead,
                    // if the view still exists.
                    context.startActivity(sharePdfIntent);
                } catch (ActivityNotFoundException activityNotFoundException) {
                    if (mView != null)
                        mView.showPdfDownloadErrorDialog();
                }
            } else if (mView != null)
                mView.showPdfDownloadErrorDialog();
        }

    }

}
