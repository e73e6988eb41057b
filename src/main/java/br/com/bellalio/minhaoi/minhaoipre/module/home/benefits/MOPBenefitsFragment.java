/*
 * Shows the benefits tab of the home screen: balances that can be exchanged, lists of benefits, an
 * optional bank slip card with its warnings, and migration and cancellation notices. The fragment
 * is the passive view of MOPBenefitsPresenter. It creates the presenter, asks it to load data, and
 * then only fills in or hides the views the presenter names through the MOPBenefitsContract.View
 * callbacks. Clicks bound by ButterKnife go back to the presenter, except the slip detail toggle,
 * which is handled here. The PDF download first needs write-storage permission; tryDownloadPdf and
 * onRequestPermissionsResult share request code 15 for that exchange.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.home.benefits;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import br.com.bellalio.minhaoi.util.PermissionHelper;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.Benefit;
import br.com.bellalio.minhaoi.minhaoipre.core.model.MOPControlBankSlip;
import br.com.bellalio.minhaoi.minhaoipre.core.model.MOPControlMessage;
import br.com.bellalio.minhaoi.minhaoipre.module.bankslip.MOPBankSlipViewActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseFragment;
import br.com.bellalio.minhaoi.minhaoipre.module.exchange.MOPExchangeActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.offer.change.MOPChangeOfferParentActivity;
import br.com.bellalio.minhaoi.util.AnimationUtil;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPControleWarningUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.MOPDialogUtils;
import br.com.bellalio.minhaoi.minhaoipre.utils.NewRechargeWrapper;
import br.com.bellalio.minhaoi.module.webview.toolbar.MOIToolbarWebviewActivity;
import br.com.bellalio.oi.shared.util.StringUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.github.curioustechizen.ago.RelativeTimeTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MOPBenefitsFragment extends MOPBaseFragment implements MOPBenefitsContract.View {

    /**
     * Argument keys read by loadArguments. The two old values and the animate flag are set only by
     * the three-argument newInstance.
     */
    public static final String EXTRA_OLD_VALUE1 = "EXTRA_OLD_VALUE1";
    public static final String EXTRA_OLD_VALUE2 = "EXTRA_OLD_VALUE2";
    public static final String EXTRA_ANIMATE_JACKPOT = "EXTRA_ANIMATE_JACKPOT";
    public static final String EXTRA_FROM_MINHA_OI = "EXTRA_FROM_MINHA_OI";
    @BindView(R.id.mop_benefits_refresh_date)
    RelativeTimeTextView mLastUpdateTextView;

    @BindView(R.id.mop_benefits_title)
    TextView mBenefitsTitle;

    @BindView(R.id.mop_benefits_values_container)
    ConstraintLayout mExchangeableBenefitsContainer;

    @BindView(R.id.mop_benefits_swipe_container)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.mop_benefits_warning)
    ConstraintLayout mWarningContainer;

    @BindView(R.id.mop_benefits_warning_text)
    TextView mWarningText;

    @BindView(R.id.mop_benefits_warning_icon)
    ImageView mWarningIcon;

    @BindView(R.id.mop_benefits_value1_amount)
    TextView mAmount1ValueTextView;

    @BindView(R.id.mop_benefits_value1_unit)
    TextView mAmount1UnitTextView;

    @BindView(R.id.mop_benefits_description1)
    TextView mAmount1DescTextView;

    @BindView(R.id.mop_benefits_expiration1)
    TextView mAmount1ExpirationTextView;

    @BindView(R.id.mop_benefits_value2_amount)
    TextView mAmount2ValueTextView;

    @BindView(R.id.mop_benefits_value2_unit)
    TextView mAmount2UnitTextView;

    @BindView(R.id.mop_benefits_description2)
    TextView mAmount2DescTextView;

    @BindView(R.id.mop_benefits_expiration2)
    TextView mAmount2ExpirationTextView;

    @BindView(R.id.mop_benefits_benefits_card)
    CardView mBenefitsCardView;

    @BindView(R.id.mop_benefits_title2)
    TextView mMoreBenefitsTitle;

    @BindView(R.id.mop_benefits_more_benefits_card)
    CardView mMoreBenefitsCardView;

    @BindView(R.id.mop_benefits_benefits_recyclerview)
    RecyclerView mBenefitsRecyclerView;

    @BindView(R.id.mop_more_benefits_benefits_recyclerview)
    RecyclerView mMoreBenefitsRecyclerView;

    @BindView(R.id.mop_benefits_migrate_banner)
    ConstraintLayout mMigrateBannerContainer;

    @BindView(R.id.mop_benefits_migrate_recharge_banner)
    ConstraintLayout mMigrationWarnContainer;

    @BindView(R.id.mop_benefits_migrate_recharge_banner_text)
    TextView mMigrationWarnText;

    @BindView(R.id.mop_benefits_barcode)
    CardView barcodeCardView;

    @BindView(R.id.mop_barcode_code_value)
    TextView barcodeTextView;

    @BindView(R.id.mop_barcode_row_date)
    TextView barcodeDateTextView;

    @BindView(R.id.mop_barcode_row_status)
    TextView barcodeStatusTextView;

    @BindView(R.id.mop_barcode_row_value)
    TextView barcodeValueTextView;

    @BindView(R.id.mop_barcode_download_btn)
    Button barcodeDownloadCardView;

    @BindView(R.id.mop_barcode_webview_btn)
    Button barcodeWebviewCardView;

    @BindView(R.id.mop_barcode_share_btn)
    Button barcodeShareCardView;

    @BindView(R.id.mop_barcode_warning_container)
    ConstraintLayout barcodeWarningContainer;

    @BindView(R.id.mop_barcode_warning_text)
    TextView barcodeWarningText;

    @BindView(R.id.mop_barcode_warning_icon)
    ImageView barcodeWarningIcon;

    @BindView(R.id.mop_barcode_warning_text_btn)
    TextView barcodeWarningBtn;

    @BindView(R.id.mop_barcode_details_container)
    ConstraintLayout barcodeDetailsContainer;

    @BindView(R.id.mop_barcode_arrow_image)
    ImageView barcodeArrowIcon;

    @BindView(R.id.mop_barcode_infos_container)
    RelativeLayout barcodeInfoContainer;

    @BindView(R.id.mop_benefits_empty_container)
    RelativeLayout mEmptyBenefitsContainer;

    @BindView(R.id.mop_benefits_empty_text)
    TextView mEmptyTextView;

    @BindView(R.id.mop_cancellation_warning)
    LinearLayout mCancellationWarningContainer;

    @BindView(R.id.mop_cancellation_warning_title)
    TextView mCancellationWarningTitle;

    @BindView(R.id.mop_cancellation_warning_text)
    TextView mCancellationWarningText;

    @BindView(R.id.mop_cancellation_mcms_btn)
    Button mCancellationWarningBtn;

    @BindView(R.id.mop_benefits_barcode_closeable_warning)
    CardView barcodeCloseableWarningCardView;

    @BindView(R.id.mop_barcode_closeable_warning_icon)
    ImageView barcodeCloseableWarningIcon;

    @BindView(R.id.mop_barcode_closeable_warning_title)
    TextView barcodeCloseableWarningTitleTextView;

    @BindView(R.id.mop_barcode_closeable_warning_message)
    TextView barcodeCloseableWarningMessageTextView;

    @BindView(R.id.mop_barcode_closeable_close_icon)
    ImageButton barcodeCloseableWarningCloseBtn;

    /**
     * Both adapters are replaced with new instances whenever the presenter sends a non-empty list,
     * so they keep no state between refreshes.
     */
    MOPBenefitsListAdapter mListAdapter;
    MOPBenefitsListAdapter mMoreMOPBenefitsListAdapter;

    MOPBenefitsPresenter presenter;

    /**
     * Amounts shown before this screen opened. The jackpot animation in setBenefitsList counts
     * from these to the new amounts of the first and second exchangeable benefits.
     */
    String mOldValue1;
    String mOldValue2;
    /**
     * One-shot flag: setBenefitsList clears it after the first fill, so later refreshes set the
     * amounts directly without animating.
     */
    boolean mAnimateJackpot = false;
    boolean fromMinhaOi = false;

    /**
     * Plain entry point: no old values are stored, so loadArguments leaves mAnimateJackpot false
     * and no jackpot animation runs.
     */
    public static MOPBenefitsFragment newInstance(boolean fromMinhaOi) {
        MOPBenefitsFragment fragment = new MOPBenefitsFragment();
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_FROM_MINHA_OI, fromMinhaOi);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Entry point used when the caller knows the previous amounts. It turns on the jackpot
     * animation for the first benefit list that arrives.
     */
    public static MOPBenefitsFragment newInstance(String oldValue1, String oldValue2, boolean fromMinhaOi) {
        MOPBenefitsFragment fragment = new MOPBenefitsFragment();
        Bundle args = new Bundle();
        args.putString(EXTRA_OLD_VALUE1, oldValue1);
        args.putString(EXTRA_OLD_VALUE2, oldValue2);
        args.putBoolean(EXTRA_ANIMATE_JACKPOT, true);
        args.putBoolean(EXTRA_FROM_MINHA_OI, fromMinhaOi);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Order matters here: views must be bound before setupSwipeLayout touches
        // mSwipeRefreshLayout, and arguments and the presenter must exist before refreshBenefits,
        // because the presenter answers through the view callbacks that read mAnimateJackpot and
        // the old values.
        View view = inflater.inflate(R.layout.mop_fragment_benefits, container, false);
        ButterKnife.bind(this, view);
        loadArguments();
        setupPresenter();
        setupSwipeLayout();
        presenter.refreshBenefits();
        return view;
    }

    /**
     * If there are no arguments, the fields keep their declared defaults: null old values and both
     * flags false.
     */
    private void loadArguments(){
        if (getArguments() != null) {
            mOldValue1 = getArguments().getString(EXTRA_OLD_VALUE1, "");
            mOldValue2 = getArguments().getString(EXTRA_OLD_VALUE2, "");
            mAnimateJackpot = getArguments().getBoolean(EXTRA_ANIMATE_JACKPOT, false);
            fromMinhaOi = getArguments().getBoolean(EXTRA_FROM_MINHA_OI, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // onDestroy unbinds the view from the presenter. This check builds a fresh presenter if
        // none exists or the old one has lost its view, so callbacks and clicks have a live target
        // again.
        if(this.presenter == null || this.presenter.getView() == null) {
            setupPresenter();
        }
    }

    @Override
    public void onDestroy () {
        // Cancels pending presenter calls before unbinding, so no result arrives for a view that
        // is going away.
        super.onDestroy();
        presenter.cancelCalls();
        presenter.unbindView();
    }

    @Override
    public void showLoadingDialog() {
        // mLoadingDialog is the field hideLoadingDialog dismisses. If the user cancels the dialog,
        // the cancel listener cancels the presenter's running calls.
        mLoadingDialog = MOPDialogUtils.showLoadingDialog(getContext(),
                R.string.mop_dialog_loading_title,
                R.string.mop_dialog_loading_message,
                new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        presenter.cancelCalls();
                    }
                }, false);
    }

    @Override
    public void hideLoadingDialog() {
        // The null check lets the presenter call this even when no loading dialog was ever shown.
        if(mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void setRefreshingFalse() {
        // Called by the presenter once a pull-to-refresh request finishes; the spinner keeps
        // turning until then.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void setupSwipeLayout() {
        // A pull gives the current Context and the fromMinhaOi flag to requestHome, so a refresh
        // goes through the same flag the fragment was created with.
        mSwipeRefreshLayout.setColorSchemeColors(ContextCompat.getColor(getContext(), R.color.mop_color_accent));
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                presenter.requestHome(getContext(), MOPBenefitsFragment.this.fromMinhaOi);
            }
        });
    }

    private void setupPresenter() {
        presenter = new MOPBenefitsPresenter(this);
    }

    @Override
    public void setLastRefreshTime(long timeReference) {
        // RelativeTimeTextView shows this reference time as elapsed time, not as a fixed date.
        mLastUpdateTextView.setReferenceTime(timeReference);
    }

    @Override
    public void setBenefitsTitle(final String title) {
        mBenefitsTitle.setText(title);
    }

    @Override
    public void setMoreBenefitsTitle(final String title) {
        mMoreBenefitsTitle.setText(title);
    }

    @Override
    public void setMigrationBanner(boolean show) {
        // Only toggles visibility; the banner's content comes from the layout.
        if(show) {
            mMigrateBannerContainer.setVisibility(View.VISIBLE);
        } else {
            mMigrateBannerContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void setBenefitsList(ArrayList<Benefit> exchangeableBenefits, ArrayList<Benefit> benefits) {
        // The exchangeable block reads the first and second list entries into the two fixed value
        // slots. It is made visible here but hidden only by hideExchangeableBenefitsContainer, so
        // an empty list leaves it as it was.
        if(exchangeableBenefits != null && !exchangeableBenefits.isEmpty()) {
            mExchangeableBenefitsContainer.setVisibility(View.VISIBLE);
            Benefit benefit1 = exchangeableBenefits.get(0);
            // Animates only when the flag is on and both the old and new amounts are all digits
            // once commas and dots are removed. For example, "1.250" and "3,5" become "1250" and
            // "35" and pass, while text with letters or spaces fails. Any amount that fails is set
            // as plain text.
            if(mAnimateJackpot && mOldValue1 != null && TextUtils.isDigitsOnly(mOldValue1.replace(",","").replace(".","")) && benefit1.getAmount() != null && TextUtils.isDigitsOnly(benefit1.getAmount().replace(",","").replace(".",""))) {
                AnimationUtil.animateJackpot(mAmount1ValueTextView, mOldValue1, benefit1.getAmount(), benefit1.getUnit(), 2000);
            } else {
                mAmount1ValueTextView.setText(benefit1.getAmount());
            }
            mAmount1UnitTextView.setText(benefit1.getUnit());
            mAmount1DescTextView.setText(benefit1.getName());
            mAmount1ExpirationTextView.setText(benefit1.getExpiration());

            Benefit benefit2 = exchangeableBenefits.get(1);
            if(mAnimateJackpot && mOldValue2 != null && TextUtils.isDigitsOnly(mOldValue2.replace(",","").replace(".","")) && benefit2.getAmount() != null && TextUtils.isDigitsOnly(benefit2.getAmount().replace(",","").replace(".",""))) {
                AnimationUtil.animateJackpot(mAmount2ValueTextView, mOldValue2, benefit2.getAmount(), benefit2.getUnit(), 2000);
            } else {
                mAmount2ValueTextView.setText(benefit2.getAmount());
            }

            // Cleared after both slots are handled, so the second slot still animates on this same
            // call.
            if(mAnimateJackpot)
                mAnimateJackpot = false;

            mAmount2UnitTextView.setText(benefit2.getUnit());
            mAmount2DescTextView.setText(benefit2.getName());
            mAmount2ExpirationTextView.setText(benefit2.getExpiration());
        }
        if(benefits != null && !benefits.isEmpty()) {
            // The layout manager and adapter are set up again on each call with a new adapter over
            // the list passed in. Nested scrolling is turned off so the list moves with the
            // screen's outer scrolling rather than on its own.
            mBenefitsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mBenefitsRecyclerView.setNestedScrollingEnabled(false);
            mListAdapter = new MOPBenefitsListAdapter(
                    getContext(),
                    benefits);
            mBenefitsRecyclerView.setAdapter(mListAdapter);
        }
        // The card stays visible if either list has entries, and is hidden only when both are null
        // or empty.
        if((exchangeableBenefits != null && !exchangeableBenefits.isEmpty()) || (benefits != null && !benefits.isEmpty())) {
            mBenefitsCardView.setVisibility(View.VISIBLE);
        } else {
            mBenefitsCardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMoreBenefitsList(ArrayList<Benefit> benefits) {
        // Unlike the first card, this card is hidden whenever the list is null or empty.
        if(benefits != null && !benefits.isEmpty()) {
            mMoreBenefitsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            mMoreBenefitsRecyclerView.setNestedScrollingEnabled(false);
            mMoreMOPBenefitsListAdapter = new MOPBenefitsListAdapter(
                    getContext(),
                    benefits);
            mMoreBenefitsRecyclerView.setAdapter(mMoreMOPBenefitsListAdapter);
            mMoreBenefitsCardView.setVisibility(View.VISIBLE);
        } else {
            mMoreBenefitsCardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void navigateToExchangeBenefits() {
        // The navigate methods only start the target screen from the current Context; the
        // presenter decides when each one runs.
        MOPExchangeActivity.startInstance(getContext());
    }

    @Override
    public void navigateToChangeOffer() {
        MOPChangeOfferParentActivity.startInstance(getContext());
    }

    @Override
    public void hideExchangeableBenefitsContainer() {
        mExchangeableBenefitsContainer.setVisibility(View.GONE);
    }

    @Override
    public void showExchangeNotAllowedDialog() {
        // The positive button goes back to the presenter, which decides what follows the refusal.
        MOPDialogUtils.showExchangeNotAllowedDialog(getContext(), new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                presenter.exchangeNotAllowerDialogPositiveBtnPressed();
            }
        });
    }

    @Override
    public void showDoRechargeDialog() {
        MOPDialogUtils.showDoRechargeDialog(getContext());
    }

    @Override
    public void navigateToRecharge() {
        NewRechargeWrapper.callRechargeHome(getContext());
    }

    @Override
    public void navigateToViewBankSlip(MOPControlBankSlip bankSlip) {
        MOPBankSlipViewActivity.startInstance(getContext(), bankSlip);
    }

    @Override
    public void navigateToWebviewBankSlip(MOPControlBankSlip bankSlip) {
        // Opens the slip's PDF URL in the toolbar webview under the bank slip screen title.
        MOIToolbarWebviewActivity.startInstanceWithRetrofitLoading(
                getContext(),
                getString(R.string.mop_barcode_view_screen_title),
                bankSlip.getViewPdfUrl());
    }

    @Override
    public void showEmptyContainer(boolean visible) {
        // Turns the empty-state block on or off; the presenter decides when there is nothing to
        // show.
        if(visible) {
            mEmptyBenefitsContainer.setVisibility(View.VISIBLE);
        } else {
            mEmptyBenefitsContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMigrationWarning(String text) {
        // Nothing here hides this banner again; once shown, it stays visible until the view is
        // rebuilt.
        mMigrationWarnContainer.setVisibility(View.VISIBLE);
        mMigrationWarnText.setText(text);
    }

    @Override
    public void showBankSlipView(MOPControlBankSlip bankSlip) {
        // The two bank slip variants fill the same card. Going by this code, this one shows only
        // the share button, and showBankSlipViewWithSharing shows download and webview instead.
        showContainerSlipView(bankSlip);
        barcodeShareCardView.setVisibility(View.VISIBLE);
        barcodeDownloadCardView.setVisibility(View.GONE);
        barcodeWebviewCardView.setVisibility(View.GONE);
    }

    @Override
    public void showBankSlipViewWithSharing(MOPControlBankSlip bankSlip) {
        showContainerSlipView(bankSlip);
        barcodeShareCardView.setVisibility(View.GONE);
        barcodeDownloadCardView.setVisibility(View.VISIBLE);
        barcodeWebviewCardView.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the slip card from the model. The warning block is shown only when the slip carries a
     * message, and the how-to-pay button only when it also has a dialog.
     */
    private void showContainerSlipView(final MOPControlBankSlip bankSlip) {
        barcodeCardView.setVisibility(View.VISIBLE);
        barcodeDateTextView.setText(bankSlip.getDueDate());
        barcodeValueTextView.setText(bankSlip.getValue());
        barcodeStatusTextView.setText(bankSlip.getStatus());
        barcodeTextView.setText(bankSlip.getBarCode());
        // The match ignores case, and only this status gets the orange colour. Nothing here sets
        // the colour back for other statuses.
        if("vencido".equalsIgnoreCase(bankSlip.getStatus())) {
            barcodeStatusTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.mop_color_orange_text));
        }
        if(bankSlip.getMessage() != null) {
            barcodeWarningContainer.setVisibility(View.VISIBLE);
            // handleControleWarningIcon runs before the tag is read, so this order must stay. The
            // cast unboxes the icon's tag as the int colour for the warning text.
            MOPControleWarningUtils.handleControleWarningIcon(bankSlip.getMessage().getType(), barcodeWarningIcon, getContext());
            barcodeWarningText.setTextColor((int) barcodeWarningIcon.getTag());
            // Escaped line breaks in the server text are turned into real ones before the
            // click-to-call handling formats the text.
            MOPControleWarningUtils.handleClickToCallText(barcodeWarningText,
                    StringUtils.unescapeLineBreaks(bankSlip.getMessage().getText()),
                    bankSlip.getMessage().getClickToCallNumber(),
                    getContext());
            if(bankSlip.getHowToPayDialog() != null) {
                barcodeWarningBtn.setText(bankSlip.getHowToPayDialog().getButtonText());
                barcodeWarningBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog layout is inflated on each click. mSwipeRefreshLayout is
                        // passed only for layout params, and attachToRoot is false so nothing is
                        // added to the screen.
                        View dialogLayout = LayoutInflater.from(getActivity()).inflate(R.layout.mop_dialog_how_to_pay, mSwipeRefreshLayout, false);
                        TextView topSubtitle = dialogLayout.findViewById(R.id.mop_dialog_htp_top_title);
                        TextView topText = dialogLayout.findViewById(R.id.mop_dialog_htp_top_text);
                        TextView bottomSubtitle = dialogLayout.findViewById(R.id.mop_dialog_htp_bottom_title);
                        TextView bottomText = dialogLayout.findViewById(R.id.mop_dialog_htp_bottom_text);
                        // Each of the four texts goes through handleOfferLinkText, with the same
                        // dialog model read on every click.
                        MOPControleWarningUtils.handleOfferLinkText(topSubtitle, bankSlip.getHowToPayDialog().getTopSubtitle(), getContext());
                        MOPControleWarningUtils.handleOfferLinkText(topText, bankSlip.getHowToPayDialog().getTopText(), getContext());
                        MOPControleWarningUtils.handleOfferLinkText(bottomSubtitle, bankSlip.getHowToPayDialog().getBottomSubtitle(), getContext());
                        MOPControleWarningUtils.handleOfferLinkText(bottomText, bankSlip.getHowToPayDialog().getBottomText(), getContext());

                        // The inflated layout is the dialog body, and the title and "OK" label are
                        // passed as they stand.
                        MOPDialogUtils.showDialog(getContext(), dialogLayout, false, bankSlip.getHowToPayDialog().getTitle(), "OK");
                    }
                });
                barcodeWarningBtn.setVisibility(View.VISIBLE);
            }
        } else {
            barcodeWarningContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideBankSlip() {
        barcodeCardView.setVisibility(View.GONE);
    }

    @Override
    public void showCloseableWarning(MOPControlMessage message) {
        // Same tag-after-icon order as the slip warning: the title colour is read from the icon's
        // tag, which is set by the call just before.
        barcodeCloseableWarningCardView.setVisibility(View.VISIBLE);
        MOPControleWarningUtils.handleControleWarningIcon(message.getType(), barcodeCloseableWarningIcon, getContext());
        barcodeCloseableWarningTitleTextView.setTextColor((int) barcodeCloseableWarningIcon.getTag());
        barcodeCloseableWarningTitleTextView.setText(message.getTitle());
        MOPControleWarningUtils.handleClickToCallText(barcodeCloseableWarningMessageTextView, message.getText(), message.getClickToCallNumber(), getContext());
    }

    @Override
    public void showBankSlipWarning(String title, String text) {
        // Only shows a simple dialog with the given title and text; the fragment keeps no state
        // for it.
        MOPDialogUtils.showDialog(getContext(), title, text);
    }

    @Override
    public void showWarning(MOPControlMessage message) {
        // Unlike the other warnings, the text is set before the icon, and no tag colour is applied
        // to it.
        mWarningContainer.setVisibility(View.VISIBLE);
        MOPControleWarningUtils.handleClickToCallText(mWarningText,
                message.getText(),
                message.getClickToCallNumber(),
                getContext());
        MOPControleWarningUtils.handleControleWarningIcon(message.getType(), mWarningIcon, getContext());
    }

    @Override
    public void hideWarning() {
        mWarningContainer.setVisibility(View.GONE);
    }

    @Override
    public void hideCloseableWarning(boolean animated) {
        // The animated path collapses the card through AnimationUtil. The other path hides it at
        // once, for example when the presenter already knows it was dismissed.
        if(animated) {
            AnimationUtil.collapse(barcodeCloseableWarningCardView);
        } else {
            barcodeCloseableWarningCardView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showCancellationWarning(String title, String text, String clickToCallNumber, boolean showButton) {
        mCancellationWarningTitle.setText(title);
        MOPControleWarningUtils.handleClickToCallText(mCancellationWarningText, text, clickToCallNumber, getContext());
        // The button opens the same presenter request as the mcms button, through
        // cancellationWarningMcmsBtnClicked.
        if(showButton) {
            mCancellationWarningBtn.setVisibility(View.VISIBLE);
        } else {
            mCancellationWarningBtn.setVisibility(View.GONE);
        }
        mCancellationWarningContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideCancellationWarning() {
        mCancellationWarningContainer.setVisibility(View.GONE);
    }

    @Override
    public void copyBarcode(String barcode) {

        // The label shown for the clip comes from a string resource; only the barcode itself is
        // copied, and a short toast confirms it.
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);

        ClipData clip = ClipData.newPlainText(getContext().getString(R.string.mop_barcode_copy_title), barcode);
        clipboard.setPrimaryClip(clip);

        Toast.makeText(getContext(), getContext().getString(R.string.mop_barcode_copy_text), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void shareBarcode(String value, String dueDate, String barcode) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        // The share message format takes three arguments in this order: value, due date, barcode.
        // Changing the resource means keeping that order.
        sendIntent.putExtra(Intent.EXTRA_TEXT, String.format(getContext().getString(R.string.mop_barcode_share_message), value, dueDate, barcode));

        // Wrapping the intent in a chooser makes the user pick the sharing app each time, with the
        // share title as the heading.
        getContext().startActivity(Intent.createChooser(sendIntent, getContext().getString(R.string.mop_barcode_share_title)));
    }

    /**
     * Each click handler below only hands the event to the presenter, apart from the slip toggle
     * and the download button.
     */
    @OnClick(R.id.mop_benefits_exchange_card)
    public void exchangeBtnClicked() {
        presenter.exchangeBtnClicked();
    }

    @OnClick(R.id.mop_benefits_more_benefits_card)
    public void moreBenefitsBannerClicked() {
        presenter.moreBenefitsBannerClicked();
    }

    @OnClick(R.id.mop_benefits_mcms_btn)
    public void mcmsBtnClicked() {
        // Both mcms entry points pass the Activity as well as the Context, so the presenter can
        // act on the hosting screen.
        presenter.requestMcmsHome(getContext(), getActivity());
    }

    @OnClick(R.id.mop_benefits_migrate_recharge_banner_card)
    public void migrationRechargeBtnClicked() {
        presenter.rechargeBtnPressed(getContext());
    }

    @OnClick(R.id.mop_barcode_card_container)
    public void barcodeContainerClicked() {
        // The details block works as a toggle keyed on its current visibility. The arrow rotates
        // to 180 when collapsed and back to 0 when expanded.
        if(barcodeDetailsContainer.getVisibility() == View.VISIBLE) {
            AnimationUtil.collapse(barcodeDetailsContainer);
            barcodeArrowIcon.animate().rotation(180).start();
        } else {
            AnimationUtil.expand(barcodeDetailsContainer);
            barcodeArrowIcon.animate().rotation(0).start();
        }
    }

    @OnClick(R.id.mop_barcode_copy_btn)
    public void barcodeCopyBtnClicked() {
        presenter.copyBtnPressed();
    }

    @OnClick(R.id.mop_barcode_download_btn)
    public void barcodeDownloadBtnClicked() {
        // Download goes through the permission check first instead of straight to the presenter.
        tryDownloadPdf();
    }

    @OnClick(R.id.mop_barcode_webview_btn)
    public void webviewBarcodeBtnClicked() {
        presenter.webviewBarcodeBtnPressed();
    }

    @OnClick(R.id.mop_barcode_share_btn)
    public void barcodeShareBtnClicked() {
        // The share button calls viewBarcodeBtnPressed; the presenter decides what that action
        // does.
        presenter.viewBarcodeBtnPressed(getContext());
    }

    @OnClick(R.id.mop_cancellation_mcms_btn)
    public void cancellationWarningMcmsBtnClicked() {
        presenter.requestMcmsHome(getContext(), getActivity());
    }

    @OnClick(R.id.mop_barcode_closeable_close_icon)
    public void closeableWarningCloseBtnCLicked() {
        presenter.closeMessageBtnPressed();
    }

    private void tryDownloadPdf() {
        // Request code 15 must match the case in onRequestPermissionsResult; with any other code,
        // a grant would not start the download.
        if (PermissionHelper.isPermissionGranted(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
            presenter.downloadBtnPressed(getContext());
        else
            requestPermissions(new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE }, 15);
    }

    @Override
    public void showPdfDownloadErrorDialog() {
        MOPDialogUtils.showDialog(getContext(), getString(R.string.mop_bank_slip_pdf_share_error_title), getString(R.string.mop_bank_slip_pdf_share_error_message));
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        // The map starts with the storage permission marked granted, and that entry is replaced
        // only if the returned arrays include the permission.
        Map<String, Integer> perms = new HashMap<>();
        perms.put(Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);

        // Empty results, which come back when the request is interrupted, skip all handling, so
        // nothing happens.
        if (grantResults.length > 0) {
            for (int i = 0; i < permissions.length; i++)
                perms.put(permissions[i], grantResults[i]);

            // On a grant for request 15, the download the user asked for is started again through
            // the presenter.
            if (perms.get(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                switch (requestCode) {
                    case 15:
                        presenter.downloadBtnPressed(getContext());
                        break;
                }
            } else {
                switch (requestCode) {
                    case 15:
                        // When Android says a rationale should be shown, the user gets a choice
                        // dialog. Allow calls tryDownloadPdf again, which asks for the permission
                        // once more. Deny shows a dialog about the denied permission.
                        if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE))
                            MOPDialogUtils.showChooseOptionDialog(getContext(), getString(R.string.mop_bank_slip_permission_warn_title), getString(R.string.mop_bank_slip_permission_warn_text), getString(R.string.mop_bank_slip_permission_allow_btn), new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    tryDownloadPdf();
                                }
                            }, getString(R.string.mop_bank_slip_permission_deny_btn), new MaterialDialog.SingleButtonCallback() {
                                @Override
                                public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                    MOPDialogUtils.showDialog(getContext(), getString(R.string.mop_bank_slip_permission_denied_warn_title), getString(R.string.mop_bank_slip_permission_warn_share_file_text));
                                }
                            });
                        else
                            presenter.downloadBtnPressed(getContext());
                        // Any request code other than 15 falls through both switches and does
                        // nothing.
                        break;
                }
            }
        }
    }
}
