/*
 * Shows a paged list of a line's action history, filtered by a spinner, and fetches it from the
 * legacy REST service. Each filter selection resets paging and requests again. A first page, with
 * requestedItems at 10, goes through requestHistory behind the full-screen loading view and builds
 * a new adapter in setRecyclerview. Later pages are requested by the scroll listener through
 * requestHistoryPage, and loadMoreItens swaps in the larger list. The requesting, listComplete and
 * listError flags are shared by the scroll listener and the callback, and together they decide
 * whether another page may be requested.
 */
package br.com.bellalio.minhaoi.module.cingapura.history;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils;
import br.com.bellalio.minhaoi.model.MOIActionHistoryAggregation;
import br.com.bellalio.minhaoi.model.MOIHistoryFilterAggregation;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MOIActionHistoryActivity extends MOIBaseActivity {

    //<editor-fold desc="FIELDS">
    //<editor-fold desc="UI FIELDS">

    @BindView(R.id.moi_history_recyclerview) RecyclerView mRecyclerView;
    @BindView(R.id.moi_history_empty_container) LinearLayout mEmptyContainer;
    @BindView(R.id.moi_history_filter_spinner) Spinner mFilterSpinner;

    //</editor-fold>

    //<editor-fold desc="SERVICE FIELDS">
    public MOIActionHistoryAggregation mHistoryAggregation;
    public MOIActionHistoryAdapter mAdapter;

    /**
     * This is the only call reference, used for both first loads and page loads. requestHistory
     * cancels whatever it points to before replacing it, and onDestroy cancels the latest one.
     */
    public Call<MOIActionHistoryAggregation> mHistoryCall;

    //</editor-fold>

    //<editor-fold desc="EXTRAS FIELDS">

    public static final String EXTRA_MAIN_MSISDN = "EXTRA_MAIN_MSISDN";

    /**
     * Stays null when the launching intent lacks EXTRA_MAIN_MSISDN, and is then passed as null to
     * getHistory.
     */
    public String mMainMsisdn;

    //</editor-fold>

    //<editor-fold desc="OTHER FIELDS">

    public int requestedItems = 10;

    /**
     * Set while a history call is in flight and cleared by each callback that sees a call that was
     * not canceled. The scroll listener checks it so that repeated scroll events at the bottom
     * don't start a second page request.
     */
    public boolean requesting = false;

    /**
     * Set when a response returns fewer actions than were requested, for example 17 for a request
     * of 20. It stops further paging until resetListStatus clears it.
     */
    public boolean listComplete = false;

    /**
     * Set when a page request fails. It blocks paging from the scroll listener until a later page
     * load succeeds and loadMoreItens clears it.
     */
    public boolean listError = false;

    /**
     * The enum name of this filter is sent to the service as the filter parameter of every
     * request.
     */
    public MOIHistoryFilterAggregation.HistoryFilter selectedFilder = MOIHistoryFilterAggregation.HistoryFilter.TODOS;
    //</editor-fold>

    public boolean mSpinnerLoaded = false;
    //</editor-fold>

    //<editor-fold desc="METHODS">
    //<editor-fold desc="LIFE CYCLE METHODS">

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.moi_activity_action_history);

        // Binding runs after setContentView so that the annotated views already exist.
        handleButterknife();

        setupToolbar(getString(R.string.moi_history_screen_title));

        // loadExtras must run before setupSpinner and requestHistory, because both requests use
        // mMainMsisdn.
        loadExtras();

        setupSpinner();

        // Populating the spinner also fires onItemSelected for the first filter, which requests
        // again. requestHistory cancels the pending call, so only the latest response reaches the
        // UI.
        requestHistory(requestedItems);

        setAnalyticsScreenName(R.string.cingapura_analytics_screen_history_list);
    }

    public final void loadExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra(EXTRA_MAIN_MSISDN) && getIntent().hasExtra(EXTRA_MAIN_MSISDN)) {
                mMainMsisdn = getIntent().getStringExtra(EXTRA_MAIN_MSISDN);
            }
        }
    }

    /**
     * This class shows the full-screen error only while requestedItems is 10, so a retry from it
     * repeats the first-page request.
     */
    @Override
    public void errorRetryBtnPressed() {
        //FUNCIONALIDADE DE RETENTAR A REQUISIÇÃO SOMENTE QUANDO ENTROU NA TELA.
        requestHistory(requestedItems);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling marks the call as canceled, and every callback method checks that flag, so no
        // view is touched after the activity is gone.
        MOIRetrofitUtils.executeCancel(mHistoryCall);
    }

    //</editor-fold>

    public final void setupSpinner() {
        // The filter list is built here and built again in onItemSelected. Mapping a position to a
        // filter relies on both lists having the same order.
        MOIHistoryFilterSpinnerAdapter adapter =
                new MOIHistoryFilterSpinnerAdapter(
                        mContext, R.layout.moi_action_history_spinner_title, new MOIHistoryFilterAggregation().getHistoryFilters());

        mFilterSpinner.getBackground().setColorFilter(ContextCompat.getColor(mContext, R.color.mop_color_accent), PorterDuff.Mode.SRC_ATOP);

        mFilterSpinner.setAdapter(adapter);

        mFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Resetting first puts requestedItems back to 10, so the callback takes the
                // first-page path and rebuilds the adapter for the new filter.
                resetListStatus();

                selectedFilder = new MOIHistoryFilterAggregation().getHistoryFilters().get(position).getCode();
                requestHistory(requestedItems);

                AnalyticsWrapper.screenView(mContext, String.format(getString(R.string.cingapura_analytics_screen_history_list_filtered), selectedFilder.name()));
                setAnalyticsScreenName(String.format(getString(R.string.cingapura_analytics_screen_history_list_filtered), selectedFilder.name()));

                // The first selection comes from the spinner being populated, not from the user
                if (mSpinnerLoaded) {
                    triggerAnalyticsEventClick(String.format(getString(R.string.cingapura_analytics_event_select), selectedFilder.name()));
                } else {
                    mSpinnerLoaded = true;
                }

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    public final void setRecyclerview() {

        // A fresh first page starts with no list error, even if the last page of the previous
        // filter failed.
        listError = false;

        if(mHistoryAggregation != null && mHistoryAggregation.getActions() != null && !mHistoryAggregation.getActions().isEmpty()) {

            mRecyclerView.setVisibility(View.VISIBLE);
            mEmptyContainer.setVisibility(View.GONE);

            // Building a new adapter on each first load replaces any list left from the previous
            // filter.
            mAdapter = new MOIActionHistoryAdapter(mContext, mHistoryAggregation.getActions());

            mAdapter.setOnClickListener(new MOIActionHistoryAdapter.OnClickListener() {
                @Override
                public void OnRefreshClicked() {
                    // The footer's retry repeats the current page size without growing it, because
                    // requestedItems was already raised when the failed page was requested.
                    requestHistoryPage(requestedItems);
                }
            });

            mRecyclerView.setAdapter(mAdapter);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            mRecyclerView.setLayoutManager(mLayoutManager);
            // Listeners are cleared first so that filter changes don't stack one scroll listener
            // per adapter.
            mRecyclerView.clearOnScrollListeners();
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Loads the next page once the last item becomes visible
                    if (lm.findLastVisibleItemPosition() == mHistoryAggregation.getActions().size() - 1) {
                        // For example, with 10 actions shown, reaching position 9 asks for 20, and
                        // the response replaces the list with up to 20 actions.
                        if (!requesting && !listComplete && !listError) {
                            requestedItems += 10;
                            requestHistoryPage(requestedItems);
                        }
                    }
                }
            });

            // Getting fewer actions than requested, such as 7 for 10, means the server has no more
            // items. The last row is then redrawn so that it reflects setListComplete.
            if(mHistoryAggregation.getActions().size() < requestedItems) {
                listComplete = true;
                mAdapter.setListComplete(true);
                mAdapter.notifyItemChanged(mHistoryAggregation.getActions().size()-1);
            }

        } else if(mHistoryAggregation != null && mHistoryAggregation.getActions() != null && mHistoryAggregation.getActions().isEmpty()) {

            // An empty action list shows the empty container and reports the empty filtered
            // screen. A null body or a null action list changes neither view here.
            mRecyclerView.setVisibility(View.GONE);
            mEmptyContainer.setVisibility(View.VISIBLE);

            AnalyticsWrapper.screenView(mContext, getString(R.string.cingapura_analytics_screen_history_list_filtered_empty));
            setAnalyticsScreenName(R.string.cingapura_analytics_screen_history_list_filtered_empty);

        }

    }

    public final void loadMoreItens() {

        listError = false;

        if(mAdapter != null) {
            mAdapter.setError(false);
            int oldCount = mAdapter.getItemCount();
            // The response holds the whole list up to requestedItems, not just the new page. So
            // setActionList replaces the list, and the inserted range is the difference between
            // item counts: 10 before and 20 after inserts 10 rows at position 10.
            mAdapter.setActionList(mHistoryAggregation.getActions());
            // The old last row showed the loading footer, so it is redrawn as a plain row.
            mAdapter.notifyItemChanged(oldCount - 1);
            mAdapter.notifyItemRangeInserted(oldCount, mAdapter.getItemCount() - oldCount);
            if(mHistoryAggregation.getActions().size() < requestedItems) {
                listComplete = true;
                mAdapter.setListComplete(true);
                mAdapter.notifyItemChanged(mHistoryAggregation.getActions().size()-1);
            }
        }

    }

    public final void showListError() {
        listError = true;
        if(mAdapter != null) {
            // The last row is marked as changed before setError is called. RecyclerView rebinds it
            // on its next layout pass, and by then the error flag is set.
            mAdapter.notifyItemChanged(mHistoryAggregation.getActions().size()-1);
            mAdapter.setError(true);
        }
    }

    public final void requestHistory(int maxItems) {

        requesting = true;

        showLoadingView();

        // Cancelling the pending call means a response for an older filter, or for a repeated
        // first page, can no longer reach the UI.
        MOIRetrofitUtils.executeCancel(mHistoryCall);
        mHistoryCall = new MOILegacyRestFactory(mContext).getServices().getHistory(mMainMsisdn, selectedFilder.name(), maxItems);
        mHistoryCall.enqueue(new MOIActionHistoryCallback());
    }

    public final void requestHistoryPage(int maxItems) {

        // Unlike requestHistory, this keeps the list on screen and does not cancel the previous
        // call. It relies on the requesting flag to keep page requests from overlapping.
        requesting = true;

        mHistoryCall = new MOILegacyRestFactory(mContext).getServices().getHistory(mMainMsisdn, selectedFilder.name(), maxItems);
        mHistoryCall.enqueue(new MOIActionHistoryCallback());
    }

    public class MOIActionHistoryCallback extends RestCallback<MOIActionHistoryAggregation> {

        private MOIActionHistoryCallback() {
        }

        @Override
        public void onSuccess(Call<MOIActionHistoryAggregation> call, Response<MOIActionHistoryAggregation> response) {
            // A canceled call is ignored completely, including the requesting flag, which the
            // replacing request has already set.
            if(!call.isCanceled()) {
                requesting = false;
                showSuccessView();
                mHistoryAggregation = response.body();
                // A value of 10 marks a first page. requestedItems is reset to 10 on each filter
                // change and only grows by 10 per page, so any other value means a page is being
                // appended.
                if(requestedItems == 10) {
                    setRecyclerview();
                } else {
                    loadMoreItens();
                }
            }
        }

        @Override
        public void onError(Call<MOIActionHistoryAggregation> call, Response<MOIActionHistoryAggregation> response) {
            if(!call.isCanceled()) {
                requesting = false;
                if(requestedItems ==10) {

                    // On a first page, a session-expired response is handled by
                    // MOIRequestErrorUtils and no error view is shown.
                    if (MOIRequestErrorUtils.handleSessionExpired(mContext, response)) {
                        return;
                    }

                    // A content length of -1, meaning unknown, still goes on to parsing. Any
                    // exception while reading or parsing the body falls back to the generic
                    // message.
                    if (response.errorBody() != null && response.errorBody().contentLength() != 0) {
                        try {
                            Message errorMessage = GsonUtils.fromJson(response.errorBody().string(), Message.class);
                            showErrorView(errorMessage.getText());
                        } catch (Exception e) {
                            Timber.e("showErrorMessageDialog.catch");
                            showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                        }
                    } else {
                        showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                    }
                } else {
                    // Later pages keep the list on screen and flag the error on its last row
                    // instead.
                    showListError();
                }
            }
        }

        @Override
        public void onFailure(Call<MOIActionHistoryAggregation> call, Throwable t) {
            if(!call.isCanceled()) {
                requesting = false;
                if(requestedItems ==10) {
                    // A timeout is reported with the no-connection message, and any other failure
                    // gets the generic one.
                    if (t instanceof SocketTimeoutException) {
                        showErrorView(getString(R.string.MinhaOi_dialogMsgNoInternetConection));
                    } else {
                        showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                    }
                } else {
                    showListError();
                }
            }
        }
    }

    /**
     * Launches the screen; the MSISDN reaches loadExtras through EXTRA_MAIN_MSISDN.
     */
    public static void startInstance(Context context, String mainMsisdn) {

        Intent intent = new Intent(context, MOIActionHistoryActivity.class);

        intent.putExtra(EXTRA_MAIN_MSISDN, mainMsisdn);

        context.startActivity(intent);
    }

    /**
     * This does not touch mEmptyContainer; on a first page, setRecyclerview sets it afterwards.
     */
    public void showSuccessView() {
        mRecyclerView.setVisibility(View.VISIBLE);

        mLoadingView.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
    }

    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);

        mErrorViewConstraintLayout.setVisibility(View.GONE);

        mRecyclerView.setVisibility(View.GONE);
    }

    public void showErrorView(String errorMessage) {
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);

        mLoadingView.setVisibility(View.GONE);

        mRecyclerView.setVisibility(View.GONE);

        mErrorView.mErrorTextView.setText(errorMessage);
        // Each error shown is also reported as an analytics event that carries the message text.
        triggerAnalyticsEventSee(String.format(getString(R.string.cingapura_analytics_event_alert), errorMessage));
    }

    public void resetListStatus() {
        // The requesting flag is left as it is, because the request that follows always sets it.
        requestedItems = 10;
        listComplete = false;
        listError = false;
    }
    //</editor-fold>
}
