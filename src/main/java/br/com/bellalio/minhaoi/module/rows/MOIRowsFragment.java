/*
 * Builds one scrolling screen from a server JSON description: it picks a request from the fragment
 * arguments or the saved state, parses the response into row beans, and stacks their views in a
 * root layout that also supports pull-to-refresh. A load flows through onCreateView, then a
 * request with a LoadDataStatusListener, then ensureUI, which runs ensureUiConfigs and then
 * ensureUiRows; ensureUiRows builds rows with getRow and finishes with drawComponents. Any failure
 * replaces the list with a single message row, which carries a retry button when a target URL is
 * known. The fields mListRows, mConfigs, mTargetUrl and mHttpData are shared by all of these steps
 * and by the listeners. When the configs carry a favourite number, a broadcast receiver starts a
 * recharge-home request, and LoadRechargeHomeStatusListener uses its result to choose which
 * recharge screen to open, if any.
 */
package br.com.bellalio.minhaoi.module.rows;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.bellalio.android.framework.async.cookie.CookieManager;
import br.com.bellalio.android.framework.async.http.HttpResponseStatusListener;
import br.com.bellalio.android.framework.async.http.SimpleHttpResponseStatusListener;
import br.com.bellalio.android.framework.http.HttpData;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.activity.api.BaseActivity;
import br.com.bellalio.minhaoi.errorhandler.DefaultStatusListenerHandler;
import br.com.bellalio.minhaoi.fragments.UpdateBadgeListener;
import br.com.bellalio.minhaoi.http.AppHttpFacade;
import br.com.bellalio.minhaoi.model.AccountProductRowBean;
import br.com.bellalio.minhaoi.model.AccountValueRowBean;
import br.com.bellalio.minhaoi.model.AlertInfoRowBean;
import br.com.bellalio.minhaoi.model.AppTargetRowBean;
import br.com.bellalio.minhaoi.model.BannerInfoRowBean;
import br.com.bellalio.minhaoi.model.BarCodeRowBean;
import br.com.bellalio.minhaoi.model.BarRowBean;
import br.com.bellalio.minhaoi.model.BlockedProductRowBean;
import br.com.bellalio.minhaoi.model.BlockedServicesRowBean;
import br.com.bellalio.minhaoi.model.ButtonRowBean;
import br.com.bellalio.minhaoi.model.ComboRowBean;
import br.com.bellalio.minhaoi.model.ConfigsBean;
import br.com.bellalio.minhaoi.model.ElementDisplayTypeBean;
import br.com.bellalio.minhaoi.model.ExtraInfoRowBean;
import br.com.bellalio.minhaoi.model.MessageRowBean;
import br.com.bellalio.minhaoi.model.MultipleInfoRowBean;
import br.com.bellalio.minhaoi.model.OnlineBillingWarnRowBean;
import br.com.bellalio.minhaoi.model.PhoneNumberRowBean;
import br.com.bellalio.minhaoi.model.ProductOwnedRowBean;
import br.com.bellalio.minhaoi.model.RechargeTargetRowBean;
import br.com.bellalio.minhaoi.model.RowBean;
import br.com.bellalio.minhaoi.model.SectionTitleRowBean;
import br.com.bellalio.minhaoi.model.SeparatorRowBean;
import br.com.bellalio.minhaoi.model.SimpleTextRowBean;
import br.com.bellalio.minhaoi.model.TextAlertRowBean;
import br.com.bellalio.minhaoi.model.TextTargetRowBean;
import br.com.bellalio.minhaoi.model.TextValueRowBean;
import br.com.bellalio.minhaoi.model.TitleRowBean;
import br.com.bellalio.minhaoi.model.UserInfoBean;
import br.com.bellalio.minhaoi.model.WarningRowBean;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment;
import br.com.bellalio.minhaoi.module.home.MOIHomeActivity;
import br.com.bellalio.minhaoi.recharge.activity.MinhaOiRechargeActivity;
import br.com.bellalio.minhaoi.rows.listener.MinhaOiOnClickRowListener;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.MinhaOiDialog;
import br.com.bellalio.minhaoi.util.ProtocolUtil;
import br.com.bellalio.minhaoi.util.ServerURLsUtil;
import br.com.bellalio.oi.recarga.data.HomeBeanDataUtil;
import br.com.bellalio.oi.recarga.exception.HomeDataNotFoundException;
import br.com.bellalio.oi.recarga.http.delegate.RechargeHttpDelegate;
import br.com.bellalio.oi.recarga.model.CreditCardBean;
import br.com.bellalio.oi.recarga.model.CustomerBean;
import br.com.bellalio.oi.recarga.model.HomeBean;
import br.com.bellalio.oi.recarga.model.RechargeBean;
import br.com.bellalio.oi.recarga.model.RechargeRulesBean;
import br.com.bellalio.oi.recarga.util.JsonUtil;
import br.com.bellalio.oi.recarga.util.Validate;

