/*
 * Success screen shown after a recharge. It takes the msisdn, recharge value, credit card and
 * message from its arguments, displays them, sends an enhanced-ecommerce transaction hit and sets
 * a home-refresh flag in Hawk. After half a second it slides the header up. When that ends, it
 * slides the advertising block in, and only then shows the block's header and content. The
 * scheduled-recharge entry stays visible only when configuration allows it. Banner taps show a
 * progress dialog, ask for a storage permission and then call the facade with the stored token.
 * Each outcome path (failure, response, exception, denial) dismisses the dialog. onDestroy cancels
 * the facade call and the delay task.
 */
package br.com.bellalio.recarga.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.recarga.cache.ConfigurationCache;
import br.com.bellalio.recarga.cache.CustomerCache;
import br.com.bellalio.recarga.model.CreditCard;
import br.com.bellalio.recarga.model.RechargeValue;
import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.ui.activity.HomeActivity;
import br.com.bellalio.recarga.ui.activity.ScheduledRechargeAddActivity;
import br.com.bellalio.recarga.ui.dialog.DefaultProgressDialog;
import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;
import br.com.bellalio.recarga.util.AlertDialogUtils;
import br.com.bellalio.recarga.util.MultiRecargaMultiServicoFacade;
import br.com.bellalio.recarga.util.PhoneUtils;
import br.com.bellalio.recarga.util.Preferences;
import br.com.bellalio.recarga.util.SimulatedGtmUtils;
import br.com.bellalio.recarga.util.StringFormatUtils;
import br.com.bellalio.commons.permission.PermissionValidator;
import br.com.bellalio.commons.permission.listener.DefaultOnPermissionRationaleShouldBeShownListener;
import br.com.bellalio.commons.permission.listener.OnPermissionDeniedListener;
import br.com.bellalio.commons.permission.listener.OnPermissionGrantedListener;
import br.com.bellalio.recarga.util.task.SleepTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.orhanobut.hawk.Hawk;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import timber.log.Timber;

public class RechargeSuccessFragment extends BaseFragment {

    // -------------------------------------------------------------------------------------
    // #region Constants
    // -------------------------------------------------------------------------------------

    private static final String ARGS_MSISDN = "ARGS_MSISDN";
    /**
     * Bundle keys. loadArguments reads them back by the same literal strings, so a key's value
     * must be changed in both places.
     */
    private static final String ARGS_RECHARGE_VALUE = "ARGS_RECHARGE_VALUE";
    private static final String ARGS_CREDIT_CARD = "ARGS_CREDIT_CARD";
    private static final String ARGS_MESSAGE = "ARGS_MESSAGE";

    // #endregion Constants

    // -------------------------------------------------------------------------------------
    // #region Attributes
    // -------------------------------------------------------------------------------------

    @BindView(R.id.linearlayout_add_scheduled_recharge)
    LinearLayout addScheduledRechargeLinearLayout;

    @BindView(R.id.textview_recharge_value)
    TextView rechargeValueTextView;

    @BindView(R.id.textview_msisdn)
    TextView msisdnTextView;

    @BindView(R.id.textview_message)
    TextView messageTextView;

    @BindView(R.id.linearlayout_advertising)
    LinearLayout advertisingLinearLayout;

    @BindView(R.id.textview_advertising_header)
    TextView advertisingHeaderTextView;

    @BindView(R.id.linearlayout_fragment_recharge_success_header)
    LinearLayout fragmentRechargeSuccessHeaderLinearLayout;

    @BindView(R.id.linearlayout_advertising_content)
    LinearLayout advertisingContentLinearLayout;

    /**
     * Kept so onDestroy can cancel the half-second delay if the fragment goes away first.
     */
    private SleepTask mAnimationTask;

    /**
     * Filled by loadArguments. They stay null if no arguments were set, but initializeUi and the
     * hit in onCreateView dereference mRechargeValue, so arguments are required.
     */
    private String mMsisdn;
    private RechargeValue mRechargeValue;
    private CreditCard mCreditCard;
    private String mMessage;

