/*
 * Runs the home screen's logic. It reads the cached home object and msisdn from Hawk, sends
 * Retrofit requests for home data, name changes, recharge configuration and the MCMS home, and
 * passes the results to the bound view. The shared state is the Hawk key "HOME_OBJ". A successful
 * home response writes it and an error response deletes it, and setupHeaderView,
 * setDefaultSelectedTab and exchangeBenefitsNavSelected read it. Most entry points and callbacks
 * check that view is not null, so responses that arrive after unbindView do nothing. cancelCalls
 * stops the requests that are still tracked.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.core.model.ChangeNameRequest;
import br.com.bellalio.minhaoi.minhaoipre.core.model.Home;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.minhaoipre.core.network.MOPNoAuthRestFactory;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestFactory;
import br.com.bellalio.minhaoi.minhaoipre.core.network.utils.MOPRequestErrorUtils;
import br.com.bellalio.minhaoi.minhaoipre.core.network.utils.VoidCallback;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPLogoutUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPMultiRecargaMultiServicoFacade;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPNGTUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.NewRechargeWrapper;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.recarga.cache.HomeCache;
import br.com.bellalio.recarga.model.aggregation.HomeAggregation;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.bellalio.mcms.vo.ServiceVO;
import com.orhanobut.hawk.Hawk;

import java.net.SocketTimeoutException;

import retrofit.Response;
import retrofit.Retrofit;

import retrofit2.Call;

import timber.log.Timber;

public class MOPHomePresenter implements MOPHomeContract.Presenter {

    /**
     * Set by onCreate when no home is cached. HomeCallback.onSuccess then calls
     * handleNotificationTarget once and clears it. Error and failure callbacks leave it set, so a
     * later successful home request still handles the target.
     */
    private boolean callNotificationTargetOnRequestSuccess = false;
    /**
     * Nullable: unbindView clears it, and the null checks below turn late callbacks into no-ops.
     */
    private MOPHomeContract.View view;
    /**
     * Kept so cancelCalls can cancel it. Each new request overwrites the reference, so only the
     * most recent call of each kind can be cancelled.
     */
    private Call<Message> mChangeNameCall;
    private Call<Home> mHomeCall;
    /**
     * Assigned by requestRechargeConfig and read by cancelCalls.
     */
    NewRechargeWrapper mNewRechargeWrapper;
    /**
     * Assigned by requestMcmsHome and read by cancelCalls.
     */
    MOPMultiRecargaMultiServicoFacade mopMultiRecargaMultiServicoFacade;
    private Call<Void> mMipExpireTokenCall;

    /**
     * Binds the view straight away, so bindView is only needed again after unbindView.
     */
    public MOPHomePresenter(MOPHomeContract.View view) {
        this.view = view;
    }

    public MOPHomeContract.View getView() {
        return view;
    }

    @Override
    public void bindView(MOPHomeContract.View view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
    }

    @Override
    public void onCreate(Context context, boolean fromMinhaOi, boolean fromRecharge) {
        if (view != null) {

            identifyCrashlyticsUser();

            if (fromMinhaOi) {
                // Read later by doLogout, which then only finishes the activity and skips the full
                // logout.
                Hawk.put("MOP_FROM_MINHA_OI",true);
                requestHome(context, fromMinhaOi);
            } else {
                if (fromRecharge) {
                    view.setCallHome(false);
                    requestHome(context, fromMinhaOi);

                } else {
                    setupHeaderView();
                    setDefaultSelectedTab();
                }
            }

            // On a fresh app launch, when the home is empty, call notification target
            if (Hawk.contains("HOME_OBJ")) {
                view.handleNotificationTarget();
            } else {
                // requestHome was already enqueued above, and its asynchronous callback reads this
                // flag later.
                callNotificationTargetOnRequestSuccess = true;
            }
        }
    }

    @Override
    public void setupHeaderView() {
        if (view != null) {
            Home home = Hawk.get("HOME_OBJ");
            if (home != null) {
                String userName = "";
                if(!TextUtils.isEmpty(home.getMain().getUserName())) {
                    userName = home.getMain().getUserName();
                }

                String offerName = "";
                if(!TextUtils.isEmpty(home.getOffer().getName())) {
                    offerName = home.getOffer().getName();
                }

                view.setupHeaderView(home.getMain().getFormattedMsisdn(), offerName, userName);
            } else {
                // With no cached home, the stored msisdn is formatted by hand and needs at least
                // 11 characters; for example, "21987654321" becomes "(21) 98765-4321".
                String formattedMsisdn = Hawk.get("MOP_MSISDN");
                view.setupErroHeaderView("(" + formattedMsisdn.substring(0, 2) + ") " + formattedMsisdn.substring(2, 7) + "-" + formattedMsisdn.substring(7, 11));
            }
        }
    }

    @Override
    public boolean isResumeRefreshRequested() {
        boolean isRefreshRequested = false;
        if (view != null) {
            isRefreshRequested = Hawk.get("MOP_FORCE_REFRESH_HOME", false);

            if (isRefreshRequested) {
                Hawk.delete("MOP_FORCE_REFRESH_HOME");
            }
        }
        return isRefreshRequested;
    }

    @Override
    public void requestChangeName(Context context, String name) {
        if (view != null) {
            view.showLoadingDialog();

            final ChangeNameRequest request = new ChangeNameRequest();
            request.setName(name);

            String msisdn = Hawk.get("MOP_MSISDN");

            mChangeNameCall = new RestFactory(context).getHomeRest().postChangeName(msisdn, request);
            mChangeNameCall.enqueue(new ChangeNameCallback(context, name));
        }
    }

    @Override
    public void requestHome(Context context, boolean fromMinhaOi) {
        if (view != null) {
            view.lockNavigationDrawer();
            view.showLoadingView();

            String msisdn = Hawk.get("MOP_MSISDN");

            if (fromMinhaOi) {
                mHomeCall = new RestFactory(context).getHomeRest().getHomeWithoutBonus(msisdn);
            } else {
                mHomeCall = new RestFactory(context).getHomeRest().getHome(msisdn);
            }

            mHomeCall.enqueue(new HomeCallback(context));
        }
    }

    @Override
    public void requestRechargeConfig(final Context context) {
        if (view != null) {
            view.showLoadingDialog();
            String msisdn = Hawk.get("MOP_MSISDN");
            mNewRechargeWrapper = NewRechargeWrapper.with(context)
                    .setMsisdn(msisdn)
                    .setOnSuccessListener(new NewRechargeWrapper.OnSuccessListener() {
                        @Override
                        public void onSuccess(Response response, Retrofit retrofit) {
                            if (view == null) return;
                            view.hideLoadingDialog();

                            if (response.body() != null) {
                                // The untyped body of the older Response is cast here and cached
                                // in the HomeCache singleton before navigation. Navigation still
                                // happens when the body is null.
                                final HomeAggregation home = (HomeAggregation) response.body();
                                HomeCache.getInstance().set(home);
                            }

                            view.navigateToRechargeHome();
                        }
                    })
                    .setOnErrorListener(new NewRechargeWrapper.OnErrorListener() {
                        @Override
                        public void onError(Response response, Retrofit retrofit) {
                            if (view == null) return;
                            view.hideLoadingDialog();
                            MOPRequestErrorUtils.handleOnError(context, response);
                        }
                    })
                    .setOnFailureListener(new NewRechargeWrapper.OnFailureListener() {
                        @Override
                        public void onFailure(Throwable t) {
                            if (view == null) return;
                            view.hideLoadingDialog();
                            MOPRequestErrorUtils.handleOnFailure(context, t);
                        }
                    })
                    .build();

            mNewRechargeWrapper.call();
        }
    }

    @Override
    public void doLogout(Context context) {
        if (view != null) {
            if (Hawk.get("MOP_FROM_MINHA_OI",false)) {
                view.finishActivity();
            } else {
                String msisdn = Hawk.get("MOP_MSISDN");
                MOPNGTUtils mopngtUtils = new MOPNGTUtils(context, msisdn);
                mopngtUtils.unregisterInBackground();

                String tokenMobileId = Hawk.get("PREFERENCE_HEADER_AUTHORIZATION");

                // The expire request is sent only when both the stored authorization token and the
                // expire URL are non-empty. Its result is ignored through VoidCallback.
                if (!TextUtils.isEmpty(tokenMobileId) && !TextUtils.isEmpty(Hawk.get("MIP_EXPIRE_URL", ""))) {
                    mMipExpireTokenCall = new MOPNoAuthRestFactory(context).getHomeRest().getMipExpireToken(Hawk.get("MIP_EXPIRE_URL", ""), tokenMobileId);
                    mMipExpireTokenCall.enqueue(new VoidCallback());
                }

                MOPLogoutUtils.doMOPLogout();

                view.navigateToMinhaOiHub();
            }
        }
    }

    @Override
    public void setDefaultSelectedTab() {
        if (view != null) {
            Home home = Hawk.get("HOME_OBJ");
            if (home != null) {
                view.setSelectedTab(home.getMain().getLayout().getDefaultTab());
            }
        }
    }

    @Override
    public void exchangeBenefitsNavSelected() {
        if (view != null) {
            Home home = Hawk.get("HOME_OBJ");
            if (home != null) {
                if (home.getMain().getLayout().isExchangeAllowed()) {
                    view.navigateToExchangeBenefits();
                } else if (!home.getMain().getLayout().isExchangeAllowed() && !home.getMain().getLayout().isShowMigationBanner()) {
                    view.showDoRechargeDialog();
                } else {
                    view.showExchangeNotAllowedDialog();
                }
            }
        }
    }

    @Override
    public void changeOfferNavSelected() {
        if (view != null) {
            view.navigateToChangeOffer();
        }
    }

    @Override
    public void exchangeNotAllowerDialogPositiveBtnPressed() {
        if (view != null) {
            view.navigateToChangeOffer();
        }
    }

    @Override
    public void registerNgt(Context context) {
        String msisdn = Hawk.get("MOP_MSISDN");
        MOPNGTUtils mopngtUtils = new MOPNGTUtils(context, msisdn);
        mopngtUtils.registerInBackground();

    }

    @Override
    public void cancelCalls() {
        MOIRetrofitUtils.executeCancel(mChangeNameCall, mHomeCall);
        if (mNewRechargeWrapper != null) {
            mNewRechargeWrapper.cancelCall();
        }

        if (mopMultiRecargaMultiServicoFacade != null) {
            mopMultiRecargaMultiServicoFacade.cancelCall();
        }
    }

    @Override
    public void requestMcmsHome(final Context context, Activity activity) {
        view.showLoadingDialog();

        String msisdn = Hawk.get("MOP_MSISDN");

        mopMultiRecargaMultiServicoFacade = MOPMultiRecargaMultiServicoFacade.with(context)
                .setMsisdn(msisdn)
                .setActivity(activity)
                .setOnSuccessListener(new MOPMultiRecargaMultiServicoFacade.OnSuccessListener() {
                    @Override
                    public void onSuccess(retrofit2.Response response, Call<ServiceVO> call) {
                        view.hideLoadingDialog();
                    }
                })
                .setOnErrorListener(new MOPMultiRecargaMultiServicoFacade.OnErrorListener() {
                    @Override
                    public void onError(retrofit2.Response response, Call<ServiceVO> call) {
                        view.hideLoadingDialog();
                        MOPRequestErrorUtils.handleOnErrorMcms(context, response);
                    }
                })
                .setOnFailureListener(new MOPMultiRecargaMultiServicoFacade.OnFailureListener() {
                    @Override
                    public void onFailure(Throwable t, Call<ServiceVO> call) {
                        view.hideLoadingDialog();
                        MOPRequestErrorUtils.handleOnFailure(context, t);
                    }
                })
                .build();

        // Exceptions thrown while starting the call are logged and the loading dialog is hidden.
        try {
            mopMultiRecargaMultiServicoFacade.call();
        } catch (Exception e) {
            Timber.e(e, "RechargeSuccessFragment.onClickCallMcms");
            view.hideLoadingDialog();
        }
    }

    /**
     * Uses the cached msisdn with parentheses, spaces and hyphens removed as the Crashlytics user
     * id; for example, "(21) 98765-4321" becomes "21987654321". If Crashlytics throws, the error
     * is logged and ignored.
     */
    private void identifyCrashlyticsUser() {
        Home home = Hawk.get("HOME_OBJ");
        if (home != null && home.getMain() != null &&
                !TextUtils.isEmpty(home.getMain().getMsisdn())) {
            try {
                FirebaseCrashlytics.getInstance().setUserId(
                        home.getMain().getMsisdn()
                                .replace("(", "")
                                .replace(")", "")
                                .replace(" ", "")
                                .replace("-", "")
                );
            } catch (Exception ex) {
                Timber.e("Crashlytics not initialized. If you are building a debug version, ignore this error.");
            }
        }
    }

    /**
     * Every outcome unlocks the drawer and hides the loading dialog. Cancelled calls and an
     * unbound view are ignored.
     */
    private class ChangeNameCallback extends RestCallback<Message> {

        Context mContext;
        String mRequestName;

        ChangeNameCallback(Context context, String requestName) {
            mContext = context;
            mRequestName = requestName;
        }

        @Override
        public void onSuccess(Call<Message> call, retrofit2.Response<Message> response) {
            if (!call.isCanceled() && view != null) {
                view.unlockNavigationDrawer();
                view.hideLoadingDialog();

                Message msg = response.body();
                if (msg != null) {
                    MOPDialogUtils.showDialog(mContext, msg.getTitle(), msg.getText());
                }
                // The header is renamed even when the body is null and no dialog was shown.
                view.changeHeaderViewName(mRequestName);
            }
        }

        @Override
        public void onError(Call<Message> call, retrofit2.Response<Message> response) {
            if (!call.isCanceled() && view != null) {
                view.unlockNavigationDrawer();
                view.hideLoadingDialog();
                MOPRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
            }
        }

        @Override
        public void onFailure(Call<Message> call, Throwable t) {
            if (!call.isCanceled() && view != null) {
                view.unlockNavigationDrawer();
                view.hideLoadingDialog();
                MOPRequestErrorUtils.handleOnFailure(mContext, t);
            }
        }
    }

    /**
     * The order in onSuccess matters: HOME_OBJ is written before setupHeaderView and
     * setDefaultSelectedTab, because both read it back from Hawk.
     */
    private class HomeCallback extends RestCallback<Home> {

        Context mContext;

        public HomeCallback(Context context) {
            mContext = context;
        }

        @Override
        public void onSuccess(Call<Home> call, retrofit2.Response<Home> response) {
            if (!call.isCanceled() && view != null) {
                Home home = response.body();
                Hawk.put("HOME_OBJ", home);

                view.unlockNavigationDrawer();
                view.hideLoadingView();
                view.hideErrorView();
                setupHeaderView();
                view.setupViewPager();
                setDefaultSelectedTab();

                // The bonus dialog appears only when the main section carries bonus info.
                if(home.getMain() != null && home.getMain().getBonusDialogInfo() != null) {
                    view.showBonusDialog(home.getMain().getBonusDialogInfo());
                }

                if (callNotificationTargetOnRequestSuccess) {
                    callNotificationTargetOnRequestSuccess = false;
                    view.handleNotificationTarget();
                }
            }
        }

        @Override
        public void onError(Call<Home> call, retrofit2.Response<Home> response) {
            if (!call.isCanceled() && view != null) {
                // Deleting the cache makes setupHeaderView below fall back to the header built
                // from the msisdn.
                Hawk.delete("HOME_OBJ");

                view.hideLoadingView();
                setupHeaderView();
                view.unlockNavigationDrawerOnError();

                // A 401 response with a non-empty X-MIP-Challenge header counts as an expired
                // session. The dialog's button removes the push registration, logs out and
                // navigates to the hub.
                if (response.code() == 401 && !TextUtils.isEmpty(response.headers().get("X-MIP-Challenge"))) {
                    MOPDialogUtils.showSessionExpiredDialog(mContext, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            String msisdn = Hawk.get("MOP_MSISDN");
                            MOPNGTUtils mopngtUtils = new MOPNGTUtils(mContext, msisdn);
                            mopngtUtils.unregisterInBackground();

                            MOPLogoutUtils.doMOPLogout();

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("minhaoihub://login"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            // Navega para app minhaoi
                            MOPLogoutUtils.doMOPLogout();
                            view.navigateToMinhaOiHub();

                        }
                    });

                } else {
                    // contentLength() is -1 when the length is unknown, so such a body still goes
                    // to parsing. If it cannot be parsed as a Message, the default message is
                    // shown.
                    if (response.errorBody() != null && response.errorBody().contentLength() != 0) {
                        try {
                            Message msg = GsonUtils.fromJson(response.errorBody().string(), Message.class);
                            view.showErrorView(msg.getText(), msg.isHideButton(), msg.getButtonText(), msg.getTarget());
                        } catch (Exception ex) {
                            Timber.e("showErrorMessageDialog.catch");
                            view.showErrorView(R.string.mop_dialog_default_error_message);
                        }
                    } else {
                        view.showErrorView(R.string.mop_dialog_default_error_message);
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<Home> call, Throwable t) {
            if (!call.isCanceled() && view != null) {
                view.hideLoadingView();
                view.unlockNavigationDrawerOnError();
                if (t instanceof SocketTimeoutException) {
                    view.showErrorView(R.string.mop_dialog_timeout_message);
                } else {
                    view.showErrorView(R.string.mop_dialog_default_error_message);
                }
            }
        }
    }

}
