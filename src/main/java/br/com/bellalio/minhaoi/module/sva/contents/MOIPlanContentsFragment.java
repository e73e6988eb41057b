/*
 * Shows the plan contents and SVA contents for one phone line that the user picks from lines
 * passed in the arguments. loadArguments builds mPlanNumbers with the main line first.
 * setupSpinner then either hides the filter and requests data directly, or binds a spinner whose
 * selections call requestHistory. requestHistory cancels any pending call and enqueues a new one.
 * MOIPlanContentsCallback stores the response in mPlanContentsAggregation and switches between the
 * loading, success, empty and error views. Coming back from the detail activity with RESULT_OK
 * reloads the selected line.
 */
package br.com.bellalio.minhaoi.module.sva.contents;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.core.network.RestCallback;
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory;
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils;
import br.com.bellalio.minhaoi.model.MOIPlanContent;
import br.com.bellalio.minhaoi.model.MOIPlanContentsAggregation;
import br.com.bellalio.minhaoi.model.MOISVAContent;
import br.com.bellalio.minhaoi.model.Message;
import br.com.bellalio.minhaoi.model.MsisdnRequestModel;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment;
import br.com.bellalio.minhaoi.module.sva.detail.MOIPlanContentDetailActivity;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.GsonUtils;
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils;

