/*
 * Drives a screen that moves balance between two convertible benefit buckets using a seek bar.
 * requestExchangeValues fetches the buckets for the number stored under MOP_MSISDN, and
 * ExchangeValuesCallBack passes the result to resetSeekBar. resetSeekBar truncates the balances,
 * fills both bucket panels and sizes the seek bar. Each seek bar move goes through
 * calculateSeekBarProgressChange, which previews both balances. The confirm button goes through
 * exchangeBtnClicked, which builds an ExchangeRequest in the chosen direction and posts it through
 * requestExchange. The view reference is shared state that unbindView can clear, so the callbacks
 * check it and check cancellation before touching the screen.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.exchange;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.core.model.ConvertibleBenefit;
import br.com.bellalio.minhaoi.minhaoipre.core.model.Exchange;
import br.com.bellalio.minhaoi.minhaoipre.core.model.ExchangeRequest;
import br.com.bellalio.minhaoi.minhaoipre.core.model.Home;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestCallback;
import br.com.bellalio.minhaoi.minhaoipre.core.network.RestFactory;
import br.com.bellalio.minhaoi.minhaoipre.core.network.utils.MOPRequestErrorUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.CrashlyticsWrapper;
import br.com.bellalio.minhaoi.minhaoipre.utils.FloatUnitUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPLogoutUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPNGTUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;
import br.com.bellalio.minhaoi.util.GsonUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.hawk.Hawk;

import java.net.SocketTimeoutException;
import java.util.Date;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Holds no exchange data of its own: each method receives the Exchange from the view, and every
 * method treats index 0 of its buckets as the source and index 1 as the target.
 */
public class MOPExchangePresenter implements MOPExchangeContract.Presenter {

    /**
     * Null after unbindView until bindView is called again; the callbacks and most entry points
     * test it before use.
     */
    private MOPExchangeContract.View view;

    /**
     * Kept so cancelCalls can abort an in-flight fetch; each new fetch replaces the reference, so
     * only the latest call can be cancelled.
     */
    private Call<Exchange> mExchangeValuesCall;
    /**
     * Kept for cancelCalls in the same way; a second exchange post replaces the earlier reference.
     */
    private Call<Message> mDoExchangeCall;


    public MOPExchangePresenter(MOPExchangeContract.View view) {
        this.view = view;
    }

    public MOPExchangeContract.View getView() {
        return view;
    }

    /**
     * Inject view again
     *
     * @param view
     */
    @Override
    public void bindView(MOPExchangeContract.View view) {
        // Callbacks read this field when they finish, so results of requests started before a
        // rebind are delivered to the newly bound view.
        this.view = view;
    }

    /**
     * Request for Exchange Values Service
     *
     * @param context
     */
    @Override
    public void requestExchangeValues(Context context, boolean showLoadingView) {
        // The subscriber number is read from Hawk storage on every request rather than held by the
        // presenter.
        String msisdn = Hawk.get("MOP_MSISDN");
        mExchangeValuesCall = new RestFactory(context).getHomeRest().getExchangeValues(msisdn);
        // The callback reports back through resetSeekBar on success, or through an error view on
        // failure.
        mExchangeValuesCall.enqueue(new ExchangeValuesCallBack(context));
        // Callers can pass false when another progress indicator is already visible; every
        // callback path still calls setRefreshingFalse and hideLoadingView.
        if (showLoadingView) {
            this.view.showLoadingView();
        }
    }

    /**
     * When terms button is clicked, open URL
     *
     * @param exchange
     */
    @Override
    public void termsBtnClicked(Exchange exchange) {
        // When no terms URL is set the click does nothing; exchange itself must not be null.
        if (this.view != null && !TextUtils.isEmpty(exchange.getExchangeTermsUrl())) {
            this.view.navigateToBrowser(exchange.getExchangeTermsUrl());
        }
    }

