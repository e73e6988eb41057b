/*
 * Presenter for the balance screen. It keeps a nullable View and two persisted values from Hawk
 * storage: the home model under "HOME_OBJ" and the subscriber number under "MOP_MSISDN". A home
 * request writes the stored model, and refreshBalance and the exchange decision read it. Requests
 * are started through Retrofit, the recharge wrapper or the services facade. Their listeners hide
 * the loading dialog and route errors to MOPRequestErrorUtils. cancelCalls stops any of them. Most
 * entry points do nothing once unbindView has cleared the view.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.home.balance;

import android.app.Activity;
import android.content.Context;

import br.com.bellalio.minhaoi.minhaoipre.core.model.Home;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestFactory;
import br.com.bellalio.minhaoi.minhaoipre.core.network.utils.MOPRequestErrorUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPMultiRecargaMultiServicoFacade;
import br.com.bellalio.minhaoi.minhaoipre.utils.NewRechargeWrapper;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;
import br.com.bellalio.recarga.cache.HomeCache;
import br.com.bellalio.recarga.model.aggregation.HomeAggregation;

import com.bellalio.mcms.vo.ServiceVO;
import com.orhanobut.hawk.Hawk;

import java.util.Date;

import retrofit.Retrofit;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MOPBalancePresenter implements MOPBalanceContract.Presenter {

    private MOPBalanceContract.View view;
    /**
     * Kept so cancelCalls can cancel the latest home request; a new refresh replaces it.
     */
    private Call<Home> mHomeCall;
    /**
     * Held only so cancelCalls can reach the services request that is running.
     */
    MOPMultiRecargaMultiServicoFacade mopMultiRecargaMultiServicoFacade;
    NewRechargeWrapper mNewRechargeWrapper;

    public MOPBalancePresenter(MOPBalanceContract.View view) {
        this.view = view;
    }

    public MOPBalanceContract.View getView() {
        return view;
    }

    @Override
    public void bindView(MOPBalanceContract.View view) {
        this.view = view;
    }

    @Override
    public void unbindView() {
        this.view = null;
    }

    @Override
    public void refreshBalance() {
        if (view != null) {
            // Reads the copy stored by a successful home request; with nothing stored, the screen
            // keeps its current text and timestamp.
            Home homemodel = Hawk.get("HOME_OBJ");
            if (homemodel != null) {
                view.updateBalance(homemodel.getMain());
                // The timestamp is the current clock time when the data is shown, not a time
                // stored with the cached model.
                view.setLastRefreshTime(new Date().getTime());
            }
        }
    }

    @Override
    public void requestHome(Context context, boolean fromMinhaOi) {
        if (view != null) {
            String msisdn = Hawk.get("MOP_MSISDN");
            RestFactory restFactory = new RestFactory(context);

            // Each call replaces mHomeCall, so only the newest home request can be cancelled
            // later.
            mHomeCall = restFactory.getHomeRest().getHomeWithoutBonus(msisdn);
            mHomeCall.enqueue(new HomeCallback(context));
        }
    }

    @Override
    public void exchangeBenefitsBtnClicked() {
        if (view != null) {
            Home home = Hawk.get("HOME_OBJ");
            if (home != null) {
                // The cached layout flags choose the outcome. Exchange allowed leads to the
                // exchange screen. Not allowed with no migration banner gives the recharge dialog.
                // Not allowed with the banner gives the not-allowed dialog. With no cached home
                // model nothing happens.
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
    public void exchangeNotAllowerDialogPositiveBtnPressed() {
        if (view != null) {
            view.navigateToChangeOffer();
        }
    }

    @Override
    public void requestMcmsHome(final Context context, Activity activity) {
        if (view != null) {
            // The dialog is shown before the request is built, so every result path below hides
            // it.
            view.showLoadingDialog();

            String msisdn = Hawk.get("MOP_MSISDN");
            mopMultiRecargaMultiServicoFacade = MOPMultiRecargaMultiServicoFacade.with(context).setMsisdn(msisdn).setActivity(activity).setOnSuccessListener(new MOPMultiRecargaMultiServicoFacade.OnSuccessListener() {
                @Override
                public void onSuccess(Response response, Call<ServiceVO> call) {
                    view.hideLoadingDialog();
                }
            }).setOnErrorListener(new MOPMultiRecargaMultiServicoFacade.OnErrorListener() {
                @Override
                public void onError(Response response, Call<ServiceVO> call) {
                    view.hideLoadingDialog();
                    MOPRequestErrorUtils.handleOnErrorMcms(context, response);
                }
            }).setOnFailureListener(new MOPMultiRecargaMultiServicoFacade.OnFailureListener() {
                @Override
                public void onFailure(Throwable t, Call<ServiceVO> call) {
                    view.hideLoadingDialog();
                    MOPRequestErrorUtils.handleOnFailure(context, t);
                }
            }).build();

            // Exceptions thrown while starting the call are handled here the same way as a network
            // failure: the dialog is hidden and the error is reported.
            try {
                mopMultiRecargaMultiServicoFacade.call();
            } catch (Exception e) {
                Timber.e(e, "RechargeSuccessFragment.onClickCallMcms");
                view.hideLoadingDialog();
                MOPRequestErrorUtils.handleOnFailure(context, e);
            }
        }
    }

    @Override
    public void rechargeBtnPressed(final Context context) {
        // Unlike the other entry points, this one does not check for an unbound view first.
        view.showLoadingDialog();

        String msisdn = Hawk.get("MOP_MSISDN");

        mNewRechargeWrapper = NewRechargeWrapper.with(context)
                .setMsisdn(msisdn)
                .setOnSuccessListener(new NewRechargeWrapper.OnSuccessListener() {
                    @Override
                    public void onSuccess(retrofit.Response response, Retrofit retrofitInstance) {
                        // The request can finish after onDestroy has unbound the view; returning
                        // early then skips both the dialog and the navigation.
                        if (view == null) return;
                        view.hideLoadingDialog();
                        // Only a non-null body is stored in HomeCache, and it is cast to
                        // HomeAggregation; navigation to recharge happens either way.
                        if (response.body() != null) {
                            HomeAggregation home = (HomeAggregation) response.body();
                            HomeCache.getInstance().set(home);
                        }
                        view.navigateToRecharge();
                    }
                })
                .setOnErrorListener(new NewRechargeWrapper.OnErrorListener() {
                    @Override
                    public void onError(retrofit.Response response, Retrofit retrofitInstance) {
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

    @Override
    public void cancelCalls() {
        // Cancels all three kinds of requests; the wrapper and facade are checked for null because
        // they exist only after their buttons have been pressed.
        MOIRetrofitUtils.executeCancel(mHomeCall);

        if (mNewRechargeWrapper != null) {
            mNewRechargeWrapper.cancelCall();
        }

        if (mopMultiRecargaMultiServicoFacade != null) {
            mopMultiRecargaMultiServicoFacade.cancelCall();
        }
    }

    private class HomeCallback extends RestCallback<Home> {

        Context mContext;

        public HomeCallback(Context context) {
            this.mContext = context;
        }

        @Override
        public void onSuccess(Call<Home> call, Response<Home> response) {
            // Drops results that arrive after cancelCalls. This is needed because the body would
            // otherwise overwrite the stored home model after the screen is gone.
            if (!call.isCanceled()) {
                // The body is stored first so that refreshBalance, which reads from Hawk, shows
                // the new data.
                Hawk.put("HOME_OBJ", response.body());
                refreshBalance();
                if (view != null) {
                    view.setRefreshingFalse();
                }
            }
        }

        @Override
        public void onError(Call<Home> call, Response<Home> response) {

            // Errors are reported only while a view is bound and the call was not cancelled;
            // otherwise the swipe spinner is left unchanged.
            if (!call.isCanceled() && view != null) {
                view.setRefreshingFalse();
                MOPRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
            }
        }

        @Override
        public void onFailure(Call<Home> call, Throwable t) {
            if (!call.isCanceled() && view != null) {
                view.setRefreshingFalse();
                MOPRequestErrorUtils.handleOnFailure(mContext, t);
            }
        }

    }

}
