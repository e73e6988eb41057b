/*
 * Shows the result of a confirmed data-distribution request. The static starter packs the response
 * and two msisdn strings into intent extras. onCreate reads them back through loadExtras and, when
 * a response arrived, loadData fills the total-franchise label, the division bar, the franchise
 * list, the protocol and the message. Both the button and the system back key go through goBack,
 * which picks the destination from the last loaded row rather than from the back stack. Analytics
 * "see" events fire on resume and when the protocol is shown, and a click event fires only from
 * the button.
 */
package br.com.bellalio.minhaoi.module.cingapura.data.distribution.confirmed;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.datadivisionbar.DataDivisionBar;
import br.com.bellalio.minhaoi.model.MOIDataDistributionConfirmedResponse;
import br.com.bellalio.minhaoi.model.MOIDataDistributionFranchise;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.cingapura.data.distribution.visualizer.MOIDataDistributionAdapter;
import br.com.bellalio.minhaoi.module.cingapura.data.distribution.visualizer.MOIDataDistributionVisualizerActivity;
import br.com.bellalio.minhaoi.module.home.MOIHomeActivity;
import br.com.bellalio.minhaoi.module.internal.MOIInternalRowsV2Activity;
import br.com.bellalio.minhaoi.module.internal.MOIInternalRowsV2TabActivity;
import br.com.bellalio.minhaoi.rows.model.LastLoadedRow;
import br.com.bellalio.minhaoi.rows.util.LastLoadedRowsUtil;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;

public class MOIDataDistributionConfirmedActivity extends MOIBaseActivity {

    /**
     * Set by loadExtras and used only in goBack, where they are forwarded to the visualizer
     * screen.
     */
    public String mMainMsisdn;
    public String mPlanMsisdns;
    public MOIDataDistributionConfirmedResponse mDataDistributionConfirmedResponse;
    /**
     * Looked up with findViewById instead of being bound, so it stays null unless the response
     * carries a franchise list.
     */
    public DataDivisionBar mDataDivisionBar;

    @BindView(R.id.moi_data_distribution_confirmed_activity_txt_msg)
    TextView mTxtMsg;

    @BindView(R.id.moi_data_distribution_confirmed_activity_txt_protocol)
    TextView mTxtProtocol;

    @BindView(R.id.moi_data_distribution_confirmed_activity_txt_total_franchise)
    TextView mTxtTotalFranchise;

    @BindView(R.id.moi_data_distribution_confirmed_activity_data_recycler)
    RecyclerView mDataRecycler;

    @BindView(R.id.moi_data_distribution_confirmed_activity_btn_goback)
    Button mBtnGoback;

