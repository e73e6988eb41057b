/*
 * Main recharge screen. It checks two runtime permissions one after the other, fetches home data,
 * caches it, and fills the screen with cards chosen by what the caches hold. makeRequest asks for
 * READ_PHONE_STATE and then GET_ACCOUNTS, and the activity itself receives the final grant or
 * denial. A grant enqueues the home call with HomeRestCallback, whose success stores the body in
 * HomeCache, saves any MIP token into Preferences and runs initializeUi. A DynamicBox overlay
 * shows the loading and error states, and its retry buttons rerun makeRequest from the permission
 * checks.
 */
package br.com.bellalio.recarga.ui.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.recarga.cache.ConfigurationCache;
import br.com.bellalio.recarga.cache.CustomerCache;
import br.com.bellalio.recarga.cache.FastRechargeCache;
import br.com.bellalio.recarga.cache.HomeCache;
import br.com.bellalio.recarga.cache.RechargeValueCache;
import br.com.bellalio.recarga.model.SimulatedGtmHit;
import br.com.bellalio.recarga.model.aggregation.HomeAggregation;
import br.com.bellalio.recarga.network.RestCallback;
import br.com.bellalio.recarga.network.RestFactory;
import br.com.bellalio.recarga.ui.activity.base.BaseActivity;
import br.com.bellalio.recarga.ui.dialog.DefaultProgressDialog;
import br.com.bellalio.recarga.ui.fragment.BalanceFragment;
import br.com.bellalio.recarga.ui.fragment.RechargeFastListFragment;
import br.com.bellalio.recarga.ui.fragment.RechargeMonthLimitFragment;
import br.com.bellalio.recarga.ui.fragment.RechargeValueGridFragment;
import br.com.bellalio.recarga.ui.fragment.base.BaseFragment;
import br.com.bellalio.recarga.util.DynamicBoxUtils;
import br.com.bellalio.recarga.util.MultiRecargaMultiServicoFacade;
import br.com.bellalio.recarga.util.Preferences;
import br.com.bellalio.recarga.util.RetrofitUtils;
import br.com.bellalio.recarga.util.SimulatedGtmUtils;
import br.com.bellalio.commons.permission.PermissionValidator;
import br.com.bellalio.commons.permission.listener.DefaultOnPermissionRationaleShouldBeShownListener;
import br.com.bellalio.commons.permission.listener.OnPermissionDeniedListener;
import br.com.bellalio.commons.permission.listener.OnPermissionGrantedListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.orhanobut.hawk.Hawk;

import mehdi.sakout.dynamicbox.DynamicBox;

import retrofit.Call;
import retrofit.Response;
import retrofit.Retrofit;

import timber.log.Timber;

public class HomeActivity extends BaseActivity implements OnPermissionGrantedListener, OnPermissionDeniedListener {

    // region Public Methods
    public static void startInstance(Context context) {
        // Uses an empty string when no MSISDN has been saved, then delegates to the overload that
        // puts it under ARGS_MSISDN.
        String msisdn = Preferences.getString("PREFERENCE_MSISDN", "");
        startInstance(context, msisdn);
    }

    public static void startInstanceClearTop(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        Bundle args = new Bundle();
        String msisdn = Preferences.getString("PREFERENCE_MSISDN", "");
        args.putString("ARGS_MSISDN", msisdn);
        intent.putExtras(args);
        // If a HomeActivity is already in the task, the activities above it are closed instead of
        // a new copy being pushed on top.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public static void startInstance(Context context, String msisdn) {
        Intent intent = new Intent(context, HomeActivity.class);
        Bundle args = new Bundle();
        args.putString("ARGS_MSISDN", msisdn);
        intent.putExtras(args);
        context.startActivity(intent);
    }
    // endregion

    // region Private Fields

    @BindView(R.id.relativelayout_dynamic_box)
    RelativeLayout dynamicBoxLinearLayout;

    @BindView(R.id.container_cards)
    LinearLayout containerLinearLayout;

    @BindView(R.id.fragment_bottom_new_recharge)
    FrameLayout bottomFragment;

    /**
     * Overlay drawn over dynamicBoxLinearLayout that switches between loading, error and hidden
     * states.
     */
    private DynamicBox mDynamicBox;