    /**
     * @param context
     * @param exchange
     * @param progress
     */
    @Override
    public void exchangeBtnClicked(Context context, Exchange exchange, int progress) {
        if (this.view != null) {
            // Requires at least two buckets, because get(1) throws otherwise; resetSeekBar is the
            // method that checks the count.
            ConvertibleBenefit sourceBucket = exchange.getBuckets().get(0);
            ConvertibleBenefit targetBucket = exchange.getBuckets().get(1);

            // max is the bar position where nothing moves: the number of whole source quanta that
            // can be converted. Example: convertible 550 with quantum 100 gives 5.5, floored to 5.
            float max = (sourceBucket.getConvertibleBalance() / sourceBucket.getQuantum());
            max = (float) Math.floor(max);

            //Foi escolhido o botao confirmação... envia para finish
            ExchangeRequest request = new ExchangeRequest();
            // Left of max, the source gives (max - progress) of its quanta to the target. With max
            // 5 and progress 3, the request moves 2 × 100 = 200 out of the source.
            if(progress < max) {
                request.setSourceBucket(sourceBucket.getBucketId());
                request.setTargetBucket(targetBucket.getBucketId());
                request.setAmount(sourceBucket.getQuantum() * (max - progress));
                requestExchange(context, request);
            } else if (progress > max) {
                request.setSourceBucket(targetBucket.getBucketId());
                request.setTargetBucket(sourceBucket.getBucketId());
                request.setAmount(targetBucket.getQuantum() * (progress - max));
                requestExchange(context, request);
            }
        }
    }

    /**
     * Set initial values of SeekBar
     *
     * @param exchange
     */
    @Override
    public void resetSeekBar(Exchange exchange) {
        if (this.view != null) {
            // The count is checked before any get(1), so a short bucket list logs to Crashlytics
            // and shows the default error instead of throwing.
            if (exchange.getBuckets().isEmpty() || exchange.getBuckets().size() < 2) {
                Exception e = new Exception(
                        exchange.getBuckets().isEmpty() ? "Error: buckets are empty" : "Error: found only 1 convertible bucket");
                CrashlyticsWrapper.crashlyticsLog(Log.ERROR, MOPExchangePresenter.class.getName(), e.getMessage());
                this.view.showErrorView(R.string.mop_dialog_default_error_message);
            } else {
                ConvertibleBenefit currentSourceBalanceMB = exchange.getBuckets().get(0);
                ConvertibleBenefit currentTargetBalanceMB = exchange.getBuckets().get(1);

                // Truncar o que veio sem arredondar
                currentSourceBalanceMB.setBalance((float) Math.floor(currentSourceBalanceMB.getBalance()));
                currentTargetBalanceMB.setBalance((float) Math.floor(currentTargetBalanceMB.getBalance()));
                currentSourceBalanceMB.setConvertibleBalance((float) Math.floor(currentSourceBalanceMB.getConvertibleBalance()));
                currentTargetBalanceMB.setConvertibleBalance((float) Math.floor(currentTargetBalanceMB.getConvertibleBalance()));

                // set values bucket 1
                this.view.updateValue1(FloatUnitUtils.floatToString(currentSourceBalanceMB.getBalance()));
                this.view.updateUnit1(currentSourceBalanceMB.getUnit());
                this.view.updateType1(currentSourceBalanceMB.getName());
                this.view.updateExpiration1(currentSourceBalanceMB.getExpiration());

                // set values bucket 2
                this.view.updateValue2(FloatUnitUtils.floatToString(currentTargetBalanceMB.getBalance()));
                this.view.updateUnit2(currentTargetBalanceMB.getUnit());
                this.view.updateType2(currentTargetBalanceMB.getName());
                this.view.updateExpiration2(currentTargetBalanceMB.getExpiration());

                // Each side's range is counted in whole quanta. Example: source 550 / 100 gives 5
                // and target 2048 / 512 gives 4, so the bar gets max 9 and starts at 5, the
                // no-change position.
                float max1 = (currentSourceBalanceMB.getConvertibleBalance() / currentSourceBalanceMB.getQuantum());
                max1 = (float) Math.floor(max1);
                float max2 = (currentTargetBalanceMB.getConvertibleBalance() / currentTargetBalanceMB.getQuantum());
                max2 = (float) Math.floor(max2);

                // calculate MAX
                int max = Math.round(max1 + max2);

                //initial position
                int initialProgress = Math.round(max1);

                // Starts disabled because the starting position means no exchange;
                // calculateSeekBarProgressChange enables it once the bar leaves max1.
                this.view.toggleConfirmBtn(false);
                this.view.setRatesDesc(FloatUnitUtils.floatToString(currentSourceBalanceMB.getQuantum()),
                        currentSourceBalanceMB.getUnit(),
                        FloatUnitUtils.floatToString(currentTargetBalanceMB.getQuantum()),
                        currentTargetBalanceMB.getUnit());

                this.view.setLastRefreshTime(new Date().getTime());
                this.view.setupSeekBar(exchange, max, initialProgress);

                // A start at either end means one side has less than one quantum to convert: 0 for
                // the source, max for the target. In that case the matching bucket's own minimum
                // warning is shown.
                if(initialProgress == 0) {
                    this.view.setMinimumValueReached(currentSourceBalanceMB.getMinimumWarning());
                } else if(initialProgress == max) {
                    this.view.setMinimumValueReached(currentTargetBalanceMB.getMinimumWarning());
                } else {
                    // nenhum bucket atingiu o minimo
                    this.view.hideMinimumValue();
                }

                //Tratamento especial para quando o targetBalance está superior a 1024MB.
                //O cálculo no seekbar será feito em relação ao MB de origem, porém exibiremos o resultado no alvo em GBs.
                this.view.updateType2(currentTargetBalanceMB.getName() + "  " + FloatUnitUtils.floatToString(currentTargetBalanceMB.getBalance()) + "MB");
                // The type label always carries the raw figure followed by "MB". The value and
                // unit then switch to GB for MB balances of 1024 or more, so 2048 MB displays as 2
                // GB with two decimals, while the seek bar arithmetic stays in MB.
                if ("MB".equalsIgnoreCase(currentTargetBalanceMB.getUnit()) && (currentTargetBalanceMB.getBalance() >= 1024)) {
                    this.view.updateUnit2("GB");

                    // FloatUnitUtils.floatToString2Decimals
                    String convert = FloatUnitUtils.floatToString2Decimals(currentTargetBalanceMB.getBalance() / 1024f);
                    this.view.updateValue2(convert);
                }

            }
        }
    }