import butterknife.BindView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.cookie.Cookie;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class MOIRowsFragment extends MOIBaseFragment {

    /**
     * Host activity, set again from getActivity() in several methods; LoadDataStatusListener has
     * its own field of the same name, which shadows this one inside the listener.
     */
    Activity mActivity;
    /**
     * Created and registered lazily, once the configs supply a favourite number, and unregistered
     * in onDestroy; it stays null until then.
     */
    private BroadcastReceiver mRechargeActionReceiver;

    /**
     * The same key is used for the fragment arguments and for onSaveInstanceState, so onCreateView
     * can read it from either Bundle.
     */
    private static final String EXTRA_TARGET_URL = "targetUrl";
    /**
     * Holds one of the home-section constants from AppHttpFacade; in onCreateView the arguments
     * are checked for this key before the URL key.
     */
    private static final String EXTRA_TARGET = "target";

    public static final String TAG = "RowsFragment";

    /**
     * Static, so one flag is shared by every instance in the process: the first billings onResume
     * only clears it, and later billings resumes may reload when notifications are pending.
     */
    private static boolean firstTimeLoading = true;

    /**
     * Parsed from the response's "configs" object and cleared by onGenericError; the recharge
     * receiver and the display-type chooser both depend on it.
     */
    private ConfigsBean mConfigs;

    /**
     * Column chart data taken from configs.landscapeInfo; it is saved as a string and rebuilt from
     * that string on restore.
     */
    public JSONObject jsonChart = null;

    // ButterKnife
    @BindView(R.id.fragmentRows_scrollView)
    ScrollView mScrollView;

    @BindView(R.id.fragmentRows_rootLinearLayout)
    LinearLayout mLayoutRoot;

    @BindView(R.id.moi_rows_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    // Handling errors
    boolean mGenericErrorMessage = false;

    // Handling orientation
    boolean hasLandscape = false;

    // Screen Data
    private ArrayList<RowBean> mListRows = new ArrayList<RowBean>();
    /**
     * Last response that was drawn; it is stored whole in the saved state so that a restore
     * re-parses it instead of hitting the network.
     */
    private HttpData mHttpData = null;
    private View mView;

    /**
     * Server timestamp from configs.currentDate, shown in the footer only when it is non-empty.
     */
    private String lastUpdated = "";
    /**
     * Section constant; when the fragment is built from a URL only, this keeps the int default.
     */
    private int mTarget;
    /**
     * Tab name from the arguments or the saved state; "RECARGA" and "AJUDA" suppress the footer
     * timestamp.
     */
    private String parentTab = "";
    private LoadDataStatusListener mLoadDataStatusListener;
    private LoadRechargeHomeStatusListener mLoadRechargeHomeStatusListener;
    /**
     * Both tasks are handed in through the listeners' setTask callbacks and cancelled in onDestroy
     * if they are still active.
     */
    private AsyncTask<HttpRequestBase, Void, HttpData> mLoadDataTask;
    private AsyncTask<HttpRequestBase, Void, HttpData> mLoadRechargeTask;
    /**
     * URL of the current screen, used by pull-to-refresh, by the retry button and by
     * TextTargetRowBean; the home branches set it to the section URL after starting their request.
     */
    private String mTargetUrl;
    private MinhaOiDialog minhaOiDialog;

    private UpdateBadgeListener updateBadgeListener;
    String analyticsScreenName;

    /**
     * Overwritten by each TextTargetRowBean found inside a list row; once it is non-null it is
     * attached to the click listener of every row parsed after it.
     */
    public ArrayList<TextTargetRowBean.OnlineBillingCancellationReason> mCancellationReasons;

    /**
     * Fragment unico, baseado no targetUrl
     */
    public static MOIRowsFragment newInstance(String targetUrl) {

        MOIRowsFragment fragment = new MOIRowsFragment();
        Bundle args = new Bundle();

        // Only the URL key is set, so onCreateView takes the loadInternalScreenData branch, and
        // mTarget keeps its default.
        args.putString(EXTRA_TARGET_URL, targetUrl);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Instancia o Fragment com um EXTRA_TARGET, usado no caso do home
     */
    public static MOIRowsFragment newInstance(int target) {

        MOIRowsFragment fragment = new MOIRowsFragment();
        Bundle args = new Bundle();

        // With this key present, onCreateView loads the matching home section and requires the
        // host to be MOIHomeActivity.
        args.putInt(EXTRA_TARGET, target);

        fragment.setArguments(args);

        return fragment;
    }

    /**
     * Reads only the section constant; it runs before the saved state is applied, so a saved
     * EXTRA_TARGET overrides it.
     */
    private void loadArguments() {

        if (getArguments() != null) {

            if (getArguments().containsKey(EXTRA_TARGET)) {

                mTarget = getArguments().getInt(EXTRA_TARGET);

            }
        }

    }

    /**
     * The host must implement UpdateBadgeListener, because ensureUiConfigs pushes the billings
     * notification badge to it; the cast fails at attach time instead of later.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            updateBadgeListener = (UpdateBadgeListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " deve implementar a interface UpdateBadgeListener");
        }
    }

    /**
     * Inflates and binds the views first, because showProgress, ensureUI and drawComponents all
     * need mView and the bound layouts before any load can start.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Timber.d("onCreateView ");
        mView = inflater.inflate(R.layout.moi_fragment_rows, container, false);
        super.handleButterknife(mView);
        mActivity = getActivity();
        loadArguments();
        // Restore priority: a saved response is re-parsed; otherwise a saved row list is drawn;
        // otherwise an error row is shown; and only when none of these exist is the screen fetched
        // again.
        if (savedInstanceState != null) {

            Timber.d("saveInstanceState != null ");
            // screen JSON
            if (savedInstanceState.containsKey("jsonChart")) {
                Timber.d("jsonChart ");
                try {
                    jsonChart = new JSONObject(savedInstanceState.getString("jsonChart"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // screen UI

            if (savedInstanceState.containsKey(EXTRA_TARGET_URL)) {
                Timber.d(EXTRA_TARGET_URL);
                mTargetUrl = savedInstanceState.getString(EXTRA_TARGET_URL);
            }

            if (savedInstanceState.containsKey("parentTab")) {
                Timber.d("parentTab");
                parentTab = savedInstanceState.getString("parentTab");
            }

            if (savedInstanceState.containsKey(EXTRA_TARGET)) {
                Timber.d(EXTRA_TARGET);
                mTarget = savedInstanceState.getInt(EXTRA_TARGET);
            }

            // A new listener is built because any earlier one was bound to the activity instance
            // that existed before the recreation.
            mLoadDataStatusListener = getLoadDataStatusListener();

            if (savedInstanceState.containsKey("httpData")) {
                Timber.d("httpData ");
                mHttpData = (HttpData) savedInstanceState.getSerializable("httpData");
                // Re-parses the stored response synchronously, which also sets mConfigs and
                // redraws, so no request is needed.
                ensureUI(mHttpData);
            } else if (savedInstanceState.containsKey("listRows")) {
                Timber.d("listRows ");
                mListRows = (ArrayList<RowBean>) savedInstanceState.getSerializable("listRows");
                drawComponents();
            } else if (savedInstanceState.getBoolean("genericErrorMessage")) {
                mGenericErrorMessage = savedInstanceState.getBoolean("genericErrorMessage");
                if (mGenericErrorMessage)
                    showMessageErrorRow("");
            } else {
                // Nothing useful was saved, so the screen is fetched again from the restored URL
                // and the loading overlay is shown until the listener answers.
                new AppHttpFacade(mLoadDataStatusListener, mActivity).loadInternalScreenData(mTargetUrl);
                showProgress();
            }

        } else {
            Timber.d("saveInstanceState == null ");
            if (getArguments() != null) {
                if (getArguments().containsKey("parentTab")) {
                    Timber.d("parentTab");
                    parentTab = getArguments().getString("parentTab");
                }
                if (getArguments().containsKey(EXTRA_TARGET)) {
                    mTarget = getArguments().getInt(EXTRA_TARGET);
                    mLoadDataStatusListener = getLoadDataStatusListener();

                    // Casting here throws if a section target is passed to a host other than
                    // MOIHomeActivity.
                    MOIHomeActivity homeActivity = (MOIHomeActivity) getActivity();
                    if (mTarget == AppHttpFacade.LOAD_HOME_PRODUCTS) {
                        homeActivity.setTitle(getString(R.string.moi_nav_products));
                        // Passes null as the display-type filter, where the chooser in
                        // drawComponents later passes the tag of the item the user picked.
                        new AppHttpFacade(mLoadDataStatusListener, mActivity).loadHomeData(null);
                        // The section URL is recorded so that pull-to-refresh and retry reload
                        // this same section through loadGenericData.
                        mTargetUrl = ServerURLsUtil.getHomeURL(mActivity);
                    } else if (mTarget == AppHttpFacade.LOAD_HOME_BILLINGS) {
                        homeActivity.setTitle(getString(R.string.moi_nav_billings));
                        new AppHttpFacade(mLoadDataStatusListener, mActivity).loadBillingsData(null);
                        mTargetUrl = ServerURLsUtil.getBillingsURL(mActivity);
                    } else if (mTarget == AppHttpFacade.LOAD_HOME_SERVICE) {
                        // The services and help sections leave the activity title as it is.
                        new AppHttpFacade(mLoadDataStatusListener, mActivity).loadServicesData();
                        mTargetUrl = ServerURLsUtil.getServiceURL(mActivity);
                    } else if (mTarget == AppHttpFacade.LOAD_HOME_HELP) {
                        new AppHttpFacade(mLoadDataStatusListener, mActivity).loadHelpData();
                        mTargetUrl = ServerURLsUtil.getHelpURL(mActivity);
                    } else if (mTarget == AppHttpFacade.LOAD_HOME_RECHARGE) {
                        homeActivity.setTitle(getString(R.string.moi_nav_recharge));
                        new AppHttpFacade(mLoadDataStatusListener, mActivity).loadRechargeData();
                        mTargetUrl = ServerURLsUtil.getRechargeURL(mActivity);
                    }
                    // The overlay stays up until ensureUI or handleMessageError hides it.
                    showProgress();
                } else if (getArguments().containsKey(EXTRA_TARGET_URL)) {

                    mTargetUrl = getArguments().getString(EXTRA_TARGET_URL);
                    mLoadDataStatusListener = getLoadDataStatusListener();
                    new AppHttpFacade(mLoadDataStatusListener, mActivity).loadInternalScreenData(mTargetUrl);
                    showProgress();

                } else if (getArguments().containsKey("dataObject")) {
                    // A response supplied by the caller is drawn straight away, with no request
                    // and no progress overlay.
                    mHttpData = (HttpData) getArguments().getSerializable("dataObject");
                    ensureUI(mHttpData);

                }

            }
        }

        // Usually a no-op on the first load, because mConfigs arrives later with the response;
        // ensureUiConfigs and onResume call it again, and the null check stops a second
        // registration.
        registerRechargeReceiver();
        return mView;
    }

    /**
     * Registers at most once per receiver instance, and only when a favourite number exists, since
     * every recharge request is sent for that number.
     */
    private void registerRechargeReceiver() {
        if (mRechargeActionReceiver == null && mConfigs != null && mConfigs.getUserInfo() != null && !TextUtils.isEmpty(mConfigs.getUserInfo().getFavoriteNumber())) {
            mRechargeActionReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(final Context context, Intent intent) {
                    // Broadcasts that arrive after mActivity is gone are dropped, and the action
                    // is checked again against the filter string.
                    if (mActivity != null) {
                        if (mActivity.getString(R.string.intentFilterRecarga).equals(intent.getAction())) {
                            // The extras choose the overload: a value together with a card ending
                            // and a label goes to the seven-argument form (msisdn may be absent);
                            // a value alone goes to the four-argument form; no value goes to the
                            // three-argument form.
                            if (intent.hasExtra("recharge_value")) {
                                if (intent.hasExtra("end_card_value") && intent.hasExtra("card_label")) {
                                    callLoadRechargeHome(mConfigs, false, false, intent.getStringExtra("recharge_value"), intent.getStringExtra("end_card_value"), intent.getStringExtra("card_label"), intent.getStringExtra("msisdn"));
                                } else {
                                    callLoadRechargeHome(mConfigs, false, false, intent.getStringExtra("recharge_value"));
                                }
                            } else {
                                callLoadRechargeHome(mConfigs, false, false);
                            }
                        }
                    }
                }
            };
            final IntentFilter intentFilter = new IntentFilter(mActivity.getString(R.string.intentFilterRecarga));
            // From API 33 the receiver is registered as not exported, so only broadcasts sent from
            // inside the app can reach it; older versions use the two-argument call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mActivity.registerReceiver(mRechargeActionReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                mActivity.registerReceiver(mRechargeActionReceiver, intentFilter);
            }
        }
    }

    /**
     * Returns null while the fragment is detached; callers pass the result to AppHttpFacade
     * without checking it.
     */
    private LoadDataStatusListener getLoadDataStatusListener() {
        LoadDataStatusListener listener = null;
        mActivity = getActivity();
        if (mActivity != null) {
            listener = new LoadDataStatusListener(mActivity);
        }
        return listener;
    }

    @Override
    public void onResume() {

        // Reports the screen again on each resume, once a screenName has been parsed; an empty
        // name sends nothing.
        if (!TextUtils.isEmpty(analyticsScreenName)) {
            AnalyticsWrapper.screenView(getContext(), analyticsScreenName);
        }

        registerRechargeReceiver();

        // On the billings section, every resume after the first reloads when
        // BaseActivity.notificationCounter is positive; the static flag means the "first" resume
        // is counted across all instances.
        if (mTarget == AppHttpFacade.LOAD_HOME_BILLINGS) {

            if (!firstTimeLoading) {
                if (BaseActivity.notificationCounter > 0) {
                    Intent mIntent = new Intent();
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    mIntent.putExtra("message", "notification");
                    if (mSwipeRefreshLayout != null) {
                        // Hides the list during the reload; onSuccess and onGenericError make it
                        // visible again.
                        mSwipeRefreshLayout.setVisibility(View.INVISIBLE);
                    }
                    showProgress();

                    // Uses the application context for the reload and the current mTargetUrl,
                    // which the billings branch of onCreateView set.
                    new AppHttpFacade(mLoadDataStatusListener, getActivity().getApplicationContext()).loadGenericData(mTargetUrl);
                }
            } else {
                firstTimeLoading = false;
            }
        }

        // Rotation is unlocked only for screens whose configs provided a column chart; onPause
        // locks it back to portrait.
        if (hasLandscape) {
            mActivity = getActivity();
            if (mActivity != null)
                mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mLoadDataTask != null && !mLoadDataTask.isCancelled()) {
        }
        if (mLoadRechargeTask != null && !mLoadRechargeTask.isCancelled()) {
        }
        mActivity = getActivity();
        // Forces portrait on every pause, whether or not this screen offered landscape.
        if (mActivity != null)
            mActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onDestroy() {
        // Cancels with interruption any load still running, so its callbacks do not run against a
        // destroyed fragment.
        if (mLoadDataTask != null && !mLoadDataTask.isCancelled()) {
            mLoadDataTask.cancel(true);
        }
        if (mLoadRechargeTask != null && !mLoadRechargeTask.isCancelled()) {
            mLoadRechargeTask.cancel(true);
        }

        // Unregistering throws IllegalArgumentException when the receiver was never registered,
        // for example when the configs had no favourite number; that case is logged and ignored.
        if (mActivity != null) {

            try {
                mActivity.unregisterReceiver(mRechargeActionReceiver);
            } catch (IllegalArgumentException iae) {
                Timber.d("Trying to unregister a non registered receiver");
            }
        }
        super.onDestroy();
    }

    /**
     * Rebuilds the whole root layout from mListRows on every call, with the optional display-type
     * chooser first, then the row views and then the timestamp footer; it returns quietly before
     * the view exists or while detached.
     */
    public void drawComponents() {

        final Activity activity = getActivity();

        if (mListRows == null || mView == null || activity == null) {
            return;
        }

        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.mop_color_accent));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh is possible only when a target URL is known; it always uses
                // loadGenericData, whichever section first loaded the screen.
                if (mTargetUrl != null && !TextUtils.isEmpty(mTargetUrl)) {
                    new AppHttpFacade(mLoadDataStatusListener, getActivity().getApplicationContext()).loadGenericData(mTargetUrl);
                }
            }
        });

        if (mLayoutRoot != null) {
            mLayoutRoot.setVisibility(View.VISIBLE);
            // Existing children are removed so that repeated draws after refreshes or errors do
            // not stack duplicate rows.
            mLayoutRoot.removeAllViews();

            // get custom_chooser
            if (mConfigs != null) {
                // The chooser appears only when the configs list display types; an empty or
                // missing list draws rows only.
                if (mConfigs.elementsDisplayTypes != null && !mConfigs.elementsDisplayTypes.isEmpty()) {

                    LayoutInflater inflater = LayoutInflater.from(activity);

                    LinearLayout customChooser = (LinearLayout) inflater.inflate(R.layout.comp_custom_chooser, null);

                    final LinearLayout container = (LinearLayout) customChooser.findViewById(R.id.optionsContainer);

                    int childCount = 0;
                    // Builds one chooser item per display type. Example: for [A (selected), B, C],
                    // item 0 (A) shows the down arrow with its divider hidden, while B and C are
                    // grey and hidden; tapping the chooser reveals B and C.
                    for (ElementDisplayTypeBean bean : mConfigs.elementsDisplayTypes) {

                        LinearLayout elementDisplayTypeItem = (LinearLayout) inflater.inflate(R.layout.comp_custom_chooser_item, null);

                        TextView textView = (TextView) elementDisplayTypeItem.findViewById(R.id.itemName);

                        textView.setText(bean.presentationText.toUpperCase());

                        if (childCount == 0) {
                            textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_arrowcombo_down, 0);

                            View divider = (View) elementDisplayTypeItem.findViewById(R.id.rootLineLayout);
                            divider.setVisibility(View.GONE);

                        } else {
                            textView.setTextColor(getResources().getColor(R.color.cinza_claro));
                        }

                        // The tag carries the functionalText enum name, which the child click
                        // later sends as the load filter; an item without one gets no tag.
                        if(bean != null && bean.functionalText != null){
                            elementDisplayTypeItem.setTag(bean.functionalText.name());
                        }
                        container.addView(elementDisplayTypeItem);

                        // Only the selected item starts visible, so the closed chooser shows the
                        // current choice.
                        if (bean.selected) {
                            elementDisplayTypeItem.setVisibility(View.VISIBLE);
                        } else {
                            elementDisplayTypeItem.setVisibility(View.GONE);
                        }

                        childCount++;

                    }

                    customChooser.setOnClickListener(new View.OnClickListener() {
                        // State kept across taps by this listener instance; it starts closed and
                        // is flipped after each tap on the chooser.
                        boolean isClosed = true;

                        @Override
                        public void onClick(final View v) {

                            // Each tap toggles every item except the first and flips the arrow on
                            // item 0; on an opening tap, items 1 onward also get a click listener
                            // that reloads the section.
                            for (int i = 0; i < container.getChildCount(); i++) {
                                final View childView = container.getChildAt(i);
                                changeItemStatus(childView, isClosed, i);

                                if (isClosed && i != 0) {
                                    // Trocar conteudo dos textTarget quando o click for no filho.
                                    childView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View _v) {

                                            // Only the products and billings sections react to a
                                            // chosen item; each reloads with the item's tag as the
                                            // filter and updates mTargetUrl to match.
                                            if (mTarget == AppHttpFacade.LOAD_HOME_PRODUCTS) {
                                                new AppHttpFacade(mLoadDataStatusListener, mActivity).loadHomeData(childView.getTag().toString());
                                                mTargetUrl = ServerURLsUtil.getHomeURL(mActivity);
                                            } else if (mTarget == AppHttpFacade.LOAD_HOME_BILLINGS) {
                                                new AppHttpFacade(mLoadDataStatusListener, mActivity).loadBillingsData(childView.getTag().toString());
                                                mTargetUrl = ServerURLsUtil.getBillingsURL(mActivity);
                                            }

                                            // The list is hidden during the reload; drawComponents
                                            // shows it again when the response arrives.
                                            if (mLayoutRoot != null) {
                                                mLayoutRoot.setVisibility(View.INVISIBLE);
                                            }

                                            showProgress();


                                            // By now isClosed is false, because the opening tap
                                            // flipped it, so this resets the arrow to down, hides
                                            // the other items again and removes their listeners;
                                            // the response then rebuilds the chooser anyway.
                                            for (int i = 0; i < container.getChildCount(); i++) {
                                                final View childView = container.getChildAt(i);
                                                changeItemStatus(childView, isClosed, i);
                                                childView.setOnClickListener(null);
                                            }
                                        }
                                    });
                                }
                            }
                            isClosed = !isClosed;
                        }
                    });

                    mLayoutRoot.addView(customChooser);
                }
            }

            // loop over each row
            for (RowBean rowBean : mListRows) {
                // Rows whose getView returns null are skipped; message rows get full width and
                // wrap-content height before they are added.
                View rowView = rowBean.getView(activity);
                if (rowView != null) {
                    if (rowBean instanceof MessageRowBean) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                            rowView.setLayoutParams(params);
                            mLayoutRoot.addView(rowView);
                    } else {
                        mLayoutRoot.addView(rowView);
                    }
                }

            }

            // The timestamp footer is left out for the RECARGA and AJUDA tabs and whenever
            // lastUpdated is empty.
            if (!"RECARGA".equalsIgnoreCase(parentTab) && !"AJUDA".equalsIgnoreCase(parentTab)) {


                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                if (lastUpdated != null && !"".equals(lastUpdated)) {
                    // Margins are raw pixels: 20 above and 40 below the footer text.
                    params.setMargins(0, 20, 0, 40);

                    View pager = getActivity().findViewById(R.id.pager);
                    if (pager == null) {
                        pager = getActivity().findViewById(R.id.rootLinearLayout);
                    }

                    TextView dataLoadText = new TextView(mActivity);
                    dataLoadText.setTextColor(getResources().getColor(R.color.cinza_alert));
                    dataLoadText.setGravity(Gravity.CENTER);
                    dataLoadText.setText("Informações atualizadas em " + lastUpdated);

                    dataLoadText.setLayoutParams(params);

                    mLayoutRoot.addView(dataLoadText);
                }
            }
        }
    }

    /**
     * Item 0 only changes its arrow (up when opening, down when closing); every other item flips
     * between GONE and VISIBLE whatever the isClosed value.
     */
    private void changeItemStatus(View childView, boolean isClosed, int index) {
        if (index != 0) {
            if (childView.getVisibility() == View.GONE) {
                childView.setVisibility(View.VISIBLE);
            } else {
                childView.setVisibility(View.GONE);
            }
        } else {
            TextView firstChild = (TextView) childView.findViewById(R.id.itemName);
            if (isClosed) {
                firstChild.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_arrowcombo_up, 0);
            } else {
                firstChild.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ico_arrowcombo_down, 0);
            }
        }
    }

    /**
     * The first matching key in this fixed order decides the bean, so an object with several row
     * keys becomes the earliest one listed, and an object with no known key yields null, which
     * callers skip. The "see" analytics events for account-product and barcode rows fire during
     * parsing, so every refresh logs them again.
     */
    private RowBean getRow(JSONObject jRow, String screenName) throws JSONException {

        RowBean rowBean = null;

        if (jRow.has("productOwnedRow")) {

            // Some constructors take mView, so parsing must happen after onCreateView has inflated
            // it.
            rowBean = new ProductOwnedRowBean(jRow, mView, screenName);

        } else if (jRow.has("accountProductRow")) {

            rowBean = new AccountProductRowBean(jRow, screenName);
            AccountProductRowBean accountProductRow = (AccountProductRowBean) rowBean;

            if (!TextUtils.isEmpty(accountProductRow.getEventSee())) {
                AnalyticsWrapper.event(getContext(), screenName, screenName, accountProductRow.getEventSee(), getContext().getString(R.string.analytics_event_label_see));
            }

        } else if (jRow.has("barRow")) {

            rowBean = new BarRowBean(jRow, mView);

        } else if (jRow.has("separatorRow")) {

            rowBean = new SeparatorRowBean(jRow);

        } else if (jRow.has("textValueRow")) {

            rowBean = new TextValueRowBean(jRow, screenName);

        } else if (jRow.has("textTargetRow")) {

            // Text-target rows get the current screen URL, so mTargetUrl must already be set
            // before the response is parsed.
            rowBean = new TextTargetRowBean(jRow, mTargetUrl, screenName);

        } else if (jRow.has("accountValueRow")) {

            rowBean = new AccountValueRowBean(jRow);

        } else if (jRow.has("barCodeRow")) {

            // The barcode row gets its copy and send event names, the encoded CPF and the click
            // label up front, so it can report its own actions.
            BarCodeRowBean barCodeRowBean = new BarCodeRowBean(jRow, screenName, getString(R.string.analytics_events_row_barcode_copy),
                    getString(R.string.analytics_events_row_barcode_send), AnalyticsWrapper.getEncodedCpf(), getString(R.string.analytics_event_label_click));

            if (!TextUtils.isEmpty(barCodeRowBean.getEventSee())) {
                AnalyticsWrapper.event(getContext(), screenName, screenName, barCodeRowBean.getEventSee(), getContext().getString(R.string.analytics_event_label_see));
            }

            rowBean = barCodeRowBean;

        } else if (jRow.has("phoneNumberRow")) {

            rowBean = new PhoneNumberRowBean(jRow);

        } else if (jRow.has("comboRow")) {

            rowBean = new ComboRowBean(jRow);

        } else if (jRow.has("messageRow")) {

            rowBean = new MessageRowBean(jRow);

        } else if (jRow.has("titleRow")) {

            rowBean = new TitleRowBean(jRow);

        } else if (jRow.has("extraInfoRow")) {

            rowBean = new ExtraInfoRowBean(jRow);

        } else if (jRow.has("alertInfoRow")) {

            rowBean = new AlertInfoRowBean(jRow);

        } else if (jRow.has("bannerInfoRow")) {

            rowBean = new BannerInfoRowBean(jRow);

        } else if (jRow.has("textAlertRow")) {

            rowBean = new TextAlertRowBean(jRow);

        } else if (jRow.has("simpleTextRow")) {

            rowBean = new SimpleTextRowBean(jRow);

        } else if (jRow.has("rechargeTargetRow")) {

            rowBean = new RechargeTargetRowBean(jRow);

        } else if (jRow.has("buttonRow")) {

            rowBean = new ButtonRowBean(jRow);

        } else if (jRow.has("multipleInfoRow")) {

            rowBean = new MultipleInfoRowBean(jRow);

        } else if (jRow.has("sectionTitleRow")) {

            rowBean = new SectionTitleRowBean(jRow);

        } else if (jRow.has("appTargetRow")) {

            rowBean = new AppTargetRowBean(jRow, screenName);

        } else if (jRow.has("onlineBillingWarnRow")) {

            rowBean = new OnlineBillingWarnRowBean(jRow);

        } else if (jRow.has("blockedServicesRow")) {

            rowBean = new BlockedServicesRowBean(jRow);

        } else if (jRow.has("blockedProductRow")) {

            rowBean = new BlockedProductRowBean(jRow);

        } else if(jRow.has("warningRow")){

            rowBean = new WarningRowBean(jRow);

        }

        return rowBean;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the raw response, the error flag, the URL, the section and the chart; parentTab
        // and the row list are not written here, so a restore rebuilds the rows by re-parsing the
        // response.
        Timber.d("onSaveInstanceState ");

        if (mHttpData != null) {

            Timber.d("onSaveInstanceState mHttpData");
            outState.putSerializable("httpData", mHttpData);
        }

        outState.putBoolean("genericErrorMessage", mGenericErrorMessage);

        if (mTargetUrl != null) {
            outState.putString(EXTRA_TARGET_URL, mTargetUrl);
        }

        outState.putInt(EXTRA_TARGET, mTarget);

        if (jsonChart != null) {
            outState.putString("jsonChart", jsonChart.toString());
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Configs are parsed before rows because ensureUiConfigs may add the promotion banner, which
     * must sit first in mListRows, and drawComponents at the end of ensureUiRows reads mConfigs
     * for the chooser. An empty body leaves the current rows and only hides progress; malformed
     * JSON throws before the list is cleared.
     */
    private void ensureUI(Object result) {
        if (result != null) {
            mHttpData = (HttpData) result;
            if (mHttpData.data != null && mHttpData.data.length() > 0) {
                try {
                    JSONObject jResposta = new JSONObject(mHttpData.data);
                    mListRows.clear();
                    mListRows = new ArrayList<RowBean>();

                    ensureUiConfigs(jResposta); // parte superior da tela, inclui configs

                    ensureUiRows(jResposta); // segunda parte da tela, inclui as linhas

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            hideProgress();
        }
    }

    /**
     * The "configs" object is optional; without it the previous mConfigs, lastUpdated and chart
     * stay in place.
     */
    private void ensureUiConfigs(JSONObject jResposta) {
        Activity activity = getActivity();
        try {
            if (jResposta.has("configs")) {
                JSONObject jConfigs = jResposta.getJSONObject("configs");
                mConfigs = new ConfigsBean(jConfigs);

                // Registration can happen here because mConfigs now holds the user info with the
                // favourite number.
                registerRechargeReceiver();

                if (jConfigs.has("ussdTypeConfig")) {
                    // ussdTypeConfig is a string holding JSON, so it is parsed a second time; a
                    // missing "enable" key throws, and the catch then skips every later config
                    // step.
                    JSONObject jsonObject = new JSONObject(jConfigs.getString("ussdTypeConfig"));
                    boolean isEnabled = jsonObject.getBoolean("enable");
                    if (isEnabled) {
                        // add info row
                        BannerInfoRowBean packagePromotionInfoRow = new BannerInfoRowBean("Clica aqui e pegue uma promoção!", "native://promotional&" + jConfigs.getString("ussdTypeConfig"));
                        packagePromotionInfoRow.setRowClickListener(new MinhaOiOnClickRowListener(packagePromotionInfoRow));
                        mListRows.add(packagePromotionInfoRow);
                    }
                }


                // updated date
                if (jConfigs.has("currentDate")) {
                    lastUpdated = jConfigs.getString("currentDate");
                }

                // The badge is pushed only on the billings section, through the listener the host
                // supplied in onAttach.
                if (mTarget == AppHttpFacade.LOAD_HOME_BILLINGS) {
                    if (jConfigs.has("notificationBadge")) {
                        updateBadgeListener.updateBadge(jConfigs.getInt("notificationBadge"));
                    }
                }

                if (activity != null) {
                    // protocol info
                    if (mConfigs != null) {
                        ProtocolUtil.handleProtocolInfo(activity.getApplicationContext(), mConfigs);
                    }

                    // landscape data

                    if (jConfigs.has("landscapeInfo")) {
                        // Only a column chart enables landscape; the orientation is unlocked at
                        // once, and onResume repeats this on later resumes.
                        if (jConfigs.getJSONObject("landscapeInfo").has("columnChart")) {
                            jsonChart = jConfigs.getJSONObject("landscapeInfo").getJSONObject("columnChart");
                            hasLandscape = true;
                            if (activity != null) {
                                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
                            }
                        }
                    }
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    /**
     * Records and reports screenName, then walks the rows: a listRow's children are added first,
     * each with request headers and a click listener, and the listRow object itself is then passed
     * to getRow like any other row. When the "rows" key is missing, a single default message row
     * is shown. A JSON error aborts before the redraw.
     */
    private void ensureUiRows(JSONObject jResposta) {
        try {
            // screenName
            analyticsScreenName = "";
            if (jResposta.has("screenName")) {

                analyticsScreenName = jResposta.getString("screenName");

                if (getActivity() instanceof MOIHomeActivity) {
                    ((MOIHomeActivity) getActivity()).setAnalyticsScreenName(analyticsScreenName);
                }

                AnalyticsWrapper.screenView(getContext(), analyticsScreenName);
            }

            // rows
            if (jResposta.has("rows")) {

                JSONArray jRows = jResposta.getJSONArray("rows");
                for (int i = 0; i < jRows.length(); i++) {

                    // Null array entries are skipped rather than failing the parse.
                    if (!jRows.isNull(i)) {

                        JSONObject jRow = jRows.getJSONObject(i);
                        if (jRow.has("listRow")) {
                            JSONObject jListRow = jRow.getJSONObject("listRow");

                            if (jListRow.has("rows")) {

                                JSONArray jItens = jListRow.getJSONArray("rows");
                                for (int j = 0; j < jItens.length(); j++) {

                                    JSONObject jIten = jItens.getJSONObject(j);
                                    RowBean row = getRow(jIten, analyticsScreenName);

                                    // Each nested row gets a copy of the default headers plus a
                                    // Cookie header built from the stored cookies as name=value;
                                    // pairs. Example: cookies a=1 and b=2 give "a=1;b=2;", and an
                                    // empty cookie store gives an empty header value.
                                    Map<String, String> mHeaders = new HashMap<String, String>(ServerURLsUtil.defaultHeaders);

                                    List<Cookie> cookiesList = CookieManager.getCookies(mActivity);
                                    String cookieHeaderValue = "";
                                    for (Cookie cookie : cookiesList) {
                                        cookieHeaderValue = cookieHeaderValue.concat(cookie.getName() + "=" + cookie.getValue() + ";");
                                    }

                                    mHeaders.put("Cookie", cookieHeaderValue);

                                    if (row != null) {

                                        String lastTarget = "";
                                        if (row instanceof TextTargetRowBean) {
                                            TextTargetRowBean textTargetRowBean = (TextTargetRowBean) row;
                                            lastTarget = textTargetRowBean.getLastTarget();
                                            // The reasons from this row replace any earlier ones;
                                            // they stay in the field and are attached to every
                                            // listener made after this point.
                                            mCancellationReasons = textTargetRowBean.getCancellationReasons();

                                        }
                                        row.setHeaders(mHeaders);

                                        MinhaOiOnClickRowListener listener = new MinhaOiOnClickRowListener(row, lastTarget);

                                        if (mCancellationReasons != null) {
                                            listener.setCancellationReasons(mCancellationReasons);
                                        }

                                        row.setRowClickListener(listener);
                                        mListRows.add(row);

                                    }


                                }
                            }
                        }

                        // Top-level rows get no request headers, and they use the view-aware
                        // listener constructor only while mView exists.
                        RowBean row = getRow(jRow, analyticsScreenName);

                        if (row != null) {
                            String lastTarget = "";
                            if (row instanceof TextTargetRowBean) {
                                TextTargetRowBean textTargetRowBean = (TextTargetRowBean) row;
                                lastTarget = textTargetRowBean.getLastTarget();
                            }

                            MinhaOiOnClickRowListener listener;
                            if (mView != null) {
                                listener = new MinhaOiOnClickRowListener(row, mView, lastTarget);
                                row.setRowClickListener(listener);
                            } else {
                                listener = new MinhaOiOnClickRowListener(row, lastTarget);
                                row.setRowClickListener(listener);

                            }

                            if (mCancellationReasons != null) {
                                listener.setCancellationReasons(mCancellationReasons);
                            }

                            mListRows.add(row);
                        }
                    }
                }
            } else {
                // Without a "rows" array the screen shows one message row with its defaults.
                mListRows.add(new MessageRowBean());
            }

            // Drawn once after all rows are collected; config-only additions such as the banner
            // appear in the same pass.
            drawComponents();

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Disables every descendant of the scroll view and shows the loading layout; hideProgress
     * reverses both steps, and both do nothing before the view exists.
     */
    private void showProgress() {
        if (mView != null) {
            enableDisableViewGroup(mScrollView, false);

            LinearLayout mLayoutLoading = (LinearLayout) mView.findViewById(R.id.fragmentRows_linearLoading);
            if (mLayoutLoading != null) {
                mLayoutLoading.setVisibility(View.VISIBLE);
            }
        }

    }

    private void hideProgress() {
        if (mView != null) {
            enableDisableViewGroup(mScrollView, true);
            LinearLayout mLayoutLoading = (LinearLayout) mView.findViewById(R.id.fragmentRows_linearLoading);
            if (mLayoutLoading != null) {
                mLayoutLoading.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Recurses depth-first through nested groups and changes only the enabled state; the group
     * passed in keeps its own state.
     */
    private void enableDisableViewGroup(ViewGroup viewGroup, boolean enabled) {
        int childCount = viewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = viewGroup.getChildAt(i);
            view.setEnabled(enabled);
            if (view instanceof ViewGroup) {
                enableDisableViewGroup((ViewGroup) view, enabled);
            }
        }
    }

    /**
     * Handles the screen-data responses: it checks the response, then draws it or routes it to the
     * error paths, and it records its task for cancellation.
     */
    private class LoadDataStatusListener extends DefaultStatusListenerHandler implements SimpleHttpResponseStatusListener {

        private Activity mActivity;

        public LoadDataStatusListener(Activity activity) {
            super(activity);
            mActivity = activity;
        }

        @Override
        public void onSuccess(Object result) {
            if (mTarget == AppHttpFacade.LOAD_HOME_PRODUCTS) {

            }


            // Brings the list back after the billings reload in onResume hid it, and stops the
            // refresh spinner.
            if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isShown()) {
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            Timber.d("aaaa onSuccess");
            mSwipeRefreshLayout.setRefreshing(false);

            // A result that isHttpData does not accept as an app response goes to the base handler
            // with the error flag set, and the overlay is hidden.
            if (!isAnAppResponse(result)) { // oops, erro generico
                Timber.d("aaaa onSuccess isAnAppResponse not");
                mGenericErrorMessage = true;
                super.handleOnGenericError(this, result);
                hideProgress();
            } else {
                Timber.d("aaaa onSuccess isAnAppResponse");
                mGenericErrorMessage = false;
                HttpData httpData = getHttpData(result);

                // The parse only checks the body; malformed JSON is treated as a generic error,
                // and ensureUI parses the body again later.
                try {
                    JSONObject jResposta = new JSONObject(httpData.data);
                } catch (JSONException e) {
                    e.printStackTrace();
                    onGenericError(result);
                    return;
                }

                // A response must carry the X-MIP-VALIDATE header key (its value is not read);
                // without it, or without headers at all, it is handled as a generic error.
                if (httpData != null && httpData.headers != null) {
                    if (!httpData.headers.containsKey("X-MIP-VALIDATE")) {
                        onGenericError(result);
                        return;
                    }


                    ensureUI(result);
                } else {
                    onGenericError(result);
                }
            }
        }


        @Override
        public void onGenericError(Object result) {
            // Clearing the configs means the next redraw has no chooser; a receiver that was
            // already registered stays registered.
            mConfigs = null;

            if (mSwipeRefreshLayout != null && !mSwipeRefreshLayout.isShown()) {
                mSwipeRefreshLayout.setVisibility(View.VISIBLE);
            }

            mSwipeRefreshLayout.setRefreshing(false);

            HttpData httpData = getHttpData(result);

            mGenericErrorMessage = true;

            // A result that is not an app response gets both the base handling and an error row.
            if (!isAnAppResponse(httpData)) {
                super.handleOnGenericError(this, result);
                handleMessageError(httpData);
            } else {
                int statusCode = httpData.statusCode;

                // Status 401 and 504 go only to the base handler: no error row is drawn and the
                // overlay is not hidden here.
                if (statusCode == 401) {
                    // Sessao expirou
                    super.handleOnGenericError(this, result);
                } else if(statusCode == 504) {
                    super.handleOnGenericError(this, result);
                } else {
                    handleMessageError(httpData);
                }
            }
        }

        @Override
        public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
            // Kept so onDestroy can cancel a screen load that is still running.
            mLoadDataTask = task;
        }

        /**
         * Maps the status to a message. A 403 while the host intent carries NOTIFICATION_EVENT
         * lowers the notification counter and shows a row without retry; 500 and above shows
         * "content unavailable"; -1001 shows the connection message; anything else, including a
         * missing response, which counts as 0, shows the generic message. Example: 503 becomes
         * content unavailable.
         */
        private void handleMessageError(HttpData httpData) {
            hideProgress();
            Bundle bundle = mActivity.getIntent().getExtras();
            int statusCode = httpData != null ? httpData.statusCode : 0;
            if (statusCode == 403 && bundle != null && bundle.containsKey("NOTIFICATION_EVENT")) {
                BaseActivity.notificationCounter--;
                showNotificationMessageErrorRow(mActivity.getResources().getString(R.string.conteudo_notificacao_indisponivel));
            } else if (statusCode >= 500)
                showMessageErrorRow(mActivity.getResources().getString(R.string.conteudo_indisponivel));
            else if (statusCode == -1001)
                showMessageErrorRow(mActivity.getResources().getString(R.string.conexao_indisponivel));
            else
                showMessageErrorRow(mActivity.getResources().getString(R.string.MinhaOi_dialogMsgGenericError));
        }

    }

    // ---------- GENERIC MESSAGE ROW - UI ------------
    private void showMessageErrorRow(String message) {

        // Replaces every row with one message row; an empty string keeps the bean's default text,
        // and the retry button is wired only when a target URL is known.
        MessageRowBean messageRowBean = new MessageRowBean();

        if (!"".equals(message)) {
            messageRowBean.message = message;
        }
        if (mTargetUrl != null && !TextUtils.isEmpty(mTargetUrl)) {
            messageRowBean.configActionButtonListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showProgress();
                    // Retry reloads through loadGenericData with the application context and
                    // reuses the current screen listener.
                    new AppHttpFacade(mLoadDataStatusListener, mActivity.getApplicationContext()).loadGenericData(mTargetUrl);
                }
            });
        }
        mListRows.clear();
        mListRows.add(messageRowBean);

        drawComponents();
    }

    private void showNotificationMessageErrorRow(String message) {

        MessageRowBean messageRowBean = new MessageRowBean();

        if (!"".equals(message)) {
            messageRowBean.message = message;
        }
        // A null listener leaves this notification error row with no working retry action.
        messageRowBean.configActionButtonListener(null);
        mListRows.clear();
        mListRows.add(messageRowBean);

        drawComponents();
    }

    /**
     * Shared fallback dialog for recharge failures, also used when the customer data is missing or
     * blocked without a header message.
     */
    public void showRechargeDialogError() {
        String dialogTitle = getString(R.string.MinhaOi_dialogTitleAttention);
        String dialogMsg = getString(R.string.MinhaOi_dialogMsgShakeToRechargeError);
        String textButton = getString(R.string.MinhaOi_buttonOk);

        showMinhaOiDialog(false, dialogTitle, dialogMsg, textButton);
    }

    /**
     * The dialog is kept in a field so its button can cancel it; each call replaces the previous
     * reference, and nothing is shown while the fragment is detached.
     */
    private void showMinhaOiDialog(boolean cancellable, String dialogTitle, String dialogMsg, String textButton) {
        Activity activity = getActivity();

        if (activity != null) {
            minhaOiDialog = new MinhaOiDialog(activity, dialogTitle, dialogMsg);
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (minhaOiDialog != null) {
                        minhaOiDialog.cancel();
                    }
                }
            };
            minhaOiDialog.setPositiveButton(textButton, onClickListener);

            minhaOiDialog.setCancelable(cancellable);
            minhaOiDialog.show();
        }
    }

    /**
     * Each overload builds a new listener, replacing the previous one, and requests the recharge
     * home for the configs' favourite number; nothing happens while detached or without configs.
     */
    private void callLoadRechargeHome(ConfigsBean configsBean, boolean isShakeRecharge, boolean isMinhaOiHome) {
        mActivity = getActivity();
        if (mActivity != null && configsBean != null) {
            mLoadRechargeHomeStatusListener = new LoadRechargeHomeStatusListener(mActivity, configsBean, isShakeRecharge);
            mLoadRechargeHomeStatusListener.executeAction(isMinhaOiHome, configsBean.userInfo.favoriteNumber);
        }
    }

    private void callLoadRechargeHome(ConfigsBean configsBean, boolean isShakeRecharge, boolean isMinhaOiHome, String rechargeValue) {
        mActivity = getActivity();
        if (mActivity != null && configsBean != null) {
            mLoadRechargeHomeStatusListener = new LoadRechargeHomeStatusListener(mActivity, configsBean, isShakeRecharge, rechargeValue);
            mLoadRechargeHomeStatusListener.executeAction(isMinhaOiHome, configsBean.userInfo.favoriteNumber);
        }
    }

    private void callLoadRechargeHome(ConfigsBean configsBean, boolean isShakeRecharge, boolean isMinhaOiHome, String rechargeValue, String endCard, String cardLabel, String msisdn) {
        mActivity = getActivity();
        if (mActivity != null && configsBean != null) {
            mLoadRechargeHomeStatusListener = new LoadRechargeHomeStatusListener(mActivity, configsBean, isShakeRecharge, rechargeValue, endCard, cardLabel, msisdn);
            mLoadRechargeHomeStatusListener.executeAction(isMinhaOiHome, configsBean.userInfo.favoriteNumber);
        }
    }

    /**
     * Loads the recharge home data for the favourite number and, from the customer status and the
     * extras from the broadcast, opens a dialog, the recharge screen or the quick-recharge flow.
     */
    private class LoadRechargeHomeStatusListener implements HttpResponseStatusListener {

        private Activity activity;
        private Context context;
        private boolean isShakeRecharge;
        private UserInfoBean userInfo;
        private ProgressDialog mProgressDialogLogin;
        private ConfigsBean configs;
        private String rechargeValue;
        private String endCard;
        private String msisdn;
        private String cardLabel;

        public LoadRechargeHomeStatusListener(Activity activity, ConfigsBean configsBean, boolean isShakeRecharge) {
            init(activity, configsBean, isShakeRecharge);
        }

        public LoadRechargeHomeStatusListener(Activity activity, ConfigsBean configsBean, boolean isShakeRecharge, String rechargeValue) {
            init(activity, configsBean, isShakeRecharge);
            // An empty value is ignored, so the field stays null and onSuccess treats it as no
            // value.
            if (rechargeValue != null && rechargeValue.length() > 0) {
                this.rechargeValue = rechargeValue;
            }
        }

        public LoadRechargeHomeStatusListener(Activity activity, ConfigsBean configsBean, boolean isShakeRecharge, String rechargeValue, String endCard, String cardLabel, String msisdn) {
            init(activity, configsBean, isShakeRecharge);
            if (rechargeValue != null && rechargeValue.length() > 0) {
                this.rechargeValue = rechargeValue;
            }

            // The same non-empty rule applies to the number, the card ending and the label; the
            // card flow is used only when both the label and the ending are non-null.
            if (msisdn != null && msisdn.length() > 0) {
                this.msisdn = msisdn;
            }

            if (endCard != null && endCard.length() > 0) {
                this.endCard = endCard;
            }

            if (cardLabel != null && cardLabel.length() > 0) {
                this.cardLabel = cardLabel;
            }
        }

        /**
         * Keeps the application context, used by onRedirect for header validation and for the
         * follow-up request.
         */
        public void init(Activity activity, ConfigsBean configsBean, boolean isShakeRecharge) {
            this.isShakeRecharge = isShakeRecharge;
            this.configs = configsBean;
            if (configsBean != null) {
                userInfo = configsBean.userInfo;
            }

            if (activity != null) {
                this.activity = activity;
                this.context = this.activity.getApplicationContext();
            }
        }

        public void executeAction(boolean isMinhaOiHome, String accessId) {
            if (activity != null) {
                // The request is sent first and the blocking progress dialog shown afterwards;
                // onSuccess, onRedirect's failure branch and onError dismiss it.
                RechargeHttpDelegate delegate = new RechargeHttpDelegate(this, activity.getApplicationContext());
                delegate.loadHomeData(accessId, "MINHAOIANDROID", "YOUR_CUSTOMER_KEY");

                if (isShakeRecharge) {
                    showProgressLoad();
                } else {
                    showProgressLoad();
                }
            }
        }

        @Override
        public void onSuccess(Object result) {
            HttpData httpData = (HttpData) result;

            HomeBean homeBean = JsonUtil.parseHomeBean(httpData.data);
            // The parsed home data is stored in the static HomeBeanDataUtil.homeBean, which
            // getCustomerBean and the list getters read; missing customer data throws
            // HomeDataNotFoundException, caught at the end.
            HomeBeanDataUtil.homeBean = homeBean;

            this.dismissProgress();

            try {
                CustomerBean customerBean = HomeBeanDataUtil.getCustomerBean();
                // BLOCKED always wins: it shows the server header message when one is present, and
                // the generic recharge error otherwise. Shake requests then branch on the status;
                // non-shake requests pick the card flow, the recharge with a value, or the plain
                // recharge screen.
                if ("BLOCKED".equals(customerBean.status)) {
                    RechargeRulesBean rechargeRules = customerBean.rechargeRules;
                    if (rechargeRules != null && !TextUtils.isEmpty(rechargeRules.headerMessage) && !TextUtils.isEmpty(rechargeRules.headerMessage)) {
                        String dialogTitle = getString(R.string.MinhaOi_dialogTitleAttention);
                        String dialogMsg = rechargeRules.headerMessage;
                        String textButton = getString(R.string.MinhaOi_buttonOk);

                        showMinhaOiDialog(false, dialogTitle, dialogMsg, textButton);
                    } else {
                        showRechargeDialogError();
                    }
                } else if (isShakeRecharge) {
                    // On a shake, INACTIVE shows an error, NOT_REGISTERED opens the recharge
                    // screen, and any other status looks at the favourites and the stored cards.
                    if ("INACTIVE".equals(customerBean.status)) {
                        showRechargeDialogError();
                    } else if ("NOT_REGISTERED".equals(customerBean.status)) {
                        if (rechargeValue != null) {
                            callMinhaOiRechargeActivity(activity, userInfo, rechargeValue);
                        } else {
                            callMinhaOiRechargeActivity(activity, userInfo);
                        }
                    } else {
                        if (activity != null && userInfo != null) {
                            List<RechargeBean.FavoriteRechargeBean> rechargeHistoryList = HomeBeanDataUtil.getRechargeHistoryList();
                            List<CreditCardBean> creditCardList = HomeBeanDataUtil.getCreditCardList();
                            // Only the first favourite is checked, because the loop returns on its
                            // first pass. Example: favourites [F1, F2] and cards [C1]: when F1's
                            // card equals C1 the shake recharge opens; otherwise the normal
                            // recharge screen opens, and F2 is never examined.
                            if (rechargeHistoryList != null && rechargeHistoryList.size() > 0 && creditCardList != null && creditCardList.size() > 0) {
                                // only the first favorite recharge is considered
                                for (RechargeBean.FavoriteRechargeBean favoriteRecharge : rechargeHistoryList) {
                                    Timber.d("favorite Recharge: " + favoriteRecharge);
                                    for (CreditCardBean creditCard : creditCardList) {
                                        if (creditCard.equals(favoriteRecharge.creditCard)) {
                                            Intent intent = new Intent(activity, MinhaOiRechargeActivity.class);
                                            intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_USER_CPF", userInfo.cpf);
                                            intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_BIRTHDATE", userInfo.birthDate);
                                            intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_ACCESS_ID", true);
                                            intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_IS_SHAKE_REQUEST", true);

                                            activity.startActivity(intent);
                                            return;
                                        }
                                    }
                                    if (rechargeValue != null) {
                                        callMinhaOiRechargeActivity(activity, userInfo, rechargeValue);
                                    } else {
                                        callMinhaOiRechargeActivity(activity, userInfo);
                                    }
                                    return;
                                }
                            } else if (rechargeValue != null) {
                                if (cardLabel != null && endCard != null) {
                                    callMinhaOiCVVActivity(activity, userInfo, rechargeValue, endCard, cardLabel, msisdn);
                                } else {
                                    callMinhaOiRechargeActivity(activity, userInfo, rechargeValue);
                                }
                            } else {
                                callMinhaOiRechargeActivity(activity, userInfo);
                            }
                        }
                    }
                } else {

                    if (rechargeValue != null) {
                        if (cardLabel != null && endCard != null) {
                            callMinhaOiCVVActivity(activity, userInfo, rechargeValue, endCard, cardLabel, msisdn);
                        } else {
                            callMinhaOiRechargeActivity(activity, userInfo, rechargeValue);
                        }
                    } else {
                        callMinhaOiRechargeActivity(activity, userInfo);
                    }

                }
            } catch (HomeDataNotFoundException e) {
                Timber.e("Ocorreu um erro ao buscar os dados do usuário (customer) no contexto de recarga.");
                showRechargeDialogError();
            }
        }

        @Override
        public void onRedirect(Object result) {
            HttpData httpData = (HttpData) result;
            if (httpData != null && Validate.rechargeHeader(context, httpData.headers)) {
                String redirectUrl = httpData.getHeaderValue("Location");
                Map<String, String> headers = new HashMap<String, String>();
                RechargeHttpDelegate delegate = new RechargeHttpDelegate(this, context);
                delegate.loadSplashHomeData(redirectUrl, headers);
            } else {
                this.dismissProgress();
                onError(result);
            }
        }

        /**
         * Every failure shows a non-cancellable dialog: -1001 uses the offline message (with its
         * own text for shakes), 503 has its own message, and anything else, including a null
         * result, shows the generic recharge error.
         */
        public void onError(Object result) {
            this.dismissProgress();
            HttpData httpData = (HttpData) result;
            if (httpData != null) {
                if (httpData.statusCode == -1001) {
                    String dialogTitle = getString(R.string.MinhaOi_dialogTitleAttention);
                    String dialogMsg = getString(R.string.MinhaOi_dialogMsgNoInternetConection);
                    if (isShakeRecharge) {
                        dialogMsg = getString(R.string.MinhaOi_dialogMsgNoInternetConectionOnShake);
                    }
                    String textButton = getString(R.string.MinhaOi_buttonOk);

                    showMinhaOiDialog(false, dialogTitle, dialogMsg, textButton);
                } else if (httpData.statusCode == 503) {
                    String dialogTitle = getString(R.string.MinhaOi_dialogTitleAttention);
                    String dialogMsg = getString(R.string.MinhaOi_dialogMsg503);
                    String textButton = getString(R.string.MinhaOi_buttonOk);

                    showMinhaOiDialog(false, dialogTitle, dialogMsg, textButton);
                } else {
                    showRechargeDialogError();
                }
            } else {
                showRechargeDialogError();
            }
        }

        /**
         * Safe to call several times; it cancels the dialog only while it is showing.
         */
        public void dismissProgress() {
            // dismiss progress
            if (mProgressDialogLogin != null) {
                if (mProgressDialogLogin.isShowing()) {
                    mProgressDialogLogin.cancel();
                }
            }
        }

        /**
         * Creates a new dialog on every call and keeps only the latest one in the field for
         * dismissProgress.
         */
        public void showProgressLoad() {
            if (this.activity != null) {
                // show progress
                mProgressDialogLogin = new ProgressDialog(this.activity);
                mProgressDialogLogin.setTitle(getString(R.string.MinhaOi_dialogTitleWait));
                mProgressDialogLogin.setMessage(getString(R.string.MinhaOi_msg_loading));
                mProgressDialogLogin.show();
            }
        }

        @Override
        public void onClientError(Object result) {
            // Client, server and generic errors all go through onError, so they share its
            // dismissal and its dialog choices.
            onError(result);
        }

        @Override
        public void onServerError(Object result) {
            onError(result);
        }

        @Override
        public void onGenericError(Object result) {
            onError(result);
        }

        @Override
        public void setTask(AsyncTask<HttpRequestBase, Void, HttpData> task) {
            // Kept so onDestroy can cancel a recharge request that is still running.
            mLoadRechargeTask = task;
        }
    }

    private void callMinhaOiRechargeActivity(Activity activity, UserInfoBean userInfoBean) {
        // Delegates with a null value, so no value extra is added.
        callMinhaOiRechargeActivity(activity, userInfoBean, null);
    }

    /**
     * Nothing starts without an activity or user info; the value extra is added only when it is
     * non-empty.
     */
    private void callMinhaOiRechargeActivity(Activity activity, UserInfoBean userInfoBean, String rechargeValue) {
        if (activity != null && userInfoBean != null) {
            Intent intent = new Intent(activity, MinhaOiRechargeActivity.class);
            intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_USER_CPF", userInfoBean.cpf);
            intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_BIRTHDATE", userInfoBean.birthDate);
            intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_ACCESS_ID", true);

            if (rechargeValue != null && rechargeValue.length() > 0) {
                intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_VALUE", rechargeValue);
            }
            activity.startActivity(intent);
        }
    }


    /**
     * Packs the card label, the card ending, the amount and the msisdn (as prePaid) into a
     * RechargeBean for the quick-recharge extra, and starts the screen for a result with request
     * code 13000; the amount is also sent separately when non-empty.
     */
    private void callMinhaOiCVVActivity(Activity activity, UserInfoBean userInfoBean, String rechargeValue, String endCard, String cardLabel, String msisdn) {
        if (activity != null && userInfoBean != null) {
            Intent intent = new Intent(activity, MinhaOiRechargeActivity.class);
            intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_USER_CPF", userInfoBean.cpf);
            intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_BIRTHDATE", userInfoBean.birthDate);
            intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_SELF_RECHARGE_ACCESS_ID", true);

            CreditCardBean cBean = new CreditCardBean();
            cBean.cardLabel = cardLabel;
            cBean.endCardNumber = endCard;

            RechargeBean rechargeBean = new RechargeBean();
            rechargeBean.amountValue = rechargeValue;
            rechargeBean.creditCard = cBean;
            rechargeBean.prePaid = msisdn;

            intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_QUICK_RECHARGE_EXTRA", rechargeBean);

            if (rechargeValue != null && rechargeValue.length() > 0) {
                intent.putExtra("br.com.bellalio.oi.recarga.EXTRA_QUICK_RECHARGE_VALUE", rechargeValue);
            }
            activity.startActivityForResult(intent, 13000);
        }
    }

}
