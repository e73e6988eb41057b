/*
 * Shows a screen of server-described rows. It loads a RowAggregation either over REST from a
 * target URL, through the dev or the legacy factory, or by parsing a JSON string passed in the
 * arguments, then turns each row into a view inside mLayoutRoot. The loading, success and error
 * methods switch which container is visible. When the unfiltered response carries filter items, a
 * spinner appears, and choosing an item reloads the screen from that item's target. Reloads also
 * come from pull-to-refresh, the retry button, RowFragmentObservable notifications and
 * refresh-flagged result messages. Registration with the observable happens in onCreateView and is
 * undone in onDestroy.
 */
package br.com.bellalio.minhaoi.module.rows;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.PresenterRestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.dev.MOIDevRestFactory;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment;
import br.com.bellalio.minhaoi.module.internal.MOIInternalRowsV2Activity;
import br.com.bellalio.minhaoi.rows.model.RowAggregation;
import br.com.bellalio.minhaoi.rows.model.RowFilterItem;
import br.com.bellalio.minhaoi.rows.model.RowParameter;
import br.com.bellalio.minhaoi.rows.model.RowsMessageCallbackResponse;
import br.com.bellalio.minhaoi.rows.util.LastLoadedRowsUtil;
import br.com.bellalio.minhaoi.rows.util.RowFragmentObservable;
import br.com.bellalio.minhaoi.rows.view.base.BaseRow;
import br.com.bellalio.minhaoi.rows.view.error.ErrorRow;
import br.com.bellalio.minhaoi.rows.view.webViewRow.WebViewRowView;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;
import br.com.bellalio.minhaoi.util.error.QosUtil;
import br.com.bellalio.minhaoi.util.error.SessionExpiredUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import java.util.ArrayList;
import java.util.Observable;
import java.util.Observer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okio.Timeout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Tela de rows V2
 */
public class MOIRowsV2Fragment extends MOIBaseFragment implements Observer {

    /**
     * The card holding the filter title and spinner. It is visible only after an unfiltered load
     * whose response has filter items.
     */
    @BindView(R.id.fragmentRows_filter_container)
    CardView mFilterContainer;

    @BindView(R.id.fragmentRows_filter_title)
    TextView mFilterTitle;

    @BindView(R.id.fragmentRows_filter_spinner)
    Spinner mFilterSpinner;

    /**
     * The banner filled by showCallbackMessage and hidden again by the OK button.
     */
    @BindView(R.id.fragmentRows_message_container)
    RelativeLayout mMessageContainer;

    @BindView(R.id.fragmentRows_message_icon)
    ImageView mMessageIcon;

    @BindView(R.id.fragmentRows_message_text)
    TextView mMessageText;

    @BindView(R.id.fragmentRows_scrollView)
    NestedScrollView mScrollView;

    /**
     * Each row's view is appended here. It is emptied at the start of every successful load, so a
     * reload replaces the rows instead of adding to them.
     */
    @BindView(R.id.fragmentRows_rootLinearLayout)
    LinearLayout mLayoutRoot;