    /**
     * Created in initializeUi before any banner can be tapped, and shared by every banner click.
     */
    private DefaultProgressDialog mProgressDialog;
    /**
     * Stays null until a banner's permission is granted. Each granted tap replaces it, so
     * onDestroy only cancels the latest call.
     */
    private MultiRecargaMultiServicoFacade mFacade;

    // #endregion Attributes

    // -------------------------------------------------------------------------------------
    // #region Constructors
    // -------------------------------------------------------------------------------------

    public static BaseFragment newInstance(String msisdn, RechargeValue rechargeValue, CreditCard creditCard, String message) {

        RechargeSuccessFragment fragment = new RechargeSuccessFragment();
        Bundle args = new Bundle();

        args.putString(ARGS_MSISDN, msisdn);
        args.putSerializable(ARGS_RECHARGE_VALUE, rechargeValue);
        args.putSerializable(ARGS_CREDIT_CARD, creditCard);
        // The message is a String stored with putSerializable, which is why loadArguments reads it
        // with getSerializable and a cast.
        args.putSerializable(ARGS_MESSAGE, message);

        fragment.setArguments(args);
        return fragment;
    }

    // #endregion Constructors


    // -------------------------------------------------------------------------------------
    // #region Activity Life Cycle
    // -------------------------------------------------------------------------------------

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The order matters: views must be bound and arguments loaded before initializeUi reads
        // both, and the analytics hit also needs mRechargeValue.
        View view = inflater.inflate(R.layout.fragment_recharge_success, container, false);
        ButterKnife.bind(this, view);

        loadArguments();

        initializeUi();

        // The transaction hit is built from the recharge value and the product id, name and
        // position derived from it; the other arguments are fixed literals.
        SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEnhancedEcommerceTransaction(
                getContext(),
                "Tela de Sucesso",
                "Recarga",
                "Google Store - Online",
                mRechargeValue.getValue(),
                "0",
                "0",
                "",
                SimulatedGtmUtils.getProductId(mRechargeValue),
                SimulatedGtmUtils.getProductName(mRechargeValue),
                "Meu Oi",
                "Oi M\u00f3vel",
                "Recarga Comum",
                SimulatedGtmUtils.getRechargeProductPosition(mRechargeValue)
        );
        sendGtmSimulatedEvent(simulatedGtmHit);

        // Stores a persistent flag under this key each time the view is created; nothing in this
        // class clears it.
        Hawk.put("MOP_FORCE_REFRESH_HOME", true);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both checks are needed: the facade exists only after a banner's permission was granted,
        // and the task exists only once the view was created.
        if (mFacade != null) {
            mFacade.cancel();
        }