    /**
     * The keys used here must match the ones loadExtras reads, and the response travels as a
     * Serializable extra.
     */
    public static void startInstance(Context context, String mainMsisdn, MOIDataDistributionConfirmedResponse dataDistributionResponse, String planMsisdns) {
        Bundle params = new Bundle();
        params.putSerializable("DATA_DISTRIBUTION_CONFIRMED_RESPONSE_EXTRA", dataDistributionResponse);
        params.putString("EXTRA_MAIN_MSISDN", mainMsisdn);
        params.putString("EXTRA_PLAN_MSISDNS", planMsisdns);

        Intent intent = new Intent(context, MOIDataDistributionConfirmedActivity.class);
        intent.putExtras(params);

        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before handleButterknife binds the fields, and the binding must
        // happen before loadData writes to those views.
        setContentView(R.layout.moi_activity_data_distribution_confirmed);

        handleButterknife();
        loadExtras();

        setAnalyticsScreenName(R.string.cingapura_analytics_screen_name_dist_success);

        // Without a usable response, loadData is skipped and every view keeps its state from the
        // layout.
        if (mDataDistributionConfirmedResponse != null) {
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first display, so coming back to this screen logs the
        // event again.
        triggerAnalyticsEventSee(
            String.format(
                getString(R.string.cingapura_analytics_event_link),
                mBtnGoback.getText()
            )
        );
    }

    public final void loadExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra("DATA_DISTRIBUTION_CONFIRMED_RESPONSE_EXTRA")) {
                // The class is compared exactly, so an instance of a subclass is rejected and the
                // field stays null.
                if (getIntent().getSerializableExtra("DATA_DISTRIBUTION_CONFIRMED_RESPONSE_EXTRA").getClass() == MOIDataDistributionConfirmedResponse.class) {
                    mDataDistributionConfirmedResponse = (MOIDataDistributionConfirmedResponse) getIntent().getSerializableExtra("DATA_DISTRIBUTION_CONFIRMED_RESPONSE_EXTRA");
                }
                // Both msisdn extras are read only inside the response-extra branch, so if that
                // extra is absent they stay null.
                if (getIntent().hasExtra("EXTRA_MAIN_MSISDN")) {
                    mMainMsisdn = getIntent().getStringExtra("EXTRA_MAIN_MSISDN");
                }
                if (getIntent().hasExtra("EXTRA_PLAN_MSISDNS")) {
                    mPlanMsisdns = getIntent().getStringExtra("EXTRA_PLAN_MSISDNS");
                }
            }
        }
    }

    public final void loadData() {
        // The bar and the list depend on the distribution, but the protocol and message below are
        // set either way.
        if ( mDataDistributionConfirmedResponse.getDataDistribution() != null ) {
            loadColoredSeekBarItemsAndDivisionBar();
        }

        setProtocol(mDataDistributionConfirmedResponse.getProtocol());
        setDate(mDataDistributionConfirmedResponse.getText());
    }

    @OnClick({R.id.moi_data_distribution_confirmed_activity_btn_goback})
    public void gobackBtnClicked() {
        triggerAnalyticsEventClick(getString(R.string.cingapura_analytics_event_action_distribution_back_to_start));
        goBack();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default finish, so the system back key takes the same route as the
        // on-screen button, without the click event.
        goBack();
    }

    public void goBack() {
        // The type of the last loaded row decides which screen to open. Any type not listed falls
        // to default, and nothing happens.
        LastLoadedRow lastLoadedRow = LastLoadedRowsUtil.getLastLoadedRow();
        switch (lastLoadedRow.getType()) {
            case TABS:
                MOIInternalRowsV2TabActivity.startClearTop(
                        mContext,
                        lastLoadedRow.getTitle(),
                        lastLoadedRow.getSubtitle(),
                        lastLoadedRow.getTabs()
                );
                break;
            case ROWS:
                MOIInternalRowsV2Activity.startClearTop(
                        mContext,
                        lastLoadedRow.getTitle(),
                        lastLoadedRow.getSubtitle(),
                        lastLoadedRow.getTarget()
                );
                break;
            case TABS_HOME:
                MOIHomeActivity.startClearTop(mContext, null);
                break;
            case UNDEFINED:
                // In this case the user goes back to the visualizer with the msisdns received as
                // extras, which may be null.
                MOIDataDistributionVisualizerActivity.startInstanceClearTop(
                        mContext,
                        mMainMsisdn,
                        mPlanMsisdns
                );
                break;
            default:
                break;
        }
    }

    public final void loadColoredSeekBarItemsAndDivisionBar() {
        if (mDataDistributionConfirmedResponse.getDataDistribution().getFranchiseList() != null) {
            mDataDivisionBar = findViewById(R.id.moi_data_distribution_confirmed_activity_data_division_bar);
            float totalFranchiseAmount = mDataDistributionConfirmedResponse.getDataDistribution().getMax();
            String unit = mDataDistributionConfirmedResponse.getDataDistribution().getMaxUnit();
            // Float concatenation keeps the decimal, so a max of 10 with unit "GB" gives "10.0 GB"
            // and the label "FRANQUIA TOTAL: 10.0 GB".
            String totalFranchise = totalFranchiseAmount + " " + unit;

            String text = "Franquia total: " + totalFranchise;
            mTxtTotalFranchise.setText(text.toUpperCase());
            // The bar's max is the total franchise, and each franchise is then added with its own
            // amount.
            mDataDivisionBar.setMax(totalFranchiseAmount);

            String[] colors = getResources().getStringArray(R.array.moi_theme_cingapura_data_division_colors);

            // With five franchises and three colors, indexes 3 and 4 wrap to colors 0 and 1. Each
            // entry in the array must be a string that Color.parseColor accepts.
            ArrayList<MOIDataDistributionFranchise> franchises = mDataDistributionConfirmedResponse.getDataDistribution().getFranchiseList();
            for (final MOIDataDistributionFranchise item : franchises) {
                // Cycle through the theme colors when there are more franchises than colors
                int color = Color.parseColor(colors[franchises.indexOf(item) % colors.length]);
                mDataDivisionBar.addItem(item.getAmount(), color);
            }
            // The list is filled only in this branch, so with no franchise list the recycler stays
            // empty.
            loadDataRecyclerView();
        }
    }

    public final void loadDataRecyclerView() {
        // The adapter gets the same list as the bar, so its rows follow the same order as the bar
        // items.
        MOIDataDistributionAdapter adapter = new MOIDataDistributionAdapter(mContext, mDataDistributionConfirmedResponse.getDataDistribution().getFranchiseList());
        mDataRecycler.setAdapter(adapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false);
        mDataRecycler.setLayoutManager(layoutManager);
        // Tells RecyclerView that changes to the adapter's contents do not change its own size.
        mDataRecycler.setHasFixedSize(true);
    }

    public void setProtocol(String protocol) {
        String text = String.format(getString(R.string.moi_data_distribution_confirmed_success_protocol), protocol);
        Spannable spannable = new SpannableString(text);
        // Only the first occurrence of the protocol in the formatted text is bolded. For example,
        // if the text is "N: 123" and the protocol is "123", the span runs from 3 to 6.
        spannable.setSpan(new StyleSpan(Typeface.BOLD), text.indexOf(protocol), text.indexOf(protocol) + protocol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTxtProtocol.setText(spannable);
        mTxtProtocol.setVisibility(View.VISIBLE);
        // The protocol value itself is sent as the label of the "see" event.
        triggerAnalyticsEventSee(protocol);
    }

    public void setDate(String msg) {
        // The response text is shown as it is and the view is made visible.
        mTxtMsg.setText(msg);
        mTxtMsg.setVisibility(View.VISIBLE);
    }

}