import butterknife.BindView;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.LinkedList;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MOIPlanContentsFragment extends MOIBaseFragment {

    /**
     * Argument keys that newInstance writes and loadArguments reads back.
     */
    public static final String EXTRA_PLAN_NUMBERS = "EXTRA_PLAN_NUMBERS";
    public static final String EXTRA_MAIN_MSISDN = "EXTRA_MAIN_MSISDN";
    public static final String EXTRA_FROM_MINHA_OI = "EXTRA_FROM_MINHA_OI";
    @BindView(R.id.moi_history_filter_container)
    CardView mFilterContainer;
    @BindView(R.id.moi_history_filter_spinner)
    Spinner mFilterSpinner;
    @BindView(R.id.moi_history_scrollview)
    NestedScrollView mPlanContentsScrollView;
    @BindView(R.id.moi_history_container)
    LinearLayout mPlanContentsContainer;
    @BindView(R.id.moi_history_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.moi_sva_container)
    LinearLayout mSvaContentsContainer;
    @BindView(R.id.moi_sva_recyclerview_title)
    TextView mSvaContentsTitle;
    @BindView(R.id.moi_sva_recyclerview)
    RecyclerView mSvaRecyclerView;
    @BindView(R.id.moi_history_empty_container)
    LinearLayout mEmptyContainer;
    /**
     * Body of the last successful response; showSuccessView decides from it which sections to
     * show.
     */
    public MOIPlanContentsAggregation mPlanContentsAggregation;
    /**
     * Lines offered in the filter; after loadArguments, index 0 is the main line.
     */
    public LinkedList<String> mPlanNumbers;
    /**
     * Line whose data is on screen; retry, the reload after the detail screen and the detail
     * activity itself all use it.
     */
    public String mSelectedFilter;
    public MOIPlanContentsAdapter mAdapter;
    public MOIPlanContentsSvaAdapter mSvaAdapter;
    /**
     * Stays false until the spinner's first onItemSelected, so the automatic initial selection is
     * not logged as a click.
     */
    public boolean mSpinnerLoaded = false;
    public String mMainMsisdn;
    public boolean mFromMinhaOi;
    /**
     * Pending or last request, kept so it can be cancelled when a newer request starts or the view
     * is destroyed.
     */
    public Call<MOIPlanContentsAggregation> mPlanContentsCall;

    /**
     * Puts the arguments in a Bundle so they survive fragment recreation; the list is stored as a
     * Serializable ArrayList and read back with the same type.
     */
    public static MOIPlanContentsFragment newInstance(String mainMsisdn,
                                                      ArrayList<String> msisdnList, boolean fromMinhaOi) {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_PLAN_NUMBERS, msisdnList);
        args.putString(EXTRA_MAIN_MSISDN, mainMsisdn);
        args.putBoolean(EXTRA_FROM_MINHA_OI, fromMinhaOi);
        MOIPlanContentsFragment fragment = new MOIPlanContentsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.moi_fragment_plan_contents, container, false);
        handleButterknife(view);

        // Only the arguments are read here; the first request starts in onResume through
        // setupSpinner.
        loadArguments();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Arguments are read again on every resume. This rebuilds mPlanNumbers, keeps the line
        // selected before if it is still listed and lets setupSpinner request data again.
        String previousFilter = mSelectedFilter;
        loadArguments();
        if (previousFilter != null && mPlanNumbers != null && mPlanNumbers.contains(previousFilter)) {
            mSelectedFilter = previousFilter;
        }
        setupSpinner();
    }

    /**
     * A field is set only when its key is present, so a missing key keeps the old value. Example
     * with main line A: list ["", B] gives [A, B], list [B] gives [A, B] and an empty list gives
     * [A]. Each call resets the selection to the main line.
     */
    public final void loadArguments() {
        if (getArguments() != null) {

            // This is read before the plan list because the list copy inserts mMainMsisdn.
            if (getArguments().containsKey(EXTRA_MAIN_MSISDN)) {
                mMainMsisdn = getArguments().getString(EXTRA_MAIN_MSISDN);
            }

            if (getArguments().containsKey(EXTRA_PLAN_NUMBERS)) {
                ArrayList<String> arrayList = (ArrayList<String>) getArguments().getSerializable(EXTRA_PLAN_NUMBERS);
                this.mPlanNumbers = new LinkedList<>(arrayList);

                // The main line is always first: it replaces an empty first entry or is prepended
                if (!arrayList.isEmpty() && arrayList.get(0).isEmpty()) {
                    this.mPlanNumbers.set(0, mMainMsisdn);
                } else {
                    this.mPlanNumbers.addFirst(mMainMsisdn);
                }

                mSelectedFilter = this.mPlanNumbers.get(0);
            }

            if (getArguments().containsKey(EXTRA_FROM_MINHA_OI)) {
                mFromMinhaOi = getArguments().getBoolean(EXTRA_FROM_MINHA_OI);
            }
        }
    }

    /**
     * Retries the line currently selected, which is not always the first one.
     */
    @Override
    public void errorRetryBtnPressed() {
        requestHistory(mSelectedFilter);
    }

    @Override
    public void onDestroyView() {
        // The call is cancelled before the views go away; every callback ignores a cancelled call,
        // so no view is touched after this.
        MOIRetrofitUtils.executeCancel(mPlanContentsCall);
        super.onDestroyView();
    }

    /**
     * With exactly one line the filter card is hidden and data is requested at once. Otherwise the
     * spinner is rebuilt, and the request for the first selection comes from the listener's first
     * onItemSelected.
     */
    public final void setupSpinner() {
        if (this.mPlanNumbers != null && this.mPlanNumbers.size() == 1) {
            mFilterContainer.setVisibility(View.GONE);
            requestHistory(this.mPlanNumbers.get(0));
        } else {
            MOIPlanContentsSpinnerAdapter spinnerAdapter = new MOIPlanContentsSpinnerAdapter(getContext(), R.layout.moi_action_history_spinner_title, this.mPlanNumbers);

            mFilterSpinner.getBackground().setColorFilter(ContextCompat.getColor(getContext(), R.color.mop_color_accent), PorterDuff.Mode.SRC_ATOP);
            // Reset on each rebuild so the new initial selection is again not counted as a click.
            mSpinnerLoaded = false;
            mFilterSpinner.setAdapter(spinnerAdapter);
            // Index 0 is already the default selection, so only a later index needs setSelection;
            // -1 (line not listed) also stays on 0. Example: in [A, B, C] with C chosen before,
            // the index is 2, so setSelection(2) runs and the first callback requests C.
            int selectedIndex = this.mPlanNumbers != null ? this.mPlanNumbers.indexOf(mSelectedFilter) : -1;
            if (selectedIndex > 0) {
                mFilterSpinner.setSelection(selectedIndex);
            }
            mFilterSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Every selection, including the automatic first one, requests data for that
                    // line.
                    mSelectedFilter = mPlanNumbers.get(position);
                    requestHistory(mSelectedFilter);

                    // The first selection is the spinner's initial load, not a user click
                    if (mSpinnerLoaded) {
                        triggerAnalyticsEventClick(getString(R.string.cingapura_analytics_event_plan_contents));
                    } else {
                        mSpinnerLoaded = true;
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }
    }

    /**
     * The loader is shown first. The earlier call is then cancelled, so its late response, which
     * the callbacks drop, cannot overwrite the newer result.
     */
    public final void requestHistory(String msisdn) {
        showLoadingView();

        if (mPlanContentsCall != null) {
            MOIRetrofitUtils.executeCancel(mPlanContentsCall);
        }

        this.mPlanContentsCall = new MOILegacyRestFactory(getContext()).getServices().getPlanContent(new MsisdnRequestModel(msisdn));
        this.mPlanContentsCall.enqueue(new MOIPlanContentsCallback());
    }

    /**
     * Three outcomes. If at least one list has items, the scroll view is shown and each section is
     * shown or hidden on its own. If both lists are null or empty, the empty container is shown.
     * If the aggregation is null, only the loader and error view are hidden.
     */
    public void showSuccessView() {
        mLoadingView.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);

        if (mPlanContentsAggregation != null && ((mPlanContentsAggregation.getContents() != null && !mPlanContentsAggregation.getContents().isEmpty()) || (mPlanContentsAggregation.getSvaContents() != null && !mPlanContentsAggregation.getSvaContents().isEmpty()))) {

            mPlanContentsScrollView.setVisibility(View.VISIBLE);
            mEmptyContainer.setVisibility(View.GONE);

            // The SVA section title is shown or hidden together with the plan list, not with the
            // SVA list.
            if (mPlanContentsAggregation.getContents() != null && !mPlanContentsAggregation.getContents().isEmpty()) {
                // The adapter gets a copy of the list; each success creates new adapters and
                // layout managers.
                mAdapter = new MOIPlanContentsAdapter(getContext(), new ArrayList<>(mPlanContentsAggregation.getContents()));
                mAdapter.setOnClickListener((view1, item, position) -> {

                    // Each plan item opens its target URI with ACTION_VIEW, so whichever app
                    // handles that URI opens it.
                    String url = item.getTarget();

                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                });

                mRecyclerView.setAdapter(mAdapter);
                LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                mRecyclerView.setLayoutManager(mLayoutManager);

                mPlanContentsContainer.setVisibility(View.VISIBLE);
                mSvaContentsTitle.setVisibility(View.VISIBLE);
            } else {
                mPlanContentsContainer.setVisibility(View.GONE);
                mSvaContentsTitle.setVisibility(View.GONE);
            }

            if (mPlanContentsAggregation.getSvaContents() != null && !mPlanContentsAggregation.getSvaContents().isEmpty()) {
                mSvaAdapter = new MOIPlanContentsSvaAdapter(getContext(), new ArrayList<>(mPlanContentsAggregation.getSvaContents()));
                mSvaAdapter.setOnClickListener((view1, item, position) -> {

                    triggerAnalyticsEventClick(String.format(getString(R.string.analytics_sva_item_clicked), item.getTitle()));

                    // onActivityResult checks for this same request code before it reloads the
                    // list.
                    MOIPlanContentDetailActivity.startInstanceForResult(this, mSelectedFilter, item, 12415, mFromMinhaOi);
                });

                mSvaRecyclerView.setAdapter(mSvaAdapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
                mSvaRecyclerView.setLayoutManager(layoutManager);

                mSvaContentsContainer.setVisibility(View.VISIBLE);
            } else {
                mSvaContentsContainer.setVisibility(View.GONE);
            }

            // Reports the result screen name; the empty and error paths report their own names.
            changePlanContentsAnalyticsScreenName(R.string.cingapura_analytics_screen_plan_contents_result);
        } else if (mPlanContentsAggregation != null && (mPlanContentsAggregation.getContents() == null || mPlanContentsAggregation.getContents().isEmpty()) && (mPlanContentsAggregation.getSvaContents() == null || mPlanContentsAggregation.getSvaContents().isEmpty())) {
            mPlanContentsScrollView.setVisibility(View.GONE);
            mEmptyContainer.setVisibility(View.VISIBLE);

            changePlanContentsAnalyticsScreenName(R.string.cingapura_analytics_screen_plan_contents_empty_result);
        }
    }

    /**
     * Does nothing when the fragment is not attached, because getString needs an attached fragment
     * and network callbacks can arrive after detach.
     */
    public final void changePlanContentsAnalyticsScreenName(@StringRes int resourceScreenName) {
        if (isAdded()) {
            String planContentsScreenName = getString(resourceScreenName);
            AnalyticsWrapper.screenView(getContext(), planContentsScreenName);
            setAnalyticsScreenName(resourceScreenName);
        }
    }

    /**
     * Hides every other state; the loader and error view are inherited from the base fragment.
     */
    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mEmptyContainer.setVisibility(View.GONE);
        mErrorViewConstraintLayout.setVisibility(View.GONE);
        mPlanContentsScrollView.setVisibility(View.GONE);
    }

    public void showErrorView(String errorMsg) {
        mErrorViewConstraintLayout.setVisibility(View.VISIBLE);
        mEmptyContainer.setVisibility(View.GONE);
        mLoadingView.setVisibility(View.GONE);
        mPlanContentsScrollView.setVisibility(View.GONE);
        mErrorView.mErrorTextView.setText(errorMsg);

        changePlanContentsAnalyticsScreenName(R.string.cingapura_analytics_screen_plan_contents_error);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK from the detail screen reloads the selected line; any other result keeps
        // the current data.
        if (requestCode == 12415 && resultCode == Activity.RESULT_OK) {
            requestHistory(mSelectedFilter);
        }
    }

    /**
     * An inner class, so its callbacks read and write the fragment's fields directly; each
     * callback returns early when its call was cancelled.
     */
    public class MOIPlanContentsCallback extends RestCallback<MOIPlanContentsAggregation> {

        private MOIPlanContentsCallback() {
        }

        @Override
        public void onSuccess(Call<MOIPlanContentsAggregation> call, Response<MOIPlanContentsAggregation> response) {
            if (!call.isCanceled()) {
                mPlanContentsAggregation = response.body();
                showSuccessView();
            }
        }

        @Override
        public void onError(Call<MOIPlanContentsAggregation> call, Response<MOIPlanContentsAggregation> response) {
            if (!call.isCanceled()) {
                // When handleSessionExpired returns true, it has handled the response and no error
                // view is shown here.
                if (!MOIRequestErrorUtils.handleSessionExpired(getContext(), response)) {
                    // A non-empty body is parsed as a Message and its text is shown; a read or
                    // parse failure falls back to the generic message. contentLength() is -1 when
                    // the length is unknown, and that case still goes to parsing.
                    if (response.errorBody() != null && response.errorBody().contentLength() != 0) {
                        try {
                            String errorBodyString = response.errorBody().string();
                            Message message = GsonUtils.fromJson(errorBodyString, Message.class);
                            showErrorView(message.getText());
                        } catch (Exception ignored) {
                            Timber.e("showErrorMessageDialog.catch");
                            showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                        }
                    } else {
                        showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<MOIPlanContentsAggregation> call, Throwable t) {
            if (!call.isCanceled()) {
                // A timeout shows the no-connection text; every other failure shows the generic
                // one.
                if (t instanceof SocketTimeoutException) {
                    showErrorView(getString(R.string.MinhaOi_dialogMsgNoInternetConection));
                } else {
                    showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError));
                }
            }
        }
    }
}