    /**
     * Calcula o progresso do seek bar e em cima do valor atualiza
     * os valores no bucket 1 e bucket 2
     *
     * @param exchange
     * @param progress
     */
    @Override
    public void calculateSeekBarProgressChange(Exchange exchange, int progress) {
        if (this.view != null) {
            // Recomputes both displayed balances for a bar position without sending anything. One
            // step moves one source quantum against one target quantum, matching the rates passed
            // to setRatesDesc.
            ConvertibleBenefit sourceBucket = exchange.getBuckets().get(0);
            ConvertibleBenefit targetBucket = exchange.getBuckets().get(1);
            // Truncar o que veio sem arredondar
            sourceBucket.setBalance((float) Math.floor(sourceBucket.getBalance()));
            targetBucket.setBalance((float) Math.floor(targetBucket.getBalance()));
            sourceBucket.setConvertibleBalance((float) Math.floor(sourceBucket.getConvertibleBalance()));
            targetBucket.setConvertibleBalance((float) Math.floor(targetBucket.getConvertibleBalance()));

            // A missing minimum counts as zero, so the additions below never unbox null.
            if (sourceBucket.getMinimumBalance() == null) {
                sourceBucket.setMinimumBalance(0f);
            }

            if (targetBucket.getMinimumBalance() == null) {
                targetBucket.setMinimumBalance(0f);
            }

            float max1 = (sourceBucket.getConvertibleBalance() / sourceBucket.getQuantum());
            max1 = (float) Math.floor(max1);
            float max2 = (targetBucket.getConvertibleBalance() / targetBucket.getQuantum());
            max2 = (float) Math.floor(max2);

            // The leftover below one quantum cannot be exchanged and stays in the bucket at every
            // position; for example, 550 % 100 leaves 50.
            double remainder1 = Math.floor(sourceBucket.getConvertibleBalance() % sourceBucket.getQuantum());
            double remainder2 = Math.floor(targetBucket.getConvertibleBalance() % targetBucket.getQuantum());

            //progress is smaller than max1
            if (progress < max1) {
                // Source value = progress quanta + minimum + leftover. Worked example: balance
                // 700, convertible 550, minimum 100, quantum 100 give max1 5 and remainder 50, so
                // at progress 3 this is 300 + 100 + 50 = 450.
                double bucket1 = progress * sourceBucket.getQuantum() + sourceBucket.getMinimumBalance() + remainder1;

                // balDiff is the balance beyond convertible plus minimum, added back only when
                // positive. Here 700 - 650 = 50, giving 500, which is 700 minus the two quanta
                // moved out.
                float balDiff = sourceBucket.getBalance() - (sourceBucket.getConvertibleBalance() + sourceBucket.getMinimumBalance());
                if (balDiff > 0) {
                    this.view.updateValue1(FloatUnitUtils.floatToString((float) bucket1 + balDiff));
                } else {
                    this.view.updateValue1(FloatUnitUtils.floatToString((float) bucket1));
                }

                // The target value counts the steps left to the right end in target quanta. With
                // max1 5, max2 4 and progress 3 this is (9 - 3) × target quantum: its own 4 quanta
                // plus the 2 gained.
                double bucket2 = (max1 + max2 - progress) * targetBucket.getQuantum() + targetBucket.getMinimumBalance() + remainder2;
                balDiff = targetBucket.getBalance() - (targetBucket.getConvertibleBalance() + targetBucket.getMinimumBalance());
                if (balDiff > 0) {
                    float value = (float) bucket2 + balDiff;
                    this.view.updateValue2(FloatUnitUtils.floatToString(value));
                    // The type label keeps the plain figure with "MB" even when the value below
                    // switches to GB.
                    this.view.updateType2(targetBucket.getName() + "  " + FloatUnitUtils.floatToString(value) + "MB");
                    if ("MB".equalsIgnoreCase(targetBucket.getUnit())) {
                        if (value >= 1024) {
                            this.view.updateUnit2("GB");

                            // FloatUnitUtils.floatToString2Decimals
                            String convert = FloatUnitUtils.floatToString2Decimals(value / 1024f);
                            this.view.updateValue2(convert);
                        } else {
                            // The unit is set back to MB because an earlier bar position may have
                            // switched it to GB.
                            this.view.updateUnit2("MB");
                        }
                    }
                } else {
                    float value = (float) bucket2;
                    this.view.updateValue2(FloatUnitUtils.floatToString(value));
                    this.view.updateType2(targetBucket.getName() + "  " + FloatUnitUtils.floatToString(value) + "MB");
                    if ("MB".equalsIgnoreCase(targetBucket.getUnit())) {
                        if (value >= 1024) {
                            this.view.updateUnit2("GB");

                            // FloatUnitUtils.floatToString2Decimals
                            String convert = FloatUnitUtils.floatToString2Decimals(value / 1024f);
                            this.view.updateValue2(convert);
                        } else {
                            this.view.updateUnit2("MB");
                        }
                    }
                }

                this.view.toggleConfirmBtn(true);
                // The source minimum warning appears only at the far left, and only when that
                // bucket keeps a nonzero minimum.
                if(progress == 0 && sourceBucket.getMinimumBalance() > 0) {
                    //Atingiu o minimo no Source Bucket
                    this.view.setMinimumValueReached(sourceBucket.getMinimumWarning());
                } else {
                    // nenhum bucket atingiu o minimo
                    this.view.hideMinimumValue();
                }
            } else if (progress > max1) {
                // Mirrors the branch above with the target computed first. At progress 7 in the
                // example, the target holds (9 - 7) = 2 quanta plus its minimum and leftover.
                double bucket2 = (max1 + max2 - progress) * targetBucket.getQuantum() + targetBucket.getMinimumBalance() + remainder2;
                float balDiff = targetBucket.getBalance() - (targetBucket.getConvertibleBalance() + targetBucket.getMinimumBalance());
                if (balDiff > 0) {
                    float value = (float) bucket2 + balDiff;
                    this.view.updateValue2(FloatUnitUtils.floatToString(value));
                    this.view.updateType2(targetBucket.getName() + "  " + FloatUnitUtils.floatToString(value) + "MB");
                    if ("MB".equalsIgnoreCase(targetBucket.getUnit())) {
                        if (value >= 1024) {
                            this.view.updateUnit2("GB");

                            // FloatUnitUtils.floatToString2Decimals
                            String convert = FloatUnitUtils.floatToString2Decimals(value / 1024f);
                            this.view.updateValue2(convert);
                        } else {
                            this.view.updateUnit2("MB");
                        }
                    }
                } else {
                    float value = (float) bucket2;
                    this.view.updateValue2(FloatUnitUtils.floatToString((float) bucket2));
                    this.view.updateType2(targetBucket.getName() + "  " + FloatUnitUtils.floatToString(value) + "MB");
                    if ("MB".equalsIgnoreCase(targetBucket.getUnit())) {
                        if (value >= 1024) {
                            this.view.updateUnit2("GB");

                            // FloatUnitUtils.floatToString2Decimals
                            String convert = FloatUnitUtils.floatToString2Decimals(value / 1024f);
                            this.view.updateValue2(convert);
                        } else {
                            this.view.updateUnit2("MB");
                        }
                    }
                }

                // The source rises above its starting balance here, since progress exceeds max1:
                // progress 7 gives 700 + 100 + 50, plus balDiff when positive.
                double bucket1 = progress * sourceBucket.getQuantum() + sourceBucket.getMinimumBalance() + remainder1;
                balDiff = sourceBucket.getBalance() - (sourceBucket.getConvertibleBalance() + sourceBucket.getMinimumBalance());
                if (balDiff > 0) {
                    this.view.updateValue1(FloatUnitUtils.floatToString((float) bucket1 + balDiff));
                } else {
                    this.view.updateValue1(FloatUnitUtils.floatToString((float) bucket1));
                }

                this.view.toggleConfirmBtn(true);

                // The int progress is compared with the float sum max1 + max2, which equals the
                // bar max set by resetSeekBar. The warning appears only at that end, and only with
                // a nonzero target minimum.
                if(progress == (max1 + max2) && targetBucket.getMinimumBalance() > 0) {
                    //Atingiu o minimo no targetBucket
                    this.view.setMinimumValueReached(targetBucket.getMinimumWarning());
                } else {
                    // nenhum bucket atingiu o minimo
                    this.view.hideMinimumValue();
                }

            } else if (progress == max1) {
                // progress == max1 (middle)
                this.view.updateValue1(FloatUnitUtils.floatToString(sourceBucket.getBalance()));
                // At the starting position the truncated original balances are shown unchanged.
                this.view.updateValue2(FloatUnitUtils.floatToString(targetBucket.getBalance()));
                this.view.updateType2(targetBucket.getName() + "  " + FloatUnitUtils.floatToString(targetBucket.getBalance()) + "MB");
                if ("MB".equalsIgnoreCase(targetBucket.getUnit())) {
                    if (targetBucket.getBalance() >= 1024) {
                        this.view.updateUnit2("GB");

                        // FloatUnitUtils.floatToString2Decimals
                        String convert = FloatUnitUtils.floatToString2Decimals(targetBucket.getBalance() / 1024f);
                        this.view.updateValue2(convert);
                    } else {
                        this.view.updateUnit2("MB");
                    }
                }
                // Back at max1 there is nothing to exchange, which matches exchangeBtnClicked
                // sending no request at this position.
                this.view.toggleConfirmBtn(false);
                this.view.hideMinimumValue();
            }

        }
    }