    private MultiRecargaMultiServicoFacade mFacade;

    /**
     * Held so that onDestroy can cancel the pending home request.
     */
    private Call<HomeAggregation> mHomeRestCall;

    private String mMsisdn;


    private DefaultProgressDialog mProgressDialog;
    // endregion

    // region Public Methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout, toolbar and menu ids come from the recarga R, while the @BindView ids use
        // the imported minhaoi R.
        setContentView(br.com.bellalio.recarga.R.layout.activity_home);

        // Must bind before initializeDynamicBox, which wraps dynamicBoxLinearLayout.
        ButterKnife.bind(this);

        loadExtras();
        initializeToolbar(br.com.bellalio.recarga.R.id.toolbar);
        initializeDynamicBox();
        makeRequest();

        mProgressDialog = new DefaultProgressDialog(this);
    }

    private void loadExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                mMsisdn = extras.getString("ARGS_MSISDN");
            }
        }
    }

    private void initializeUi() {
        // Removes the loading overlay before the cards are added.
        mDynamicBox.hideAll();

        // Se você conseguiu chegar nesse ponto, significa que chamou o /home
        if (HomeCache.getInstance().get() != null) {

            // Cards are added in this order: month limit, value grid, fast recharges. Each one is
            // added only when its cache holds data.
            if (CustomerCache.getInstance().get() != null) {
                // Coloque no container
                RechargeMonthLimitFragment fragmentMonthLimit = RechargeMonthLimitFragment.newInstance();
                putFragment(containerLinearLayout, fragmentMonthLimit);
            }

            // An empty value list is treated like a null one. No grid is added, and a plain screen
            // hit is sent instead of a product impression.
            if (RechargeValueCache.getInstance().get() != null && !RechargeValueCache.getInstance().get().isEmpty()) {
                RechargeValueGridFragment fragmentRechargeGrid = RechargeValueGridFragment.newInstance();
                putFragment(containerLinearLayout, fragmentRechargeGrid);

                // enviando a impressão dos valores de recarga para o GTM
                SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getScreenViewWithProductImpression(this, RechargeValueCache.getInstance().get(), "Recarga", "Recarga Comum", "Oi M\u00f3vel", "Meu Oi", "1", "Recarga", "1");
                sendGtmSimulatedEvent(simulatedGtmHit);

            } else {
                // Como não há valores de recarga, envia apenas o screen hit
                sendScreenHit("Recarga");
            }

            if (FastRechargeCache.getInstance().get() != null && !FastRechargeCache.getInstance().get().isEmpty()) {
                RechargeFastListFragment fragmentFastRecharges = RechargeFastListFragment.newInstance();
                putFragment(containerLinearLayout, fragmentFastRecharges);
            }

            // The balance fragment always goes into the bottom container, whichever cards were
            // added above.
            replaceFragmentAnimated(br.com.bellalio.recarga.R.id.fragment_bottom_new_recharge, BalanceFragment.newInstance());

        } else {
            // HomeCache holds whatever onSuccess stored, so a success response with a null body
            // ends up here.
            showUnexpectedErrorHandler();
        }

    }

    private void replaceFragmentAnimated(int containerViewId, BaseFragment fragment) {
        // Skipped once the activity is finishing, because the response can arrive while it is
        // closing. commitAllowingStateLoss lets the commit run even after the state has been
        // saved; the change is then not restored.
        if (!isFinishing()) {
            bottomFragment.setVisibility(View.VISIBLE);
            getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
                    .replace(containerViewId, fragment)
                    .disallowAddToBackStack()
                    .commitAllowingStateLoss();

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated calls from adding the menu items twice.
        menu.clear();
        getMenuInflater().inflate(br.com.bellalio.recarga.R.menu.menu_toolbar, menu);
        return true;
    }

    /**
     * Executa a tarefa na thread principal.
     *
     * @param runnable
     */
    private void runUiThread(Runnable runnable) {
        // Posts to a Handler on the main looper, so the runnable runs later on the main thread,
        // even when it is called from that thread.
        final Handler handler = new Handler(Looper.getMainLooper());

        handler.post(runnable);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == br.com.bellalio.recarga.R.id.action_recharge_scheduled) {
            // Each tracked item sends its click event before checking the cache, so the event is
            // recorded even when no screen opens.
            SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(this, SimulatedGtmUtils.getClickLabel("recarga-programada"), "menu-action");
            sendGtmSimulatedEvent(simulatedGtmHit);

            // These screens open only once home data is cached. Before that, a tap does nothing
            // beyond tracking.
            if (HomeCache.getInstance().get() != null) {
                ScheduledRechargeListActivity.startInstance(this);
            }
        } else if (item.getItemId() == br.com.bellalio.recarga.R.id.action_recharge_history) {
            SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(this, SimulatedGtmUtils.getClickLabel("historico-de-recargas"), "menu-action");
            sendGtmSimulatedEvent(simulatedGtmHit);

            if (HomeCache.getInstance().get() != null) {
                RechargeHistoryActivity.startInstance(this);
            }
        } else if (item.getItemId() == br.com.bellalio.recarga.R.id.action_credit_cards) {
            SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(this, SimulatedGtmUtils.getClickLabel("meus-cartoes"), "menu-action");
            sendGtmSimulatedEvent(simulatedGtmHit);

            if (HomeCache.getInstance().get() != null) {
                CreditCardListActivity.startInstance(this);

            }
        } else if (item.getItemId() == br.com.bellalio.recarga.R.id.action_about) {
            SimulatedGtmHit simulatedGtmHit = SimulatedGtmUtils.getEvent(this, SimulatedGtmUtils.getClickLabel("sobre"), "menu-action");
            sendGtmSimulatedEvent(simulatedGtmHit);

            // About opens regardless of the home data.
            AboutActivity.startInstance(this);
        } else if (item.getItemId() == br.com.bellalio.recarga.R.id.action_logout) {
            // Logout only finishes this activity. No stored data is cleared here.
            finish();
        } else if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        } else {
            // Unknown items go to the superclass. Every item handled above returns true.
            return super.onOptionsItemSelected(item);
        }

        return true;
    }
    // endregion

    // region Other Methods
    private void initializeDynamicBox() {
        mDynamicBox = new DynamicBox(this, dynamicBoxLinearLayout);
        // Loading shows before the permission checks and the call start, so the screen is covered
        // while they run.
        mDynamicBox.showLoadingLayout();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the pending home call when the activity goes away.
        RetrofitUtils.executeCancel(mHomeRestCall);

        if (mFacade != null) {
            mFacade.cancel();
        }
    }
    // endregion

    // region Error Handler
    private void showErrorHandler(String errorTitle, String errorBody) {
        // On retry it shows loading and reruns makeRequest, the same as
        // createOnClickTryAgainButtonListener.
        DynamicBoxUtils.showErrorHandler(this, mDynamicBox, errorTitle, errorBody, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDynamicBox.showLoadingLayout();
                makeRequest();
            }
        });
    }

    private void showUnexpectedErrorHandler() {
        DynamicBoxUtils.showUnexpectedErrorHandler(this, mDynamicBox, createOnClickTryAgainButtonListener());
    }

    private void showNoInternetErrorHandler() {
        DynamicBoxUtils.showNoInternetErrorHandler(this, mDynamicBox, createOnClickTryAgainButtonListener());
    }

    /**
     * Builds a new listener on each call. Tapping it shows loading and restarts from the
     * permission checks.
     */
    private View.OnClickListener createOnClickTryAgainButtonListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDynamicBox.showLoadingLayout();
                makeRequest();
            }
        };
    }

    private void makeRequest() {
        // Only a READ_PHONE_STATE grant leads to the GET_ACCOUNTS check, and only that second
        // grant reaches onPermissionGranted and the network call. A denial at either step goes to
        // onPermissionDenied.
        PermissionValidator.with(this)
                .setTitle(br.com.bellalio.recarga.R.string.permission_read_phone_state_title)
                .setMessage(br.com.bellalio.recarga.R.string.permission_read_phone_state_message)
                .setDeniedMessage(br.com.bellalio.recarga.R.string.permission_read_phone_state_denied_message)
                .setPermission(Manifest.permission.READ_PHONE_STATE)
                .setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                    @Override
                    public void onPermissionGranted() {
                        // HomeActivity.this is needed here, because inside the anonymous listener
                        // "this" is the listener.
                        PermissionValidator.with(HomeActivity.this)
                                .setTitle(br.com.bellalio.recarga.R.string.permission_read_contacts_to_login_title)
                                .setMessage(br.com.bellalio.recarga.R.string.permission_read_contacts_to_login_message)
                                .setDeniedMessage(br.com.bellalio.recarga.R.string.permission_read_contacts_to_login_denied_message)
                                .setPermission(Manifest.permission.GET_ACCOUNTS)
                                .setOnPermissionGrantedListener(HomeActivity.this)
                                .setOnPermissionDeniedListener(HomeActivity.this)
                                .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
                                .validate();
                    }
                })
                .setOnPermissionDeniedListener(this)
                .setOnPermissionRationaleShouldBeShownListener(new DefaultOnPermissionRationaleShouldBeShownListener())
                .validate();
    }
    // endregion

    @Override
    public void onPermissionDenied() {
        // Either denial ends here with a retry overlay, and retrying asks for the permissions
        // again.
        showUnexpectedErrorHandler();
    }

    @Override
    public void onPermissionGranted() {
        // The MSISDN header is read from Hawk storage, not from mMsisdn or Preferences.
        String headerMsisdn = Hawk.get("MOP_MSISDN");
        mHomeRestCall = new RestFactory(this).getHomeRest().getHome(headerMsisdn);
        // Enqueued asynchronously. The reference kept in mHomeRestCall is what onDestroy cancels.
        mHomeRestCall.enqueue(new HomeRestCallback());
    }

    // region Home Call Rest
    private class HomeRestCallback extends RestCallback<HomeAggregation> {

        @Override
        public void onSuccess(Response<HomeAggregation> response, Retrofit retrofit) {
            // Guarde em cache o objeto que a API te respondeu
            HomeCache.getInstance().set(response.body());

            // Extraia o Token do MiP da Oi
            String mipUserToken = response.headers().get("X-MIP-USER-TOKEN");
            // Only a non-empty token replaces the stored authorization. For example, a header
            // value abc is saved as "TOKEN abc".
            if (!TextUtils.isEmpty(mipUserToken)) {
                Preferences.putString("PREFERENCE_HEADER_AUTHORIZATION", "TOKEN " + mipUserToken);
            }

            // Must come after the cache write, because initializeUi decides everything from
            // HomeCache.
            initializeUi();
        }

        @Override
        public void onError(Response<HomeAggregation> response, Retrofit retrofit) {
            // With no response or no error body, the generic unexpected-error overlay is shown.
            if (response != null && response.errorBody() != null) {

                // HTTP 403 shows the error body with a button whose label and link come from
                // configuration parameters, with empty strings as defaults. Other codes get a
                // retry button instead.
                if (response.code() == 403) {
                    final String blockedDddButtonLink = ConfigurationCache.getInstance().get().getParameterValueByKey("BLOCKED_DDD_BUTTON_LINK", "");
                    final String blockedDddButtonLabel = ConfigurationCache.getInstance().get().getParameterValueByKey("BLOCKED_DDD_BUTTON_LABEL", "");
                    DynamicBoxUtils.showErrorHandler(getBaseContext(), mDynamicBox, response.errorBody(), blockedDddButtonLabel, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            try {
                                // Opens the configured link in whatever app handles ACTION_VIEW.
                                // If no app does, a toast is shown instead of the activity
                                // crashing.
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(blockedDddButtonLink));
                                HomeActivity.this.startActivity(intent);
                            } catch (ActivityNotFoundException e) {

                                Toast.makeText(getBaseContext(), "No application can handle this request."
                                        + " Please install a webbrowser", Toast.LENGTH_LONG).show();
                                e.printStackTrace();

                            }

                        }
                    });
                } else {
                    DynamicBoxUtils.showErrorHandler(getBaseContext(), mDynamicBox, response.errorBody(), createOnClickTryAgainButtonListener());
                }
            } else {
                showUnexpectedErrorHandler();
            }
        }

        @Override
        public void onFailure(Throwable t) {
            // The error is logged and then shown as the no-internet overlay with a retry button.
            Timber.e(t, "HomeRestCallback.onFailure");
            showNoInternetErrorHandler();
        }

    }
    // endregion
}
