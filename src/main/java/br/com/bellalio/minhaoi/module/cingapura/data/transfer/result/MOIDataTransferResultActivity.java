/*
 * Shows the outcome of a data transfer and routes the user back afterwards. onCreate binds views,
 * then loadExtras copies the response and the caller's numbers and renewal date from the intent
 * into fields, and only then are the analytics screen and setTexts run, since both read the
 * response. setTexts fills the title, text and protocol, and up to two franchise rows, from the
 * response. The back key and the back button both call backToBegin, which restarts the screen
 * recorded by LastLoadedRowsUtil. The msisdn, plan numbers and renewal date are read again only
 * there, to reopen the transfer list when that record's type is UNDEFINED.
 */
package br.com.bellalio.minhaoi.module.cingapura.data.transfer.result;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOIDataTransferFranchise;
import br.com.bellalio.minhaoi.model.MOIDataTransferResponse;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.cingapura.data.transfer.list.MOIDataTransferListActivity;
import br.com.bellalio.minhaoi.module.home.MOIHomeActivity;
import br.com.bellalio.minhaoi.module.internal.MOIInternalRowsV2Activity;
import br.com.bellalio.minhaoi.module.internal.MOIInternalRowsV2TabActivity;
import br.com.bellalio.minhaoi.rows.model.LastLoadedRow;
import br.com.bellalio.minhaoi.rows.util.LastLoadedRowsUtil;
import br.com.bellalio.minhaoi.util.CustomTypefaceSpan;
import br.com.bellalio.minhaoi.util.FloatUnitUtils;
import br.com.bellalio.minhaoi.util.MOPTextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

public class MOIDataTransferResultActivity extends MOIBaseActivity {

    /**
     * The transfer result and main msisdn travel in a Bundle merged into the extras, while plan
     * numbers and renewal date go straight onto the intent; both end up in the same extras map
     * that loadExtras reads.
     */
    private static final String EXTRA_TRANSFER_RESULT = "EXTRA_TRANSFER_RESULT";
    private static final String EXTRA_MAIN_MSISDN = "EXTRA_MAIN_MSISDN";
    private static final String EXTRA_PLAN_NUMBERS = "EXTRA_PLAN_NUMBERS";
    private static final String EXTRA_RENEWAL_DATE = "EXTRA_RENEWAL_DATE";

    /**
     * The response is stored with putSerializable, so it must serialize; no intent flags are set,
     * so the screen stacks on top of the caller.
     */
    public static void startInstance(Context context, String mainMsisdn, String planNumbers, String renewalDate, MOIDataTransferResponse dataTransferResponse) {
        Intent intent = new Intent(context, MOIDataTransferResultActivity.class);

        Bundle extras = new Bundle();
        extras.putSerializable(EXTRA_TRANSFER_RESULT, dataTransferResponse);
        extras.putString(EXTRA_MAIN_MSISDN, mainMsisdn);
        intent.putExtra(EXTRA_PLAN_NUMBERS, planNumbers);
        intent.putExtra(EXTRA_RENEWAL_DATE, renewalDate);

        intent.putExtras(extras);

        context.startActivity(intent);
    }

    @BindView(R.id.moi_pack_purchase_result_icon)
    ImageView mIcon;

    @BindView(R.id.moi_pack_purchase_result_title)
    TextView mTitle;

    @BindView(R.id.moi_pack_purchase_text)
    TextView mText;

    @BindView(R.id.moi_pack_purchase_result_protocol_text)
    TextView mProtocol;

    @BindView(R.id.moi_data_transfer_franchies_container)
    LinearLayout mFranchisesContainer;

    @BindView(R.id.moi_data_transfer_list_item_color)
    ImageView mFranchise1Color;

    @BindView(R.id.moi_data_transfer_list_item_number)
    TextView mFranhise1Number;

    @BindView(R.id.moi_data_transfer_list_item_name)
    TextView mFranhise1Name;

    @BindView(R.id.moi_data_transfer_list_item_gb)
    TextView mFranchise1Amount;

    @BindView(R.id.moi_data_transfer_list_item2_color)
    ImageView mFranchise2Color;

    @BindView(R.id.moi_data_transfer_list_item2_number)
    TextView mFranhise2Number;

    @BindView(R.id.moi_data_transfer_list_item2_name)
    TextView mFranhise2Name;

    @BindView(R.id.moi_data_transfer_list_item2_gb)
    TextView mFranchise2Amount;