    /**
     * Request for Do Exchange Service
     *
     * @param context
     */
    @Override
    public void requestExchange(final Context context, ExchangeRequest request) {
        if (this.view != null) {
            // Shows a blocking dialog rather than the loading view; DoExchangeCallback hides it on
            // each outcome unless the call was cancelled or the view was unbound.
            this.view.showLoadingDialog();
            String msisdn = Hawk.get("MOP_MSISDN");
            // Stored so cancelCalls can abort the post while it is in flight.
            mDoExchangeCall = new RestFactory(context).getHomeRest().postDoExchange(msisdn, request);
            mDoExchangeCall.enqueue(new DoExchangeCallback(context));
        }
    }

    /**
     * Unbind view
     */
    @Override
    public void unbindView() {
        // After this, in-flight callbacks skip all UI work because they test view for null.
        this.view = null;
    }

    /**
     * Cancel retrofit calls
     */
    @Override
    public void cancelCalls() {
        // Cancelled calls are also ignored by the callbacks through call.isCanceled().
        MOIRetrofitUtils.executeCancel(mExchangeValuesCall, mDoExchangeCall);
    }

    /**
     * Handles the fetch response. Each path checks cancellation and the bound view, then clears
     * the refresh and loading indicators before showing data or an error.
     */
    private class ExchangeValuesCallBack extends RestCallback<Exchange> {
        Context mContext;