    /**
     * Wraps the rows and is hidden while loading or showing an error. A pull gesture calls
     * requestRows directly, without the loading view.
     */
    @BindView(R.id.moi_rows_swiperefresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    /**
     * Stays null when the fragment is built with newInstanceRows.
     */
    public String mTargetUrl;
    public boolean mInTabs;
    /**
     * Holds the most recently started call, so onDestroy can cancel it.
     */
    public Call<RowAggregation> mRowsCall;
    public boolean mDevMode;
    /**
     * While true, the next spinner selection is treated as coming from filling the spinner, not
     * from the user, and is swallowed once by onFilterSelected.
     */
    public boolean mFirstLoad = true;
    /**
     * Set when a filter request starts, and nothing in this class sets it back. While it is true,
     * successful loads leave the spinner, its items and its selection untouched.
     */
    public boolean mFiltered = false;
    public MOIRowsV2FilterSpinnerAdapter mFilterSpinnerAdapter;
    /**
     * The same list given to the adapter, so a spinner position indexes it directly when choosing
     * a target.
     */
    public ArrayList<RowFilterItem> mFilterItems;
    public String rowsScreenName;

    /**
     * Returns the live list, not a copy.
     */
    public ArrayList<String> getmEventSeeEvents() {
        return mEventSeeEvents;
    }

    /**
     * Collects the eventSee value of every loaded row. Entries are added on each load and are not
     * cleared here, so reloads accumulate them.
     */
    public ArrayList<String> mEventSeeEvents = new ArrayList<>();

    /**
     * Constroi uma instancia da fragment.
     *
     * @param devMode  Se true utiliza o servico de desenvolvimento.
     * @param targetUrl Url já formada.
     * @return uma instancia da fragment.
     */
    public static MOIRowsV2Fragment newInstance(String targetUrl, boolean devMode) {
        // Keys written here are the ones loadArguments reads back.
        MOIRowsV2Fragment moiRowsV2Fragment = new MOIRowsV2Fragment();

        Bundle arguments = new Bundle();
        arguments.putString("targetUrl", targetUrl);
        arguments.putBoolean("inTabs", false);
        arguments.putBoolean("EXTRA_DEV_MODE", devMode);

        moiRowsV2Fragment.setArguments(arguments);

        return moiRowsV2Fragment;
    }

    /**
     * No dev-mode key is stored, so mDevMode keeps false and the legacy factory serves the rows.
     */
    public static MOIRowsV2Fragment newInstanceInTabs(String targetUrl) {
        MOIRowsV2Fragment moiRowsV2Fragment = new MOIRowsV2Fragment();

        Bundle arguments = new Bundle();
        arguments.putString("targetUrl", targetUrl);
        arguments.putBoolean("inTabs", true);

        moiRowsV2Fragment.setArguments(arguments);

        return moiRowsV2Fragment;
    }

    /**
     * Stores no targetUrl. The stored JSON is parsed locally by RowCall instead of being fetched.
     */
    public static MOIRowsV2Fragment newInstanceRows(String rows, boolean devMode) {
        MOIRowsV2Fragment moiRowsV2Fragment = new MOIRowsV2Fragment();

        Bundle arguments = new Bundle();
        arguments.putString("EXTRA_ROWS", rows);
        arguments.putBoolean("inTabs", false);
        arguments.putBoolean("EXTRA_DEV_MODE", devMode);

        moiRowsV2Fragment.setArguments(arguments);

        return moiRowsV2Fragment;
    }

    /**
     * Each field is set only when its key is present, so a missing key keeps the field default
     * (null or false).
     */
    public final void loadArguments() {
        if (getArguments() != null && getArguments().containsKey("targetUrl")) {
            mTargetUrl = getArguments().getString("targetUrl");
        }

        if (getArguments() != null && getArguments().containsKey("inTabs")) {
            mInTabs = getArguments().getBoolean("inTabs", false);
        }

        if (getArguments() != null && getArguments().containsKey("EXTRA_DEV_MODE")) {
            mDevMode = getArguments().getBoolean("EXTRA_DEV_MODE");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.moi_fragment_rows_v2, container, false);

        // Binding must come before anything touches the bound views, such as mSwipeRefreshLayout
        // on the next line.
        handleButterknife(fragmentView);
        loadArguments();
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(),R.color.mop_color_accent));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                    // Refreshes only when there is a source: embedded rows, or a non-empty URL.
                    // This calls requestRows, which uses mTargetUrl, not the URL of a chosen
                    // filter.
                    if ((getArguments() != null && getArguments().containsKey("EXTRA_ROWS")) || (mTargetUrl != null && !TextUtils.isEmpty(mTargetUrl))) {
                        requestRows();
                    }
            }
        });

        callRows();
        // After this, any notification from the shared observable reloads the screen through
        // update.
        RowFragmentObservable.getInstance().addObserver(this);

        // Records the target even when it is null, as it is for embedded rows.
        LastLoadedRowsUtil.saveLastLoadedRowTarget(mTargetUrl);
        return fragmentView;
    }

    @Override
    public void onDestroy() {
        // Stops a pending network response from reaching the callback. RowCall ignores cancel,
        // which is why onSuccess also checks isAdded.
        MOIRetrofitUtils.executeCancel(mRowsCall);
        RowFragmentObservable.getInstance().deleteObserver(this);

        super.onDestroy();
    }

    @OnClick({R.id.fragmentRows_message_button})
    public void warnOkBtnClicked() {
        mMessageContainer.setVisibility(View.GONE);
    }

    /**
     * Inicia os procedimentos para carregar a tela de Rows.
     */
    public final void callRows() {
        // The loading view hides the content first. A pull refresh skips this step.
        showLoadingView();
        requestRows();
    }

    public final void requestRows() {
        // Embedded rows win over a URL when both are present. An empty default is used if the key
        // maps to null.
        if (getArguments() != null && getArguments().containsKey("EXTRA_ROWS")) {

            mRowsCall = new RowCall(getArguments().getString("EXTRA_ROWS", ""));

        } else {
            if (mDevMode) {
                mRowsCall = new MOIDevRestFactory(getContext(), true).getServices().getRowsV2(mTargetUrl);

            } else {
                mRowsCall = new MOILegacyRestFactory(getContext(), true).getServices().getRowsV2(mTargetUrl);
            }
        }

        // Either way the callback runs on the main thread: Retrofit delivers there on Android, and
        // RowCall posts to the main looper.
        mRowsCall.enqueue(new RowsCallback());
    }


    public final void requestFilteredRows(String targetUrl) {
        // Set before the request so that onSuccess keeps the current spinner instead of rebuilding
        // it. This always goes over the network, even for a fragment built from embedded JSON.
        mFiltered = true;

        showLoadingView();

        if (mDevMode) {
            mRowsCall = new MOIDevRestFactory(getContext(), true).getServices().getRowsV2(targetUrl);
        } else {
            mRowsCall = new MOILegacyRestFactory(getContext(), true).getServices().getRowsV2(targetUrl);
        }

        mRowsCall.enqueue(new RowsCallback());
    }

    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
        mSwipeRefreshLayout.setVisibility(View.GONE);
        // Stops the pull-to-refresh indicator too, so it does not keep spinning behind the loading
        // view.
        mSwipeRefreshLayout.setRefreshing(false);

    }

    public void showSuccessView(){
        mSwipeRefreshLayout.setVisibility(View.VISIBLE);
        mLoadingView.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public void showErrorView(String errorMsg, boolean hideButton) {
        // A failure can arrive after the fragment has left its activity. In that case no views are
        // touched.
        if (getActivity() != null && isAdded()) {
            mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
            mLoadingView.setVisibility(View.GONE);
            mSwipeRefreshLayout.setVisibility(View.GONE);
            mSwipeRefreshLayout.setRefreshing(false);
            mErrorView.mErrorTextView.setText(errorMsg);
            // The message decides whether the retry button is offered.
            if (hideButton) {
                mErrorView.mErrorBtn.setVisibility(View.GONE);

            } else {
                mErrorView.mErrorBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void errorRetryBtnPressed() {
        // Retry reloads from mTargetUrl with the loading view, dropping any filter chosen earlier.
        callRows();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 200 is handled. Its data must carry extras holding an
        // EXTRA_RESULT_MESSAGE response.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 200:
                    final Bundle extras = data.getExtras();
                    final RowsMessageCallbackResponse response = (RowsMessageCallbackResponse) extras.get("EXTRA_RESULT_MESSAGE");
                    showCallbackMessage(response);
                    break;
            }
        }
    }

    /**
     * Turns the outcome of either kind of call into views. Success rebuilds the rows, while
     * session expiry, QoS and errors end in a dialog or the error view.
     */
    public class RowsCallback extends PresenterRestCallback.Simple<RowAggregation> {

        private RowsCallback() {
        }

        @Override
        public void onSuccess(RowAggregation body) {
            final Context context = getContext();

            // The response can arrive after the fragment is detached. Building views without a
            // context would fail.
            if (!isAdded() || context == null) {
                return;
            }

            mLayoutRoot.removeAllViews();

            rowsScreenName = body.getScreenName();
            if (!TextUtils.isEmpty(rowsScreenName)) {
                // Screen analytics are reported only while the fragment is visible to the user,
                // such as the current tab.
                if(getUserVisibleHint()) {
                    AnalyticsWrapper.screenView(context, rowsScreenName);

                    if (getActivity() instanceof MOIBaseActivity) {
                        ((MOIBaseActivity) getActivity()).setAnalyticsScreenName(rowsScreenName);
                    }
                }
            }

            // The options menu is handed only to MOIInternalRowsV2Activity hosts, but every host
            // is asked to rebuild its menu.
            if (body.getOptionsMenu() != null) {
                if (getActivity() instanceof MOIInternalRowsV2Activity) {
                    ((MOIInternalRowsV2Activity) getActivity()).setRowsOptionMenu(body.getOptionsMenu());
                }

                // reload menu
                getActivity().invalidateOptionsMenu();


            }

            if (!mFiltered) {
                // Re-armed because filling and preselecting the spinner below fires a selection
                // event that must not start a filter request.
                mFirstLoad = true;

                if (body.getFilter() != null
                        && body.getFilter().getItems() != null
                        && !body.getFilter().getItems().isEmpty()) {

                    mFilterContainer.setVisibility(View.VISIBLE);
                    mFilterTitle.setText(body.getFilter().getTitle());

                    // The title id is only passed to the superclass. The adapter inflates its own
                    // layouts for each position.
                    mFilterSpinnerAdapter = new MOIRowsV2FilterSpinnerAdapter(context, R.id.fragmentRows_filter_title, body.getFilter().getItems());
                    mFilterSpinner.setAdapter(mFilterSpinnerAdapter);

                    mFilterSpinner.getBackground().setColorFilter(ContextCompat.getColor(context, R.color.mop_color_accent), PorterDuff.Mode.SRC_ATOP);

                    mFilterItems = body.getFilter().getItems();

                    // Every item flagged as selected sets the selection, so the last one wins. For
                    // example, with A, B* and C*, where * marks selected items, the selection ends
                    // at index 2.
                    for (RowFilterItem item : body.getFilter().getItems()) {
                        if (item.isSelected())
                            mFilterSpinner.setSelection(body.getFilter().getItems().indexOf(item));
                    }
                } else {
                    mFilterContainer.setVisibility(View.GONE);
                }
            }

            if (body.getRows() != null && !body.getRows().isEmpty()) {

                for (final BaseRow row : body.getRows()) {
                    // Each row gets a screenName parameter when the response has one. A row
                    // without a parameter list first receives an empty list.
                    if (!TextUtils.isEmpty(rowsScreenName)) {
                        if (row.getParameters() == null)
                            row.setParameters(new ArrayList<RowParameter>());

                        row.getParameters().add(new RowParameter("screenName", rowsScreenName));
                    }
                    //WebView needs to occupy the whole screen
                    final View view = row.getView(context, MOIRowsV2Fragment.this);
                    // A web view row fills the screen. Pull-to-refresh is disabled so the web
                    // view's scrolling is not taken as a refresh, and the root padding is removed.
                    if (view instanceof WebViewRowView) {
                        mSwipeRefreshLayout.setEnabled(false);
                        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        mLayoutRoot.setPadding(0, 0, 0, 0);
                    }
                    mLayoutRoot.addView(view);

                    // The value is recorded even while the fragment is hidden, but the analytics
                    // event is sent only while it is visible.
                    if (!TextUtils.isEmpty(row.findValueByKey("eventSee"))) {
                        mEventSeeEvents.add(row.findValueByKey("eventSee"));

                        if(getUserVisibleHint()) {
                            AnalyticsWrapper.event(context, rowsScreenName, rowsScreenName, row.findValueByKey("eventSee"), getString(R.string.analytics_event_label_see));
                        }
                    }
                }
            } else {
                // An empty or missing row list shows a single centered alert row with the
                // empty-rows text instead of a blank screen.
                ErrorRow errorRow = new ErrorRow();
                errorRow.setAlignment(ErrorRow.ErrorRowTextAlignment.CENTER);
                errorRow.setIcon(ErrorRow.ErrorRowIconType.ALERT);
                errorRow.setText(getString(R.string.empty_rows_message));
                mLayoutRoot.addView(errorRow.getView(context, MOIRowsV2Fragment.this));
            }

            // Also ends a pull refresh, since it stops the refreshing indicator.
            showSuccessView();
        }

        @Override
        public void onSessionExpired() {
            final Activity activity = getActivity();
            // The dialog needs a live activity, so a finishing or destroyed one is skipped.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            SessionExpiredUtils.showDialog(activity);
        }

        @Override
        public void onQosReceive(QosUtil.QosType qosType, int qosCode) {
            // The QoS type and code are not used. Every QoS response shows the default QoS message
            // as an ordinary error.
            final Message qosMessage = createDefaultQosMessage();
            onError(qosMessage);
        }

        @Override
        public void onError(Message message) {
            // Errors that arrive after the fragment is detached are dropped.
            if (!isAdded()) {
                return;
            }

            showErrorView(message.getText(), message.isHideButton());
        }
    }

    /**
     * A Call that parses a JSON string locally, so embedded rows go through the same RowsCallback
     * as rows fetched over the network.
     */
    public static class RowCall implements Call<RowAggregation> {

        public final String json;

        public RowCall(String json) {
            this.json = json;
        }

        @Override
        public Response<RowAggregation> execute() {
            // Parses synchronously and always wraps the result as a success response.
            return Response.success(GsonUtils.fromJson(json, RowAggregation.class));
        }

        @Override
        public void enqueue(final Callback<RowAggregation> callback) {
            // parse off the main thread, deliver the result on it
            final ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(() -> {
                final Response<RowAggregation> response = execute();
                final Handler handler = new Handler(Looper.getMainLooper());
                // Delivered on the main looper so the callback can touch views.
                handler.post(() -> callback.onResponse(this, response));
            });
            executor.shutdown();
        }

        @Override
        public boolean isExecuted() {
            // These state methods return fixed values, and cancel does nothing. The parsing still
            // runs, and its result is still delivered, after onDestroy.
            return false;
        }

        @Override
        public void cancel() {
            // do not matter here
        }

        @Override
        public boolean isCanceled() {
            return false;
        }

        @Override
        public Call<RowAggregation> clone() {
            // Returns the same instance. The only state is the final json string.
            return this;
        }

        @Override
        public Request request() {
            // No HTTP request stands behind this call.
            return null;
        }

        @Override
        public Timeout timeout() {
            return Timeout.NONE;
        }
    }

    /**
     * An empty message hides the banner, but the icon is still updated, and the refresh below can
     * still run.
     */
    public final void showCallbackMessage(final RowsMessageCallbackResponse response) {
        if (TextUtils.isEmpty(response.getMessage())) {
            mMessageContainer.setVisibility(View.GONE);
        } else {
            mMessageContainer.setVisibility(View.VISIBLE);
            mMessageText.setText(response.getMessage());
        }

        // SUCCESS gets the success icon and colour. Any other type gets the warning icon.
        if (response.getCallbackType() == RowsMessageCallbackResponse.RowCallbackType.SUCCESS) {
            mMessageIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mop_ic_success));
            mMessageIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.moi_theme_result_screen_title_success_font_color));
        } else {
            mMessageIcon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.mop_ic_warning));
            mMessageIcon.setColorFilter(ContextCompat.getColor(getContext(), R.color.mop_color_orange_text));
        }

        // A refresh-flagged result reloads the whole screen with the loading view.
        if (response.isRefresh()) {
            callRows();
        }
    }

    @Override
    public void update(Observable o, Object arg) {
        // The observable and its argument are ignored. Any notification reloads.
        callRows();
    }

    @OnItemSelected(R.id.fragmentRows_filter_spinner)
    public void onFilterSelected(Spinner spinner, int pos) {
        // For example, a load that preselects item 1 fires an event for position 1, which only
        // clears the flag. A later user pick of position 2 then requests the target of
        // mFilterItems at index 2.
        if (!mFirstLoad) {
            requestFilteredRows(mFilterItems.get(pos).getTarget());

        } else {
            mFirstLoad = false;
        }
    }

    public String getRowsScreenName() {
        return rowsScreenName;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
