/*
 * Runs a multi-step TV recharge purchase inside one activity class: a step for periods and plans,
 * optional movie-package and special-channel steps, and a hand-off to payment screens at checkout.
 * Each start picks a RechargeController from the step in the intent. The controller supplies the
 * layout, binds views, fires the step's Retrofit calls and reacts to continue presses, while inner
 * RestCallback classes parse the responses. A response naming a movie or special step opens a
 * fresh instance of this activity carrying the checkout object and that response, and a
 * checkout-type response routes to the payment screen it names. One MOIRechargeCheckoutObject
 * collects the user's choices, and its contract number is kept whenever the object is replaced.
 */
package br.com.bellalio.minhaoi.module.tv.recharge.payment.flow;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.recharge.CustomRechargeSnackbar;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.service.MOILegacyServices;
import br.com.bellalio.minhaoi.model.MOIRechargeBaseObject;
import br.com.bellalio.minhaoi.model.MOIRechargeBaseResponse;
import br.com.bellalio.minhaoi.model.MOIRechargeCheckoutObject;
import br.com.bellalio.minhaoi.model.MOIRechargePackage;
import br.com.bellalio.minhaoi.model.MOIRechargePeriod;
import br.com.bellalio.minhaoi.model.MOIRechargePeriodsContainer;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.tv.recharge.payment.choice.MOIPaymentChoiceActivity;
import br.com.bellalio.minhaoi.module.tv.recharge.payment.creditcard.list.MOICreditCardListActivity;
import br.com.bellalio.minhaoi.module.tv.recharge.payment.ticket.MOIConfirmRechargePaymentActivity;
import br.com.bellalio.minhaoi.module.webview.toolbar.MOIToolbarWebviewActivity;
import br.com.bellalio.minhaoi.util.DialogUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Adapter and snackbar callbacks arrive here and are forwarded to intendedCH, cast to the
 * controller type that owns the matching views, so each callback only works while that controller
 * is the active one.
 */