        public ExchangeValuesCallBack(Context context) {
            mContext = context;
        }

        @Override
        public void onSuccess(Call<Exchange> call, Response<Exchange> response) {
            if (!call.isCanceled() && MOPExchangePresenter.this.view != null) {
                MOPExchangePresenter.this.view.setRefreshingFalse();
                MOPExchangePresenter.this.view.hideLoadingView();
                MOPExchangePresenter.this.view.hideErrorView();
                // The body is passed straight to resetSeekBar, which checks the bucket count
                // before using it.
                Exchange exchange = response.body();
                MOPExchangePresenter.this.resetSeekBar(exchange);
            }
        }

        @Override
        public void onError(Call<Exchange> call, Response<Exchange> response) {
            if (!call.isCanceled() && MOPExchangePresenter.this.view != null) {
                MOPExchangePresenter.this.view.setRefreshingFalse();
                MOPExchangePresenter.this.view.hideLoadingView();
                // A 401 carrying a non-empty X-MIP-Challenge header is treated as an expired
                // session; other errors fall through to the body text or a default message.
                if (response.code() == 401 && !TextUtils.isEmpty(response.headers().get("X-MIP-Challenge"))) {
                    MOPDialogUtils.showSessionExpiredDialog(mContext, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            // On confirmation, the stored number is passed to MOPNGTUtils for a
                            // background unregister, the session is cleared and the view navigates
                            // to the hub.
                            String msisdn = Hawk.get("MOP_MSISDN");
                            MOPNGTUtils unregister = new MOPNGTUtils(mContext,  msisdn);
                            unregister.unregisterInBackground();
                            MOPLogoutUtils.doMOPLogout();

                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("minhaoihub://login"));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

                            MOPLogoutUtils.doMOPLogout();
                            MOPExchangePresenter.this.view.navigateToMinhaOiHub();
                        }
                    });
                } else if (response.errorBody() != null && response.errorBody().contentLength() != 0) {
                    try {
                        // The error body is read once as JSON into a Message; any read or parse
                        // failure falls back to the default error text.
                        Message message = GsonUtils.fromJson(response.errorBody().string(), Message.class);
                        MOPExchangePresenter.this.view.showErrorView(message.getText());
                    } catch (Exception ex) {
                        Timber.e("showErrorMessageDialog.catch");
                        MOPExchangePresenter.this.view.showErrorView(R.string.mop_dialog_default_error_message);
                    }
                } else {
                    MOPExchangePresenter.this.view.showErrorView(R.string.mop_dialog_default_error_message);
                }
            }
        }

        @Override
        public void onFailure(Call<Exchange> call, Throwable t) {
            if (!call.isCanceled() && MOPExchangePresenter.this.view != null) {
                MOPExchangePresenter.this.view.setRefreshingFalse();
                MOPExchangePresenter.this.view.hideLoadingView();
                // Timeouts get their own message; any other transport failure shows the default
                // one.
                if (t instanceof SocketTimeoutException) {
                    MOPExchangePresenter.this.view.showErrorView(R.string.mop_dialog_timeout_message);
                } else {
                    MOPExchangePresenter.this.view.showErrorView(R.string.mop_dialog_default_error_message);
                }
            }
        }


    }

    /**
     * Handles the exchange post; the dialog opened by requestExchange is hidden before any
     * navigation or error handling.
     */
    private class DoExchangeCallback extends RestCallback<Message> {
        Context mContext;

        DoExchangeCallback(Context context) {
            mContext = context;
        }

        @Override
        public void onSuccess(Call<Message> call, Response<Message> response) {
            if (!call.isCanceled() && MOPExchangePresenter.this.view != null) {
                MOPExchangePresenter.this.view.hideLoadingDialog();
                // The response body is not read. The two amounts passed on come from the first two
                // benefit items of the Home object cached under HOME_OBJ, which must hold at least
                // two items.
                Home home = Hawk.get("HOME_OBJ");
                MOPExchangePresenter.this.view.navigateToHome(
                        home.getBenefits().getItems().get(0).getAmount(),
                        home.getBenefits().getItems().get(1).getAmount());
            }
        }

        @Override
        public void onError(Call<Message> call, Response<Message> response) {
            if (!call.isCanceled() && MOPExchangePresenter.this.view != null) {
                MOPExchangePresenter.this.view.hideLoadingDialog();
                // Error responses are handed to MOPRequestErrorUtils together with the context
                // captured when the request was made.
                MOPRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response);
            }
        }

        @Override
        public void onFailure(Call<Message> call, Throwable t) {
            if (!call.isCanceled() && MOPExchangePresenter.this.view != null) {
                MOPExchangePresenter.this.view.hideLoadingDialog();
                // Transport failures are handed to MOPRequestErrorUtils with the same captured
                // context.
                MOPRequestErrorUtils.handleOnFailure(mContext, t);
            }
        }
    }
}