        if (mAnimationTask != null) {
            // Passing true interrupts the task's thread if it is still sleeping, so onWakeUp does
            // not touch views that are already gone.
            mAnimationTask.cancel(true);
        }
    }

    // #endregion Activity Life Cycle


    // -------------------------------------------------------------------------------------
    // #region Initialization
    // -------------------------------------------------------------------------------------

    private void initializeUi() {

        mProgressDialog = new DefaultProgressDialog(getContext());

        // The label is formatted with two arguments: the recharge value and its validity.
        rechargeValueTextView.setText(getString(R.string.label_rechare_value, mRechargeValue.getValue(), mRechargeValue.getValidity()));

        // Set MSISDN
        msisdnTextView.setText(StringFormatUtils.toPhone(mMsisdn));

        // Set Message
        messageTextView.setText(mMessage);

        // Add Scheduled Recharge LinearLayout
        initializeScheduledRechargeAddLinearLayout();

        // Execute Animation
        executeAnimation();
    }

    /**
     * Keeps the scheduled-recharge entry visible only if COULD_DO_RECHARGE_FOR_OTHERS is "true"
     * and the logged-in customer's msisdn is not in the blocked list; otherwise the entry is set
     * to GONE. The check uses the customer from CustomerCache, not the recharged mMsisdn.
     */
    private void initializeScheduledRechargeAddLinearLayout() {

        // Exibe o botão que adiciona recarga programada, de acordo com a configuração
        // [COULD_DO_RECHARGE_FOR_OTHERS].

        // Obtém a lista de DDD's bloqueados
        String blackListDddString = ConfigurationCache.getInstance().get().getParameterValueByKey("BLOCKED_DDDS_FOR_CREATE_SCHEDULE_FROM_RECHARGE", "");

        // A missing COULD_DO_RECHARGE_FOR_OTHERS parameter defaults to "true". The comparison is
        // case-sensitive, so a configured "TRUE" hides the entry.
        if ((ConfigurationCache.getInstance().get().getParameterValueByKey("COULD_DO_RECHARGE_FOR_OTHERS", "true").equals("true")) && (!PhoneUtils.isDddBlocked(CustomerCache.getInstance().get().getMsisdn(), blackListDddString))) {
            // Exibe o formulário de nova recarga programada
        } else {
            // Não exibe o formulário de nova recarga programada
            addScheduledRechargeLinearLayout.setVisibility(View.GONE);
        }
    }

    private void executeAnimation() {

        // onWakeUp fires after the half-second sleep and starts the two-step animation chain.
        mAnimationTask = new SleepTask(SleepTask.TIME_HALF_SECOND, new SleepTask.SleepTaskDelegate() {
            @Override
            public void onWakeUp() {

                Animation animationSlideUpIn = AnimationUtils.loadAnimation(getContext(), R.anim.set_slide_up_in);
                // setFillAfter keeps the header at the animation's end position instead of
                // snapping back to the start.
                animationSlideUpIn.setFillAfter(true);
                animationSlideUpIn.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                        // The second animation is loaded and started only when the header's
                        // slide-up ends, so the two never overlap.
                        Animation animationSlideLeftIn = AnimationUtils.loadAnimation(getContext(), R.anim.set_slide_left_in);
                        animationSlideLeftIn.setFillAfter(true);
                        animationSlideLeftIn.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                                // The header and content of the advertising block appear only
                                // after its slide-in finishes.
                                advertisingHeaderTextView.setVisibility(View.VISIBLE);
                                advertisingContentLinearLayout.setVisibility(View.VISIBLE);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        // The animation is started before the view is made visible, so the block
                        // first appears already in motion.
                        advertisingLinearLayout.startAnimation(animationSlideLeftIn);
                        advertisingLinearLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });

                // setAnimation attaches the animation to play when the view is next drawn, and
                // making the header visible brings that draw about.
                fragmentRechargeSuccessHeaderLinearLayout.setAnimation(animationSlideUpIn);
                fragmentRechargeSuccessHeaderLinearLayout.setVisibility(View.VISIBLE);
            }
        });
        // The task is executed once per view creation; its handle is stored so onDestroy can
        // cancel it.
        mAnimationTask.execute();
    }

    private void loadArguments() {

        Bundle arguments = getArguments();
        if (arguments != null) {
            mMsisdn = arguments.getString("ARGS_MSISDN");
            mRechargeValue = (RechargeValue) arguments.getSerializable("ARGS_RECHARGE_VALUE");
            mCreditCard = (CreditCard) arguments.getSerializable("ARGS_CREDIT_CARD");
            mMessage = (String) arguments.getSerializable("ARGS_MESSAGE");
        }
    }

    // #endregion Initialization


    // -------------------------------------------------------------------------------------
    // #region User Interaction
    // -------------------------------------------------------------------------------------

    @OnClick(R.id.imageview_close)
    public void onClickCloseImageView(View view) {

        // Sends the "sair" click event, then opens the home screen with the back stack above it
        // cleared.
        SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getClickLabel("sair"), "sucesso_loja-servicos");
        sendGtmSimulatedEvent(simulatedGtmHit);

        HomeActivity.startInstanceClearTop(getContext());
    }

    @OnClick(R.id.linearlayout_add_scheduled_recharge)
    public void onClickCloseAddScheduledRecharge(View view) {

        SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getClickLabel("programar-esta-recarga"), "sucesso_loja-servicos");
        sendGtmSimulatedEvent(simulatedGtmHit);

        // Passes the just-recharged number, value and card on, so the scheduling screen starts
        // from this recharge.
        ScheduledRechargeAddActivity.startInstance(getContext(), mMsisdn, mRechargeValue, mCreditCard);
    }

    @OnClick({R.id.linearlayout_banner_btn_1, R.id.linearlayout_banner_btn_2, R.id.linearlayout_banner_btn_3})
    public void onClickCallMcms(final View view) {

        // Only the three banner ids are bound to this handler, so buttonName always gets one of
        // the three labels; the empty default is never sent.
        String buttonName = "";
        if (view.getId() == R.id.linearlayout_banner_btn_1) {
            buttonName = "internet";
        } else if (view.getId() == R.id.linearlayout_banner_btn_2) {
            buttonName = "ligacoes";
        } else if (view.getId() == R.id.linearlayout_banner_btn_3) {
            buttonName = "mix";
        }

        // The click event is sent before the permission check, so it is counted even if the
        // permission is later denied.
        SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(getContext(), SimulatedGtmUtils.getClickLabel(buttonName), "sucesso_loja-servicos");
        sendGtmSimulatedEvent(simulatedGtmHit);

        // Show ProgressDialog
        mProgressDialog.show();

        // The progress dialog is already showing at this point. Every listener below ends by
        // dismissing it, except on a successful facade call, where the response listener dismisses
        // it.
        PermissionValidator.with(getContext())
                .setTitle(R.string.permission_camera_title)
                .setMessage(R.string.permission_camera_message)
                .setDeniedMessage(R.string.permission_camera_denied_message)
                .setPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .setOnPermissionGrantedListener(new OnPermissionGrantedListener() {

                    @Override
                    public void onPermissionGranted() {

                        // Create a new instance of the MultiRecargaMultiServicoFacade
                        mFacade = MultiRecargaMultiServicoFacade
                                .with(getActivity())
                                .setActivity(getActivity())
                                .setToken("RECHARGE " + Preferences.getString("MCMS_AUTH_TOKEN", ""))
                                .setMsisdn(mMsisdn)
                                .setOnFailureListener(new MultiRecargaMultiServicoFacade.OnFailureListener() {

                                    // A transport failure reaches this listener as an IOException
                                    // and is shown as a no-internet error.
                                    @Override
                                    public void onFailure(Request request, IOException e) {

                                        // Dismiss ProgressDialog
                                        mProgressDialog.dismiss();

                                        // Show No Internet Error Dialog
                                        AlertDialogUtils.showNoInternetErrorDialog(getContext());
                                    }
                                }).setOnResponseListener(new MultiRecargaMultiServicoFacade.OnResponseListener() {

                                    @Override
                                    public void onResponse(Response response) {

                                        // Dismiss ProgressDialog
                                        mProgressDialog.dismiss();

                                        // A successful response only closes the progress dialog.
                                        // Any other status shows an error dialog built from the
                                        // response body.
                                        if (!response.isSuccessful()) {

                                            // Show MCMS Error Dialog
                                            AlertDialogUtils.showMcmsErrorMessageDialog(getContext(), response.body());
                                        }
                                    }
                                }).build();

                        // Any exception from call() is logged and the progress dialog is dismissed.
                        try {

                            // Call it
                            mFacade.call();

                        } catch (Exception e) {
                            // An exception thrown while starting the call is logged, and the
                            // dialog is closed so the screen does not stay blocked.
                            Timber.e(e, "RechargeSuccessFragment.onClickCallMcms");
                            mProgressDialog.dismiss();
                        }
                    }
                })
                .setOnPermissionDeniedListener(new OnPermissionDeniedListener() {
                    @Override
                    public void onPermissionDenied() {

                        // When the permission is denied, the dialog is closed and nothing is
                        // called.
                        mProgressDialog.dismiss();
                    }
                })
                .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
                .validate();

    }

    // #endregion User Interaction

}