public class MOIRechargeFlowActivity extends MOIBaseActivity implements
        RechargePeriodSpinnerAdapter.StartpointSpinnerSelectorListener,
        CustomRechargeSnackbar.SnackbarListener,
        RechargeItemRecyclerViewAdapter.ItemSelectedListener,
        RechargeMoviePackageRecyclerAdapter.MoviePackageChooserListener,
        RechargeSpecialChannelsRecyclerAdapter.RechargeSpecialChannelListener {

    /**
     * Intent extra keys written by both launchers and read back in setupFields and
     * setupToolbarAndTitle; the checkout object travels under its own literal key instead.
     */
    public static final String ENDPOINT_STRING_KEY = "ENDPOINT_STRING_KEY";
    public static final String BILLING_TYPE_KEY = "BILLING_TYPE_KEY";
    public static final String TITLE_KEY = "TITLE_KEY";
    public static final String SUBTITLE_KEY = "SUBTITLE_KEY";
    public static final String BASE_RESPONSE_KEY = "BASE_RESPONSE_KEY";
    public static final String CURRENT_STEP_KEY = "CURRENT_STEP_KEY";
    public static final String CONTRACT_KEY = "CONTRACT_KEY";

    @BindView(R.id.moi_items_recyclerview) RecyclerView itemsRecyclerView;
    @BindView(R.id.moi_periods_spinner) Spinner spinner;
    @BindView(R.id.moi_movies_recycler) RecyclerView packagesRecyclerView;
    @BindView(R.id.snackbar) CustomRechargeSnackbar fakeSnackbar;
    @BindView(R.id.recharge_header_underline) TextView underlinedTextButton;
    @BindView(R.id.recharge_period_container) CardView rechargePeriodContainer;
    @BindView(R.id.rechargePeriodLabel) TextView rechargePeriodLabel;
    @BindView(R.id.moi_recharge_turbine_main_label) TextView turbineLabel;
    @BindView(R.id.container) RelativeLayout container;

    /**
     * Starts the first step: it carries the endpoint used by the periods request but no checkout
     * object, so the new instance begins with a fresh checkout holding only the contract number.
     */
    public static void newVanillaInstance(Context context, String contractNumber,
                                          String endpoind, String title, String subtitle,
                                          MOIRechargeBaseObject.BillingType aBillingType, RechargeStep step) {
        Intent intent = new Intent(context, MOIRechargeFlowActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(SUBTITLE_KEY, subtitle);

        intent.putExtra(BILLING_TYPE_KEY, aBillingType);
        intent.putExtra(ENDPOINT_STRING_KEY, endpoind);
        intent.putExtra(CONTRACT_KEY, contractNumber);
        intent.putExtra(CURRENT_STEP_KEY, step);
        context.startActivity(intent);
    }

    /**
     * Opens a later step (movies or special) as a new instance. The response already received is
     * attached so that step renders without a request, and no endpoint extra is set, which leaves
     * endpoint empty there.
     */
    public static void newMoviePackageInstance(Context context, MOIRechargeBaseObject.BillingType aBillingType,
                                               String title, String subtitle, RechargeStep aStep,
                                               MOIRechargeCheckoutObject checkout, String lastUsedContract, MOIRechargeBaseResponse aBaseResponse) {
        Intent intent = new Intent(context, MOIRechargeFlowActivity.class);
        intent.putExtra(TITLE_KEY, title);
        intent.putExtra(SUBTITLE_KEY, subtitle);

        intent.putExtra(BILLING_TYPE_KEY, aBillingType);
        intent.putExtra(BASE_RESPONSE_KEY, aBaseResponse);
        intent.putExtra(CURRENT_STEP_KEY, aStep);
        intent.putExtra(CONTRACT_KEY, lastUsedContract);
        intent.putExtra("EXTRA_CHECKOUT_OBJECT_KEY", checkout);
        context.startActivity(intent);
    }

    /**
     * Created on first show and then reused through show and dismiss.
     */
    public MaterialDialog loadingDialog;
    /**
     * Set when the user declines the movie-block dialog and cleared on each new plan selection.
     * While it is set, a continue press skips the dialog and the follow-up request asks for
     * special channels instead of movie packages.
     */
    public boolean moviesWarningShown;

    public MOIRechargeBaseObject.BillingType billingType;

    /**
     * Step this instance renders; onResume resets it to VANILLA after a later step was opened from
     * here.
     */
    public RechargeStep currentStep;
    public String endpoint;

    public MOIRechargeCheckoutObject currentCheckoutObject;
    public boolean hasBaseResponse;
    public MOIRechargeBaseResponse currentBaseResponse;

    /**
     * Creates the checkout object on first use so callers never get null; every other accessor in
     * the class goes through this getter.
     */
    public MOIRechargeCheckoutObject getCurrentChecoutObject() {
        if (currentCheckoutObject == null) {
            currentCheckoutObject = new MOIRechargeCheckoutObject();
        }
        return currentCheckoutObject;
    }

    /**
     * Swaps the checkout object but keeps the contract number. The old terminal is read first
     * (creating an object if none exists), then the new object is stored and the terminal written
     * back into it. With a null argument, setTerminal's getter creates a fresh object, so the
     * field is not left null. Example: the old object holds contract C and the server returns a
     * checkout without one; the replacement still ends up carrying C.
     */
    public final void setCurrentCheckoutObject(final MOIRechargeCheckoutObject checkoutObject) {
        final String lastUsedTerminal = getTerminal();
        getCurrentChecoutObject();
        currentCheckoutObject = checkoutObject;
        setTerminal(lastUsedTerminal);
    }

    /**
     * Leaves an empty checkout object that still holds the previous contract number.
     */
    public final void refreshCurrentCheckoutObject() {
        setCurrentCheckoutObject(null);
        getCurrentChecoutObject();
    }

    /**
     * Controller for currentStep, chosen in setupFields before setContentView; null when the
     * intent carried no step.
     */
    public RechargeController intendedCH;

    /**
     * Step of the most recent response. VanillaPackagesLogicController.fireRequests branches on it
     * to choose between the periods request and the checkout request.
     */
    public MOIRechargeFlowActivity.RechargeStep lastReceivedStep;

    /*Screen title and subtitle*/
    public String title;
    public String subtitle;

    /**
     * Kept so that returning to this screen can rebuild the plan views without a new request.
     */
    public ArrayList<MOIRechargePeriod> loadedPeriods;

    //region ## ACTIVITY LIFE CYCLE METHODS ##

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Fields must be set before setContentView because the layout id comes from the controller
        // that setupFields selects. The controller then binds views, and only after that can
        // handleStartup touch them.
        super.onCreate(savedInstanceState);

        final Intent startingIntent = getIntent();
        if (startingIntent.getExtras() != null) {
            setupFields(startingIntent);
        }

        setContentView(intendedCH != null ? intendedCH.getDesiredLayoutId() :
                R.layout.activity_moirecarga_container);

        intendedCH.bind(this);

        setupToolbarAndTitle();

        // handleStartup gets the callback that matches currentStep. The vanilla controller fires
        // the periods request with it; the movies and special controller renders the response from
        // the intent instead.
        intendedCH.handleStartup(getIntendedCallback(currentStep));

        setAnalyticsScreenName(getScreenName());
    }

    @Override
    public void onResume() {
        super.onResume();

        // vanillaPassed is set once this instance has launched a later step. Coming back to the
        // plans layout rebuilds the plans from loadedPeriods and discards the choices made in
        // later steps.
        if (vanillaPassed &&
                intendedCH.getDesiredLayoutId() == R.layout.activity_moirecarga_container) {
            reloadVanillaScreen();

            currentStep = RechargeStep.VANILLA;
        }

        // A controller reports a destroyed task when its call was canceled, has finished, or was
        // never built; restartTasks then prepares a new call.
        if (intendedCH.hasDestroyedTask()) {
            intendedCH.restartTasks(endpoint);
        }
    }

    @Override
    public void onDestroy() {
        // Dismissing before super.onDestroy keeps the dialog window from outliving the activity.
        // destroyTasks cancels pending calls, so their callbacks see isCanceled and skip UI work.
        hideLoadingDialog();
        intendedCH.destroyTasks();
        super.onDestroy();
    }

    //endregion

    //region ## ACTIVITY INIT METHODS ##

    public final void setupToolbarAndTitle() {
        // Uses the app name when no title extra is present; the subtitle is shown only when the
        // extra exists.
        title = getIntent().hasExtra(TITLE_KEY) ? getIntent().getStringExtra(TITLE_KEY)
                : getString(R.string.app_name);

        subtitle = getIntent().hasExtra(SUBTITLE_KEY) ?
                getIntent().getStringExtra(SUBTITLE_KEY) : null;

        if (subtitle == null) {
            setupToolbar(title);
        } else {
            setupToolbar(title, subtitle);
        }
    }

    public final void setupFields(Intent startingIntent) {
        // Defaults to empty; only the periods request reads the endpoint.
        endpoint = getIntent().hasExtra(ENDPOINT_STRING_KEY) ? getIntent().getStringExtra(ENDPOINT_STRING_KEY) : "";

        // The billing type extra is required: it is read through toString and parsed back, and
        // both launchers always put it.
        billingType = MOIRechargeBaseObject.BillingTypeFromString(startingIntent.getExtras().get(BILLING_TYPE_KEY).toString());

        // The step is taken from the intent only while currentStep is unset, and lastReceivedStep
        // starts out equal to it.
        if (currentStep == null) {
            currentStep = (RechargeStep) startingIntent.getExtras().get(CURRENT_STEP_KEY);
            lastReceivedStep = currentStep;
        }
        intendedCH = getIntendedController(currentStep);

        hasBaseResponse = getIntent().hasExtra(BASE_RESPONSE_KEY);
        if (hasBaseResponse) {
            currentBaseResponse = (MOIRechargeBaseResponse) startingIntent.getExtras().get(BASE_RESPONSE_KEY);
        }

        // The checkout extra may be absent, in which case a fresh object is left. The contract
        // extra fills the terminal only when the incoming checkout did not already carry one.
        setCurrentCheckoutObject((MOIRechargeCheckoutObject) startingIntent.getExtras().get("EXTRA_CHECKOUT_OBJECT_KEY"));

        if (getTerminal() == null) {
            setTerminal(getIntent().hasExtra(CONTRACT_KEY) ? getIntent().getStringExtra(CONTRACT_KEY) : null);
        }
    }

    //endregion

    public final RestCallback getIntendedCallback(@Nullable final RechargeStep nextStep) {
        // Maps a step to the callback that parses its response. MOVIES and SPECIAL share one
        // because both return MOIRechargeBaseResponse with the next step encoded in its type; a
        // null step gives null.
        if (nextStep != null) {
            switch (nextStep) {
                case VANILLA:
                    return new PeriodsCallback();
                case MOVIES:
                    return new MovieChannelsCallback();
                case SPECIAL:
                    return new MovieChannelsCallback();
                case CHECKOUT:
                    return new CheckoutCallback();
            }
        }
        return null;
    }

    /**
     * Only VANILLA, MOVIES and SPECIAL have controllers. MOVIES and SPECIAL share one controller
     * whose behaviour switches on currentStep.
     */
    public final RechargeController getIntendedController(@Nullable final RechargeStep nextStep) {
        if (nextStep != null) {
            switch (nextStep) {
                case VANILLA:
                    return new VanillaPackagesLogicController();
                case MOVIES:
                    return new MoviesAndSpecialLogicController();
                case SPECIAL:
                    return new MoviesAndSpecialLogicController();
                default:
                    showErrorView();
                    return null;
            }
        }
        return null;
    }

    /**
     * Steps follow one another in order: VANILLA, MOVIES, SPECIAL, CHECKOUT. CHECKOUT has no
     * successor and maps to null. The argument must be non-null, because switching on a null enum
     * throws.
     */
    public final RechargeStep getNextStepConsidering(RechargeStep currentStep) {
        switch (currentStep) {
            case VANILLA:
                return RechargeStep.MOVIES;
            case MOVIES:
                return RechargeStep.SPECIAL;
            case SPECIAL:
                return RechargeStep.CHECKOUT;
            case CHECKOUT:
            default:
                return null;
        }
    }

    /**
     * Comes from the periods response; it stays null until that response arrives.
     */
    public String channelListUrl;

    public final View.OnClickListener channelListListener() {
        return view -> {
            // Opens the web view only when the response supplied a non-empty URL; otherwise it
            // just logs.
            if (channelListUrl != null && !channelListUrl.isEmpty()) {
                MOIToolbarWebviewActivity.startInstance(this,
                        getString(R.string.moi_recharge_channels_webview_title), channelListUrl,
                        getString(R.string.moi_tv_recharge_channel_list_screen_name));
                triggerAnalyticsEventClick(view.getContext().getString(R.string.moi_recharge_lnk_lista_de_canais));
            } else {
                Timber.e(new Throwable("LINK PARA A LISTA DE CANAIS N\u00c3O VEIO NA RESPOSTA"));
            }
        };
    }

    /**
     * Button labels taken from the periods response; the movie-block dialog uses them for its
     * buttons and for their analytics labels.
     */
    public String positiveText, negativeText;

    /**
     * Accepting the dialog replaces the selected plan with the alternative package and requests
     * the next step straight away.
     */
    public final DialogInterface.OnClickListener positiveCallback(final MOIRechargePackage aPackage, final String positiveBtnText) {
        return (dialog, which) -> {
            dialog.dismiss();
            triggerAnalyticsEventClick(String.format(getString(R.string.analytics_event_generic_action_btn), positiveBtnText));

            getCurrentChecoutObject().setSelectedPlan(aPackage);
            fireMoviesAndSpecialRequest();
        };
    }

    /**
     * Declining only dismisses the dialog and sets moviesWarningShown. No request is fired, so the
     * next continue press skips the dialog and goes on to the special-channels request.
     */
    public final DialogInterface.OnClickListener negativeCallback(final String negativeBtnText) {
        return (dialog, which) -> {
            triggerAnalyticsEventClick(String.format(getString(R.string.analytics_event_generic_action_btn), negativeBtnText));

            dialog.dismiss();
            moviesWarningShown = true;
        };
    }

    public final void showLoadingDialog() {
        // Guards against showing a window on an activity that is finishing or destroyed.
        if (!isFinishing() && !isDestroyed()) {
            if (loadingDialog == null) {
                loadingDialog = DialogUtils.showLoadingDialog(this, R.string.MinhaOi_dialogTitleWait,
                        R.string.moirecharge_obtaining_packages_info_message);
            } else {
                loadingDialog.show();
            }
        }
    }

    public final void hideLoadingDialog() {
        if (loadingDialog != null) { loadingDialog.dismiss(); }
    }

    public final void showLoadingMessage() {
        showLoadingDialog();
    }

    public final void hideLoadingMesssage() {
        hideLoadingDialog();
    }


    /**
     * Caches the list for reloadVanillaScreen. Like the other forwarding methods here, it assumes
     * intendedCH is the vanilla controller, and the cast throws otherwise.
     */
    public final void setupVanillaViewsAndSnackbar(@NonNull final ArrayList<MOIRechargePeriod> aPeriodsList) {
        loadedPeriods = aPeriodsList;
        ((VanillaPackagesLogicController) intendedCH).setupViewsAndSnackbar(aPeriodsList, this);
    }

    public final void setupSpinner(@NonNull final ArrayList<MOIRechargePeriod> aPeriodsList) {
        ((VanillaPackagesLogicController) intendedCH).setupPeriodsSpinner(aPeriodsList, this);
    }

    /**
     * MOVIES selects the movie-package adapter; any other step gets the special-channel adapter.
     */
    public final void setupMoviesAdaptedList(@NonNull final RechargeStep step,@Nullable final ArrayList<MOIRechargeBaseObject> aList) {
        ((MoviesAndSpecialLogicController) intendedCH).setupList(step.equals(RechargeStep.MOVIES), aList);
    }

    /**
     * Results, loading and error are three exclusive states. Each view is null-checked because not
     * every controller layout contains all of them.
     */
    public final void showResults() {
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (mErrorViewConstraintLayout != null) {
            mErrorViewConstraintLayout.setVisibility(View.GONE);
        }
        if (container != null) {
            container.setVisibility(View.VISIBLE);
        }
    }

    public final void showLoadingView() {
        if (container != null) {
            container.setVisibility(View.GONE);
        }
        if (mErrorViewConstraintLayout != null) {
            mErrorViewConstraintLayout.setVisibility(View.GONE);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.VISIBLE);
        }
    }

    public final void showErrorView() {
        // Pending calls are canceled first, so a late response cannot replace the error view.
        intendedCH.destroyTasks();

        if (container != null) {
            container.setVisibility(View.GONE);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(View.GONE);
        }
        if (mErrorViewConstraintLayout != null) {
            mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void errorRetryBtnPressed() {
        super.errorRetryBtnPressed();
        // Retry repeats the request that led to the failure. The plans screen refetches periods;
        // the movies and special screen retries the request for the step after currentStep
        // (SPECIAL after MOVIES, checkout after SPECIAL).
        intendedCH.fireRequests(getIntendedCallback(intendedCH instanceof VanillaPackagesLogicController
                ? RechargeStep.VANILLA : getNextStepConsidering(currentStep)));
    }

    //region POSSIBLE COMMON INTERFACE METHODS/CALLBACKS
    //Starting with Vanilla Packages
    public boolean mFirstSpinnerSelection = true;

    //Spinner selection means refreshing info on UI
    @Override
    public void spinnerItemClicked(@NonNull MOIRechargePeriod aPeriod, boolean isChanged) {
        // The first changed selection is not reported and only clears mFirstSpinnerSelection;
        // later changes log the period name. The initial call from setupPeriodsSpinner passes
        // isChanged as false, so it logs nothing.
        if (isChanged && !mFirstSpinnerSelection) {
            triggerAnalyticsEventClick(String.format(getString(R.string.analytics_event_generic_action_btn),
                    aPeriod.getName()));
        } else if (isChanged) {
            mFirstSpinnerSelection = false;
        }

        // Switching periods clears every item's selected flag so no stale plan shows as chosen;
        // refreshUi also resets the snackbar.
        for (MOIRechargePackage recharge : aPeriod.getRechargeItems()) {
            recharge.setSelected(false);
        }

        ((VanillaPackagesLogicController) intendedCH).refreshUi(aPeriod, this);
    }

    /**
     * The vanilla controller records the tapped item as the selected plan.
     */
    @Override
    public void reportSubItemSelected(@Nullable final MOIRechargeBaseObject item) {
        ((VanillaPackagesLogicController) intendedCH).reportItemSelected(item, this);
    }

    //Continuing with callbacks from CustomSnackBar
    @Override
    public void onContinue(@Nullable final MOIRechargeCheckoutObject checkout) {
        //pass checkout updated info
        setCurrentCheckoutObject(checkout);
        // The checkout is stored first because the controller's onContinue, and the requests it
        // fires, read the activity's checkout object rather than the argument.
        intendedCH.onContinue(checkout, this);
    }

    //Starting MoviesAndSpecial callbacks
    @Override
    public void moviePackageSelected(@NonNull MOIRechargeBaseObject selectedPackage, boolean isSelectingPackage) {
        ((MoviesAndSpecialLogicController) intendedCH).moviePackageSelected(selectedPackage, isSelectingPackage);
    }

    /**
     * Adds the channel to the checkout through the movies and special controller.
     */
    @Override
    public void onChannelAdded(@NonNull MOIRechargeBaseObject channel) {
        ((MoviesAndSpecialLogicController) intendedCH).onChanelAdded(channel);
    }

    /**
     * Removes the channel from the checkout through the movies and special controller.
     */
    @Override
    public void onChannelRemoved(@NonNull MOIRechargeBaseObject channel) {
        ((MoviesAndSpecialLogicController) intendedCH).onChanelRemoved(channel);
    }

    /**
     * Requires a selected plan, which VanillaPackagesLogicController.onContinue checks. A plan
     * that blocks movie packages shows a confirmation dialog once, offering the plan's alternative
     * package stamped with the current billing type so it matches the other items; otherwise the
     * next step is requested directly.
     */
    public final void handleVanillaContinue() {
        MOIRechargePackage selectedPackage = getCurrentChecoutObject().getSelectedPlan();
        boolean shouldBlockMovies = selectedPackage.shouldBlockMoviePackages();
        if (shouldBlockMovies && !moviesWarningShown) {
            MOIRechargePackage packageInCaseOfCancel = selectedPackage.getPackageInCaseOfForbidden();
            packageInCaseOfCancel.setBillingType(billingType);

            triggerAnalyticsEventSee(getString(R.string.moi_tv_recharge_plan_change_modal_name));

            DialogUtils.showDialog(this.mContext, getString(R.string.moi_recharge_movie_packages_title),
                    Html.fromHtml(selectedPackage.getMoviesErrorMsg()), positiveText,
                    positiveCallback(packageInCaseOfCancel, positiveText), negativeText,
                    negativeCallback(negativeText));
        } else {
            fireMoviesAndSpecialRequest();
        }
    }

    /**
     * A new movies and special controller is built only to issue this request. With currentStep
     * still VANILLA its next step is MOVIES, so the movie or special-channel call is sent, and
     * intendedCH stays the vanilla controller.
     */
    public final void fireMoviesAndSpecialRequest() {
        showLoadingMessage();
        new MoviesAndSpecialLogicController().fireRequests(new MovieChannelsCallback());
    }

    //endregion

    //region ## COMMON CALLBACK AND HANDLER METHODS ##

    public final void handleCheckoutCallFlow() {
        //fires the checkout request through the current controller
        intendedCH.fireRequests(getIntendedCallback(RechargeStep.CHECKOUT));
    }

    /**
     * A Retrofit Call can be executed only once, so this field is rebuilt after use.
     */
    public Call<MOIRechargeBaseResponse> checkoutCall;

    /**
     * Builds the validatePayment request on first use, for the current terminal and checkout
     * object. An already-executed call is dropped and rebuilt through the recursive call, so each
     * retry sends a fresh request with the checkout state as it stands at that moment.
     */
    public Call<MOIRechargeBaseResponse> getCheckoutCall() {
        if (checkoutCall == null) {
            checkoutCall = new MOILegacyRestFactory(this).getServices().getRechargeResponse(getTerminal(), "validatePayment", currentCheckoutObject);
        } else {
            if (checkoutCall.isExecuted()) {
                checkoutCall = null;
                getCheckoutCall();
            }
        }
        return checkoutCall;
    }

    /**
     * The contract number lives inside the checkout object, so it survives replacements made
     * through setCurrentCheckoutObject.
     */
    public String getTerminal() {
        return getCurrentChecoutObject().getContractNumber();
    }

    public void setTerminal(String terminal) {
        getCurrentChecoutObject().setContractNumber(terminal);
    }

    //endregion

    //region ## INNER HELPER APP STACK HANDLERS ##

    public final void reloadVanillaScreen() {
        // Views are rebuilt from the cached periods first; the checkout is then reset so the next
        // request starts without earlier choices but keeps the same contract.
        if (loadedPeriods != null) { setupVanillaViewsAndSnackbar(loadedPeriods); }
        //Reset the checkout object (keeping the terminal) before a new request
        refreshCurrentCheckoutObject();
    }

    //endregion

    //region ## ENUMS AND CALLBACKS ##

    public enum RechargeStep {
        /**
         * Declaration order is the flow order that getNextStepConsidering follows.
         */
        VANILLA, MOVIES, SPECIAL, CHECKOUT
    }

    /**
     * Per-step strategy. getDesiredLayoutId is read before setContentView, bind runs right after
     * it, and handleStartup runs once in onCreate; destroyTasks, hasDestroyedTask and restartTasks
     * pair with onDestroy and onResume.
     */
    public interface RechargeController {
        void bind(MOIBaseActivity activity);

        void destroyTasks();

        void fireRequests(RestCallback callback);

        int getDesiredLayoutId();

        String getScreenName(Context context);

        void handleStartup(RestCallback callback);

        boolean hasDestroyedTask();

        void onContinue(MOIRechargeCheckoutObject checkout, MOIRechargeFlowActivity activity);

        void restartTasks(String anEndpoint);
    }

    /**
     * Set when a movie or special step was opened from this instance; onResume reads it to reset
     * the plans screen.
     */
    public boolean vanillaPassed;

    public class PeriodsCallback extends RestCallback<MOIRechargePeriodsContainer> {
        /**
         * Private, so instances come only from getIntendedCallback.
         */
        private PeriodsCallback() {}

        @Override
        public void onSuccess(Call<MOIRechargePeriodsContainer> call,
                              Response<MOIRechargePeriodsContainer> response) {
            // A canceled call or missing body shows the error view. Otherwise every period and its
            // items get this screen's billing type before display, because later code, such as the
            // CONTROL check in setupPeriodsSpinner, reads it from these objects.
            if (!call.isCanceled() && response.body() != null) {
                final MOIRechargePeriodsContainer periodsList = response.body();
                if (periodsList != null && periodsList.getRechargePeriods() != null) {
                    for (MOIRechargePeriod period : periodsList.getRechargePeriods()) {
                        period.setBillingType(billingType);
                        for (MOIRechargeBaseObject object : period.getRechargeItems()) {
                            object.setBillingType(billingType);
                        }
                    }
                    // Dialog labels and the channel list URL come only from this response, so they
                    // exist only after the periods have loaded.
                    positiveText = periodsList.getPositiveButton();
                    negativeText = periodsList.getNegativeButton();
                    channelListUrl = periodsList.getChannelListURL();

                    getCurrentChecoutObject();

                    // Marking VANILLA makes later fireRequests calls on the plans screen refetch
                    // periods until another response changes the step.
                    lastReceivedStep = RechargeStep.VANILLA;
                    setupVanillaViewsAndSnackbar(periodsList.getRechargePeriods());
                }
            } else {
                showErrorView();
            }
        }

        @Override
        public void onError(Call<MOIRechargePeriodsContainer> call,
                                Response<MOIRechargePeriodsContainer> response) {
            // Like every error and failure path here, it ignores canceled calls.
            onErrorDefaultHandling(call.isCanceled());
        }

        @Override
        public void onFailure(Call<MOIRechargePeriodsContainer> call, Throwable t) {
            onFailiureDefaultHandling(call.isCanceled(), t);
        }
    }

    public class MovieChannelsCallback extends RestCallback<MOIRechargeBaseResponse> {
        @Override
        public void onSuccess(Call<MOIRechargeBaseResponse> call,
                              Response<MOIRechargeBaseResponse> response) {
            // The loading dialog is dismissed first, before any of the branches below runs.
            hideLoadingMesssage();
            final MOIRechargeBaseResponse movieChanelResponseBase = response.body();
            if (movieChanelResponseBase != null) {
                // The server returns the updated checkout, which replaces the local one while
                // keeping the contract number.
                setCurrentCheckoutObject(movieChanelResponseBase.getCheckoutObject());
                final MOIRechargeBaseResponse.ResponseType type = movieChanelResponseBase.getType();

                lastReceivedStep = movieChanelResponseBase.getRechargeStepFromType();

                // Movie or special responses open a new instance for that step with this response
                // attached, after its objects get the current billing type. vanillaPassed marks
                // that coming back here should reset the plans screen.
                if (type.equals(MOIRechargeBaseResponse.ResponseType.MOVIE) ||
                        type.equals(MOIRechargeBaseResponse.ResponseType.SPECIAL)) {
                    for (MOIRechargeBaseObject movie : movieChanelResponseBase.getObjects()) {
                        movie.setBillingType(billingType);
                    }

                    newMoviePackageInstance(MOIRechargeFlowActivity.this,
                            billingType, title, subtitle,
                            movieChanelResponseBase.getRechargeStepFromType(), getCurrentChecoutObject(),
                            getTerminal(), movieChanelResponseBase);

                    vanillaPassed = true;
                } else {
                    // Payment, card or bank-slip responses go on to checkout through the current
                    // controller; other types, PACKAGE included, stop here.
                    if (!type.equals(MOIRechargeBaseResponse.ResponseType.PACKAGE) &&
                            isCheckoutScreen(type)) {
                        handleCheckoutCallFlow();
                    }
                }
            } else {
                // A null body is routed to onFailure, so the user sees the error view.
                onFailure(call, new Throwable("Response with empty body!"));
            }
        }

        @Override
        public void onError(Call<MOIRechargeBaseResponse> call,
                                Response<MOIRechargeBaseResponse> response) {
            onErrorDefaultHandling(call.isCanceled());
        }

        @Override
        public void onFailure(Call<MOIRechargeBaseResponse> call, Throwable t) {
            onFailiureDefaultHandling(call.isCanceled(), t);
        }
    }

    public class CheckoutCallback extends RestCallback<MOIRechargeBaseResponse> {
        @Override
        public void onSuccess(Call<MOIRechargeBaseResponse> call, Response<MOIRechargeBaseResponse> response) {
            // A null response is tolerated, and a missing body is handled as an error.
            final MOIRechargeBaseResponse checkoutResponse = response == null ? null : response.body();
            if (checkoutResponse != null) {
                setCurrentCheckoutObject(checkoutResponse.getCheckoutObject());
                hideLoadingDialog();

                lastReceivedStep = checkoutResponse.getRechargeStepFromType();

                // Routes on the response type to payment choice, the card list, or bank-slip
                // confirmation, each given the checkout object just stored; other types leave the
                // user on this screen.
                switch (checkoutResponse.getType()) {
                    case PAYMENT:
                        MOIPaymentChoiceActivity.newInstance(MOIRechargeFlowActivity.this, currentCheckoutObject);
                        break;
                    case CARD:
                        MOICreditCardListActivity.newInstance(MOIRechargeFlowActivity.this, currentCheckoutObject);
                        break;
                    case BANKSLIP:
                        MOIConfirmRechargePaymentActivity.newInstance(MOIRechargeFlowActivity.this,
                                MOIConfirmRechargePaymentActivity.PaymentType.TICKET, currentCheckoutObject, null);
                        break;
                    default:
                        break;
                }
            } else {
                onErrorDefaultHandling(call.isCanceled());
            }
        }

        @Override
        public void onError(Call<MOIRechargeBaseResponse> call, Response<MOIRechargeBaseResponse> response) {
            onErrorDefaultHandling(call.isCanceled());
        }

        @Override
        public void onFailure(Call<MOIRechargeBaseResponse> call, Throwable t) {
            onFailiureDefaultHandling(call.isCanceled(), t);
        }
    }

    /**
     * These are exactly the response types that CheckoutCallback routes to a payment screen.
     */
    public final boolean isCheckoutScreen(MOIRechargeBaseResponse.ResponseType checkoutType) {
        return checkoutType.equals(MOIRechargeBaseResponse.ResponseType.CARD) ||
                checkoutType.equals(MOIRechargeBaseResponse.ResponseType.BANKSLIP) ||
                checkoutType.equals(MOIRechargeBaseResponse.ResponseType.PAYMENT);
    }

    /**
     * Canceled calls come from destroyTasks, so they are ignored rather than showing an error on a
     * screen that is closing or already showing one.
     */
    public final void onErrorDefaultHandling(final boolean isCanceled) {
        if (!isCanceled) {
            hideLoadingMesssage();
            Timber.e(new Exception("OnDefaultErrorFromCall"));
            showErrorView();
        }
    }

    public final void onFailiureDefaultHandling(final boolean isCanceled, Throwable t) {
        if (!isCanceled) {
            hideLoadingMesssage();
            Timber.e(t);
            showErrorView();
        }
    }

    /**
     * The name comes from the active controller, so it follows the step this instance renders.
     */
    public final String getScreenName() {
        return intendedCH.getScreenName(this);
    }

    //endregion

    //region ## CONTROLLERS ##

    public class MoviesAndSpecialLogicController implements RechargeController {
        /**
         * Set by destroyTasks and cleared when a new call is built; together with the call's own
         * state it decides hasDestroyedTask.
         */
        public boolean isDestroyed;
        public Call<MOIRechargeBaseResponse> moviesAndChannelsCall;

        @Override
        public void handleStartup(RestCallback callback) {
            // No request is sent at startup: the list comes from the response passed in the
            // intent, and the callback argument is unused.
            if (hasBaseResponse) {
                setupMoviesAdaptedList(currentStep, currentBaseResponse.getObjects());
            }
        }

        @Override
        public void fireRequests(RestCallback callback) {
            // A null callback sends nothing. When the next step is MOVIES or SPECIAL (from VANILLA
            // or MOVIES), the movie or special-channel call is used and rebuilt if already
            // executed; from SPECIAL, whose next step is CHECKOUT, the checkout call is sent.
            if (callback != null) {
                showLoadingDialog();
                final RechargeStep nextStep = getNextStepConsidering(currentStep);
                if (nextStep != RechargeStep.MOVIES && nextStep != RechargeStep.SPECIAL) {
                    getCheckoutCall().enqueue(callback);
                } else {
                    if (getMoviesAndChannelsCall().isExecuted()) {
                        moviesAndChannelsCall = null;
                    }
                    getMoviesAndChannelsCall().enqueue(callback);
                }
            }
        }

        @Override
        public String getScreenName(Context context) {
            // Steps other than MOVIES and SPECIAL get an empty screen name.
            return currentStep == RechargeStep.MOVIES
                    ? context.getString(R.string.moi_recharge_screen_name_movies)
                    : currentStep == RechargeStep.SPECIAL
                    ? context.getString(R.string.moi_recharge_screen_name_special) : "";
        }

        @Override
        public boolean hasDestroyedTask() {
            // Returns false only while a built call is still pending, that is not destroyed, not
            // canceled and not executed.
            if (!isDestroyed) {
                if (moviesAndChannelsCall != null && !moviesAndChannelsCall.isCanceled()
                        && !moviesAndChannelsCall.isExecuted()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void restartTasks(String anEndpoint) {
            // Only the SPECIAL step rebuilds its call, and it does not enqueue it.
            if (currentStep == RechargeStep.SPECIAL) {
                moviesAndChannelsCall = null;
                getMoviesAndChannelsCall();
            }
        }

        /**
         * Built on first use for the current terminal and checkout object. The request name is
         * fixed when the call is built, so a later change to moviesWarningShown affects only calls
         * built afterwards. currentStep must have a successor, since its next step is compared
         * with equals.
         */
        public Call<MOIRechargeBaseResponse> getMoviesAndChannelsCall() {
            if (moviesAndChannelsCall == null) {
                final MOILegacyServices services = new MOILegacyRestFactory(MOIRechargeFlowActivity.this).getServices();
                //Movie packages are requested only when movies come next and the warning wasn't declined
                moviesAndChannelsCall = services.getRechargeResponse(getTerminal(),
                        getNextStepConsidering(currentStep).equals(RechargeStep.MOVIES) && !moviesWarningShown
                                ? "moviepackages" : "specialchannels",
                        getCurrentChecoutObject());
                // A freshly built call clears the destroyed flag.
                isDestroyed = false;
            }
            return moviesAndChannelsCall;
        }

        @Override
        public void bind(MOIBaseActivity activity) {
            activity.handleButterknife();
        }

        @Override
        public void destroyTasks() {
            isDestroyed = true;
            // Cancels the call the current step uses, taken through its getter.
            MOIRetrofitUtils.executeCancel(currentStep == RechargeStep.CHECKOUT
                    ? getCheckoutCall() : getMoviesAndChannelsCall());
        }

        @Override
        public void onContinue(MOIRechargeCheckoutObject checkout, MOIRechargeFlowActivity activity) {
            // MOVIES requires a movie package in the checkout; moviePackageSelected stores one for
            // any adapter choice, the opt-out row included. SPECIAL proceeds with any set of
            // channels, including none.
            switch (currentStep) {
                case MOVIES:
                    if (checkout.getSelectedMoviePackage() != null) {
                        fireRequests(getIntendedCallback(getNextStepConsidering(currentStep)));
                        break;
                    }
                    throwSelectItemError(activity);
                    break;
                case SPECIAL:
                    fireRequests(getIntendedCallback(getNextStepConsidering(currentStep)));
                    break;
                default:
                    break;
            }
        }

        public final void throwSelectItemError(MOIRechargeFlowActivity activity) {
            DialogUtils.showErrorDialog(activity, title,
                    getString(R.string.moi_recharge_select_option_warning)).show();
        }

        /**
         * Chooses the adapter for the step, refreshes the snackbar from the checkout, sets the
         * header label for the step, and then reveals the results.
         */
        public void setupList(boolean isMovies, List<MOIRechargeBaseObject> aList) {
            final LinearLayoutManager manager = new LinearLayoutManager(MOIRechargeFlowActivity.this,
                    LinearLayoutManager.VERTICAL, false);
            RecyclerView.Adapter adapter;
            if (isMovies) {
                adapter = new RechargeMoviePackageRecyclerAdapter(aList, MOIRechargeFlowActivity.this);
            } else {
                adapter = new RechargeSpecialChannelsRecyclerAdapter(aList, MOIRechargeFlowActivity.this,
                        getScreenName(MOIRechargeFlowActivity.this));
            }
            packagesRecyclerView.setLayoutManager(manager);
            packagesRecyclerView.setAdapter(adapter);

            fakeSnackbar.updateSnackbar(getCurrentChecoutObject(), MOIRechargeFlowActivity.this,
                    getScreenName(MOIRechargeFlowActivity.this));

            turbineLabel.setText(getString(currentStep.equals(RechargeStep.MOVIES)
                    ? R.string.movie_packages_header : R.string.special_packages_header));
            showResults();
        }

        /**
         * The choice is stored even when opting out; the analytics label is the package name or
         * the opt-out string.
         */
        public void moviePackageSelected(MOIRechargeBaseObject selectedPackage, boolean isSelectingPackage) {
            getCurrentChecoutObject().setSelectedMoviePackage(selectedPackage);
            fakeSnackbar.updateSnackbar(getCurrentChecoutObject(), MOIRechargeFlowActivity.this,
                    getScreenName(MOIRechargeFlowActivity.this));

            final String label = isSelectingPackage ? selectedPackage.getName()
                    : getString(R.string.moi_recharge_wont_select_movie_package);
            triggerAnalyticsEventSelected(String.format(getString(R.string.analytics_event_generic_action_btn), label));
        }

        /**
         * The snackbar is refreshed after each add so its summary follows the checkout.
         */
        public void onChanelAdded(MOIRechargeBaseObject channel) {
            getCurrentChecoutObject().addSpecialChannel(channel);
            fakeSnackbar.updateSnackbar(getCurrentChecoutObject(), MOIRechargeFlowActivity.this,
                    getScreenName(MOIRechargeFlowActivity.this));
        }

        /**
         * The snackbar is refreshed after each removal so its summary follows the checkout.
         */
        public void onChanelRemoved(MOIRechargeBaseObject channel) {
            getCurrentChecoutObject().removeSpecialChannel(channel);
            fakeSnackbar.updateSnackbar(getCurrentChecoutObject(), MOIRechargeFlowActivity.this,
                    getScreenName(MOIRechargeFlowActivity.this));
        }

        @Override
        public int getDesiredLayoutId() {
            return R.layout.activity_moirecharge_movie_channels_package_selector;
        }
    }

    public class VanillaPackagesLogicController implements RechargeController {
        public boolean isDestroyed;
        /**
         * Passed to the next item adapter and cleared right after, so it applies to one refresh
         * only.
         */
        public MOIRechargeBaseObject packageToForceSelection;
        public Call<MOIRechargePeriodsContainer> periodsCall;

        @Override
        public void handleStartup(RestCallback callback) {
            // The plans step always starts with a request.
            fireRequests(callback);
        }

        @Override
        public void fireRequests(RestCallback callback) {
            // Branches on lastReceivedStep. VANILLA refetches periods, rebuilding an executed call
            // and showing the full-screen loading view; CHECKOUT sends the checkout call with
            // CheckoutCallback whatever callback was passed; any other step does nothing.
            if (lastReceivedStep == RechargeStep.VANILLA) {
                if (getPeriodsCall(endpoint).isExecuted()) {
                    periodsCall = null;
                }
                showLoadingView();
                getPeriodsCall(endpoint).enqueue(callback);
            } else if (lastReceivedStep == RechargeStep.CHECKOUT) {
                getCheckoutCall().enqueue(getIntendedCallback(RechargeStep.CHECKOUT));
            }
        }

        @Override
        public String getScreenName(Context context) {
            return context.getString(R.string.moi_recharge_screen_name_vanilla_packages);
        }

        @Override
        public boolean hasDestroyedTask() {
            if (!isDestroyed) {
                // Same rule as the movies and special controller: false only while the periods
                // call is still pending.
                if (periodsCall != null && !periodsCall.isCanceled() && !periodsCall.isExecuted()) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public void restartTasks(String anEndpoint) {
            // Builds a fresh periods call for the given endpoint without enqueueing it, unless the
            // current call is still live (an executed one is rebuilt by fireRequests).
            if (periodsCall == null || periodsCall.isCanceled()) {
                periodsCall = null;
                getPeriodsCall(anEndpoint);
            }
        }

        /**
         * Built once per call for the given endpoint; later calls return the same object, even for
         * another endpoint, until the field is cleared.
         */
        public final Call<MOIRechargePeriodsContainer> getPeriodsCall(String anEndpoint) {
            if (periodsCall == null) {
                periodsCall = new MOILegacyRestFactory(MOIRechargeFlowActivity.this).getServices().getRechargePeriods(anEndpoint);
                isDestroyed = false;
            }
            return periodsCall;
        }

        @Override
        public void bind(MOIBaseActivity activity) {
            activity.handleButterknife();
        }

        @Override
        public void destroyTasks() {
            // Marks the controller destroyed before canceling the periods call.
            isDestroyed = true;
            MOIRetrofitUtils.executeCancel(periodsCall);
        }

        @Override
        public void onContinue(MOIRechargeCheckoutObject checkout, MOIRechargeFlowActivity activity) {
            // A null checkout is ignored. Without a selected plan the user gets a warning dialog
            // instead of moving on.
            if (checkout != null) {
                if (checkout.getSelectedPlan() != null) {
                    handleVanillaContinue();
                } else {
                    final Context context = MOIRechargeFlowActivity.this;
                    DialogUtils.showErrorDialog(context,
                            context.getString(R.string.moi_recharge_channel_packages_title),
                            getString(R.string.moi_recharge_select_channel_warning)).show();
                }
            }
        }

        public final void setupPeriodsSpinner(ArrayList<MOIRechargePeriod> aPeriodsList, MOIRechargeFlowActivity activity) {
            // The adapter also acts as the spinner's item-selected listener.
            final RechargePeriodSpinnerAdapter adapter = RechargePeriodSpinnerAdapter.newAdapter(mContext,
                    R.layout.simple_spinner_dropdown_item, aPeriodsList, activity);
            spinner.setAdapter(adapter);
            spinner.setOnItemSelectedListener(adapter);

            // The list is non-empty here because setupViewsAndSnackbar checks it. The first period
            // is shown at once with isChanged false, so no analytics fire, and CONTROL billing
            // hides the period chooser.
            final MOIRechargePeriod firstPeriod = aPeriodsList.get(0);
            if (firstPeriod != null) {
                spinnerItemClicked(firstPeriod, false);
                if (firstPeriod.getBillingType().equals(MOIRechargeBaseObject.BillingType.CONTROL)) {
                    if (rechargePeriodContainer != null) {
                        rechargePeriodContainer.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * The snackbar is reset and a new adapter is built on each period change.
         */
        public void refreshUi(MOIRechargePeriod aPeriod, MOIRechargeFlowActivity activity) {
            clearSelection(activity);
            itemsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            itemsRecyclerView.setAdapter(new RechargeItemRecyclerViewAdapter(aPeriod.getRechargeItems(),
                    activity, packageToForceSelection));
            itemsRecyclerView.setNestedScrollingEnabled(false);
            packageToForceSelection = null;
        }

        public void setupViewsAndSnackbar(ArrayList<MOIRechargePeriod> aPeriodsList, MOIRechargeFlowActivity activity) {
            // A null or empty list counts as an error, since there is nothing to choose; otherwise
            // the snackbar starts with no checkout.
            if (aPeriodsList != null && !aPeriodsList.isEmpty()) {
                underlinedTextButton.setText(Html.fromHtml(getString(R.string.ver_lista_de_canais)));
                InstrumentationCallbacks.setOnClickListenerCalled(underlinedTextButton, channelListListener());
                fakeSnackbar.updateSnackbar(null, activity, getScreenName(activity));
                setupSpinner(aPeriodsList);
                showResults();
            } else {
                showErrorView();
            }
        }

        public void clearSelection(MOIRechargeFlowActivity activity) {
            fakeSnackbar.updateSnackbar(null, activity, getScreenName(activity));
        }

        /**
         * Assumes the item is a MOIRechargePackage. A new plan choice re-enables the movie-block
         * dialog.
         */
        public void reportItemSelected(MOIRechargeBaseObject item, MOIRechargeFlowActivity activity) {
            triggerAnalyticsEventSelected(String.format(getString(R.string.analytics_event_generic_action_btn),
                    item.getName()));
            getCurrentChecoutObject().setSelectedPlan((MOIRechargePackage) item);
            moviesWarningShown = false;
            fakeSnackbar.updateSnackbar(getCurrentChecoutObject(), activity, getScreenName(activity));
        }

        @Override
        public int getDesiredLayoutId() {
            // Same layout that onCreate falls back to when there is no controller.
            return R.layout.activity_moirecarga_container;
        }
    }

    //endregion

}