    @BindView(R.id.moi_pack_purchase_result_back_btn)
    Button mBackToBeginBtn;

    /**
     * Filled by loadExtras; each stays null when its extra is absent.
     */
    public MOIDataTransferResponse mDataTransferResponse;
    public String mMainMsisdn;
    public String mPlanNumbers;
    public String mRenewalDate;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_data_transfer_result);
        ButterKnife.bind(this);
        handleButterknife();
        // Must run before the type check and setTexts, which dereference mDataTransferResponse.
        loadExtras();
        if (mDataTransferResponse.getType() == MOIDataTransferResponse.MOIDataTransferResponseType.SUCCESS)
            setAnalyticsScreenName(R.string.cingapura_analytics_screen_data_transfer_success);
        else
            setAnalyticsScreenName(R.string.cingapura_analytics_screen_data_transfer_error);

        setTexts();
    }

    /**
     * Each field is assigned only when its key is present; a missing key leaves the field as it
     * was, which is null on first creation.
     */
    public final void loadExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().hasExtra(EXTRA_TRANSFER_RESULT))
                mDataTransferResponse = (MOIDataTransferResponse) getIntent().getExtras().getSerializable(EXTRA_TRANSFER_RESULT);

            if(getIntent().hasExtra(EXTRA_MAIN_MSISDN))
                mMainMsisdn = getIntent().getStringExtra(EXTRA_MAIN_MSISDN);

            if(getIntent().hasExtra(EXTRA_PLAN_NUMBERS))
                mPlanNumbers = getIntent().getStringExtra(EXTRA_PLAN_NUMBERS);

            if(getIntent().hasExtra(EXTRA_RENEWAL_DATE))
                mRenewalDate = getIntent().getStringExtra(EXTRA_RENEWAL_DATE);
        }
    }

    /**
     * Non-success types swap the icon for a warning and tint icon and title orange; a success
     * keeps the layout's own styling.
     */
    public final void setTexts() {
        mTitle.setText(mDataTransferResponse.getTitle());
        if (mDataTransferResponse.getType() != MOIDataTransferResponse.MOIDataTransferResponseType.SUCCESS) {
            mIcon.setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.mop_ic_warning));
            mIcon.setColorFilter(ContextCompat.getColor(mContext, R.color.mop_color_orange_text));
            mTitle.setTextColor(ContextCompat.getColor(mContext, R.color.mop_color_orange_text));
        }

        mText.setText(mDataTransferResponse.getText());

        // The protocol line appears only for a non-empty protocol, and then a view event carrying
        // the protocol value is also sent.
        if (!TextUtils.isEmpty(mDataTransferResponse.getProtocol())) {
            mProtocol.setVisibility(View.VISIBLE);
            mProtocol.setText(changeTypeFace(R.string.moi_pack_purchase_result_protocol, mDataTransferResponse.getProtocol()), TextView.BufferType.SPANNABLE);
            triggerAnalyticsEventSee(mDataTransferResponse.getProtocol());
        } else
            mProtocol.setVisibility(View.GONE);

        // A null or empty list hides both rows. A list with exactly one entry hides the second row.
        if (mDataTransferResponse.getFranchises() == null || mDataTransferResponse.getFranchises().isEmpty())
            mFranchisesContainer.setVisibility(View.GONE);
        else {
            // For each franchise two strings are added, the formatted amount plus a space and its
            // unit, then its msisdn, so two franchises give four entries; all of them go to
            // changeFonts with the medium font path, even entries beyond the second.
            ArrayList<String> fonts = new ArrayList<>();
            for (MOIDataTransferFranchise item : mDataTransferResponse.getFranchises()) {
                fonts.add(FloatUnitUtils.floatToString2DecimalsNoFloor(Float.valueOf(item.getAmount())) + " " + item.getAmountUnit());
                fonts.add(item.getMsisdn());
            }
            MOPTextUtils.changeFonts(mText, mDataTransferResponse.getText(), fonts, mContext, "fonts/SimplonBP-Medium.ttf");

            // A non-empty list always fills the first row; the color string must be accepted by
            // Color.parseColor, and the view's background must be a GradientDrawable for the cast.
            MOIDataTransferFranchise franchise1 = mDataTransferResponse.getFranchises().get(0);
            ((GradientDrawable) mFranchise1Color.getBackground()).setColor(Color.parseColor(franchise1.getColor()));
            // With a nickname, the name field shows it and the number field shows the msisdn; with
            // an empty nickname, the msisdn moves into the name field and the number field is
            // hidden.
            if (!TextUtils.isEmpty(franchise1.getNickname())) {
                mFranhise1Number.setText(franchise1.getMsisdn());
                mFranhise1Number.setVisibility(View.VISIBLE);
                mFranhise1Name.setText(franchise1.getNickname());
            } else {
                mFranhise1Number.setVisibility(View.GONE);
                mFranhise1Name.setText(franchise1.getMsisdn());
            }
            mFranchise1Amount.setText(FloatUnitUtils.floatToString2DecimalsNoFloor(Float.valueOf(franchise1.getAmount())) + " " + franchise1.getAmountUnit());

            // Only the first two entries get a row; further entries are not shown as rows.
            if (mDataTransferResponse.getFranchises().size() > 1) {
                MOIDataTransferFranchise franchise2 = mDataTransferResponse.getFranchises().get(1);
                ((GradientDrawable) mFranchise2Color.getBackground()).setColor(Color.parseColor(franchise2.getColor()));
                if (!TextUtils.isEmpty(franchise2.getNickname())) {
                    mFranhise2Number.setText(franchise2.getMsisdn());
                    mFranhise2Number.setVisibility(View.VISIBLE);
                    mFranhise2Name.setText(franchise2.getNickname());
                } else {
                    mFranhise2Number.setVisibility(View.GONE);
                    mFranhise2Name.setText(franchise2.getMsisdn());
                }
                mFranchise2Amount.setText(FloatUnitUtils.floatToString2DecimalsNoFloor(Float.valueOf(franchise2.getAmount())) + " " + franchise2.getAmountUnit());
            } else {
                // With one entry, each view of the second row is hidden separately, because the
                // container stays visible for the first row.
                mFranchise2Color.setVisibility(View.GONE);
                mFranhise2Number.setVisibility(View.GONE);
                mFranhise2Name.setVisibility(View.GONE);
                mFranchise2Amount.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Back does not simply close this screen; it routes the same way as the button.
     */
    @Override
    public void onBackPressed() {
        backToBegin();
    }

    @OnClick(R.id.moi_pack_purchase_result_back_btn)
    public void onBackToStartBtnClicked(View view) {
        // The click event label is the link format string filled with the button's current text.
        triggerAnalyticsEventClick(String.format(getString(R.string.cingapura_analytics_event_link), mBackToBeginBtn.getText()));
        backToBegin();
    }

    /**
     * Restarts the screen recorded by the last loaded row with clear-top: tabs, rows, the home
     * tabs, or, for UNDEFINED, the transfer list rebuilt from the stored msisdn, plan numbers and
     * renewal date.
     */
    public final void backToBegin() {
        LastLoadedRow lastLoadedRow = LastLoadedRowsUtil.getLastLoadedRow();
        switch (lastLoadedRow.getType()) {
            case TABS:
                MOIInternalRowsV2TabActivity.startClearTop(mContext, lastLoadedRow.getTitle(), lastLoadedRow.getSubtitle(), lastLoadedRow.getTabs());
                break;
            case ROWS:
                MOIInternalRowsV2Activity.startClearTop(mContext, lastLoadedRow.getTitle(), lastLoadedRow.getSubtitle(), lastLoadedRow.getTarget());
                break;
            case TABS_HOME:
                MOIHomeActivity.startClearTop(mContext, null);
                break;
            case UNDEFINED:
                MOIDataTransferListActivity.startInstanceClearTop(mContext, mMainMsisdn, mPlanNumbers, mRenewalDate);
                break;
        }
    }

    /**
     * Builds the resource text followed by the content, then spans the medium typeface over the
     * content only; for example, a 10-character resource text and a 3-character protocol give a
     * span from 10 to 13.
     */
    public final SpannableStringBuilder changeTypeFace(int string, String termosContent) {
        SpannableStringBuilder spannedClickableText = new SpannableStringBuilder();
        spannedClickableText.append(getString(string)).append(termosContent);
        // The typeface is loaded from assets on each call.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/SimplonBP-Medium.ttf");
        spannedClickableText.setSpan(new CustomTypefaceSpan(typeface), spannedClickableText.length() - termosContent.length(), spannedClickableText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannedClickableText;
    }
}
