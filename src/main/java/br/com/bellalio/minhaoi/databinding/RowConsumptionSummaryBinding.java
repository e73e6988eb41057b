/*
 * Holds typed references to the views of an already inflated consumption summary row, so callers
 * can reach them without repeated lookups. The static bind method takes the root view and looks up
 * each required child by resource id, one at a time, in alphabetical order of id name. It passes
 * every result to the constructor, which only stores them in public final fields. Lookup stops at
 * the first id that yields no view, and bind then throws a NullPointerException naming that id
 * instead of returning a partly filled binding. The root itself is cast to FrameLayout and exposed
 * twice, as rootView and as rowConsumptionSummaryMainContainer.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

import com.google.android.material.chip.ChipGroup;

/**
 * Every field is final and assigned once, so an instance keeps pointing at the views of the tree
 * it was bound to; a different or reinflated tree needs a new call to bind.
 */
public final class RowConsumptionSummaryBinding {

    /**
     * The view passed to bind, cast to FrameLayout; it is the same object as
     * rowConsumptionSummaryMainContainer, so a change made through either field affects one view.
     */
    @NonNull
    public final FrameLayout rootView;

    /**
     * Bound from R.id.row_consumption_host, the first id bind checks because it sorts before every
     * row_consumption_summary id; a layout without it fails before any other lookup is tried.
     */
    @NonNull
    public final LinearLayout rowConsumptionHost;

    /**
     * Declared as TextView, so the view under row_consumption_summary_button must be a TextView or
     * a subclass, or the typed assignment in bind throws ClassCastException instead of reporting a
     * missing id.
     */
    @NonNull
    public final TextView rowConsumptionSummaryButton;

    @NonNull
    public final LinearLayout rowConsumptionSummaryCardsContainer;

    /**
     * Typed as plain View, so a view of any class under row_consumption_summary_cards_divider
     * satisfies bind; only View methods are reachable through this field.
     */
    @NonNull
    public final View rowConsumptionSummaryCardsDivider;

    /**
     * bind only finds this RecyclerView and sets nothing on it, so any adapter or layout manager
     * has to be attached by the code that uses the binding.
     */
    @NonNull
    public final RecyclerView rowConsumptionSummaryCardsRecyclerview;

    /**
     * Required like every other child: bind neither adds nor removes its children, but fails if no
     * view carries this id.
     */
    @NonNull
    public final LinearLayout rowConsumptionSummaryCardsRecyclerviewIndicator;

    @NonNull
    public final TextView rowConsumptionSummaryCardsTitle;

    @NonNull
    public final TextView rowConsumptionSummaryConsumed;

    /**
     * The field spelling follows the resource id row_consumption_summary_consumed_containter that
     * bind reads; that id must exist in R under this exact name for the class to compile.
     */
    @NonNull
    public final LinearLayout rowConsumptionSummaryConsumedContainter;

    @NonNull
    public final TextView rowConsumptionSummaryConsumedContent;

    /**
     * The element under row_consumption_summary_content must be a ConstraintLayout or a subclass
     * of it, otherwise bind stops with ClassCastException at this lookup.
     */
    @NonNull
    public final ConstraintLayout rowConsumptionSummaryContent;

    @NonNull
    public final LinearLayout rowConsumptionSummaryDataContainer;

    @NonNull
    public final LinearLayout rowConsumptionSummaryDataContent;

    /**
     * Typed as plain View, like the other divider fields.
     */
    @NonNull
    public final View rowConsumptionSummaryDataDivider;

    @NonNull
    public final LinearLayout rowConsumptionSummaryDataInfoProgressContainer;

    /**
     * Left, Max, Min and Right are four separate required lookups; any one of them missing makes
     * bind fail even when the progress bar itself is present.
     */
    @NonNull
    public final TextView rowConsumptionSummaryDataInfoProgressLeft;

    @NonNull
    public final TextView rowConsumptionSummaryDataInfoProgressMax;

    @NonNull
    public final TextView rowConsumptionSummaryDataInfoProgressMin;

    /**
     * bind touches neither the range nor the progress of this ProgressBar, so both start as
     * whatever the layout declares until a caller sets them.
     */
    @NonNull
    public final ProgressBar rowConsumptionSummaryDataInfoProgressProgressbar;

    @NonNull
    public final TextView rowConsumptionSummaryDataInfoProgressRight;

    @NonNull
    public final LinearLayout rowConsumptionSummaryDataInfoProgressUsedContainer;

    @NonNull
    public final TextView rowConsumptionSummaryDataSms;

    @NonNull
    public final LinearLayout rowConsumptionSummaryDataSmsContainer;

    @NonNull
    public final TextView rowConsumptionSummaryDataSmsText;

    @NonNull
    public final TextView rowConsumptionSummaryDataVoice;

    @NonNull
    public final LinearLayout rowConsumptionSummaryDataVoiceContainer;

    @NonNull
    public final TextView rowConsumptionSummaryDataVoiceText;

    @NonNull
    public final TextView rowConsumptionSummaryInternet;

    /**
     * Not looked up by id: bind casts the root view itself to FrameLayout for this field, so it
     * always refers to the same object as rootView.
     */
    @NonNull
    public final FrameLayout rowConsumptionSummaryMainContainer;

    @NonNull
    public final LinearLayout rowConsumptionSummaryMovelAppsIconsContainer;

    @NonNull
    public final TextView rowConsumptionSummaryMovelAppsText;

    /**
     * A second ConstraintLayout, with the same type requirement as rowConsumptionSummaryContent.
     */
    @NonNull
    public final ConstraintLayout rowConsumptionSummaryMovelContainer;

    @NonNull
    public final TextView rowConsumptionSummaryMovelInternet;

    @NonNull
    public final TextView rowConsumptionSummaryMovelInternetText;

    @NonNull
    public final TextView rowConsumptionSummaryName;

    /**
     * Typed as plain View, like the other divider fields.
     */
    @NonNull
    public final View rowConsumptionSummaryNameDivider;

    /**
     * Material ChipGroup; bind does not add chips to it, so it holds only what the layout declares
     * until a caller fills it.
     */
    @NonNull
    public final ChipGroup rowConsumptionSummaryPackageChipGroup;

    /**
     * Checked last, since row_consumption_summary_package_horizontal sorts after every other id,
     * so it is reported only when all other views were found.
     */
    @NonNull
    public final HorizontalScrollView rowConsumptionSummaryPackageHorizontal;

    public RowConsumptionSummaryBinding(@NonNull FrameLayout rootView,
            @NonNull LinearLayout rowConsumptionHost,
            @NonNull TextView rowConsumptionSummaryButton,
            @NonNull LinearLayout rowConsumptionSummaryCardsContainer,
            @NonNull View rowConsumptionSummaryCardsDivider,
            @NonNull RecyclerView rowConsumptionSummaryCardsRecyclerview,
            @NonNull LinearLayout rowConsumptionSummaryCardsRecyclerviewIndicator,
            @NonNull TextView rowConsumptionSummaryCardsTitle,
            @NonNull TextView rowConsumptionSummaryConsumed,
            @NonNull LinearLayout rowConsumptionSummaryConsumedContainter,
            @NonNull TextView rowConsumptionSummaryConsumedContent,
            @NonNull ConstraintLayout rowConsumptionSummaryContent,
            @NonNull LinearLayout rowConsumptionSummaryDataContainer,
            @NonNull LinearLayout rowConsumptionSummaryDataContent,
            @NonNull View rowConsumptionSummaryDataDivider,
            @NonNull LinearLayout rowConsumptionSummaryDataInfoProgressContainer,
            @NonNull TextView rowConsumptionSummaryDataInfoProgressLeft,
            @NonNull TextView rowConsumptionSummaryDataInfoProgressMax,
            @NonNull TextView rowConsumptionSummaryDataInfoProgressMin,
            @NonNull ProgressBar rowConsumptionSummaryDataInfoProgressProgressbar,
            @NonNull TextView rowConsumptionSummaryDataInfoProgressRight,
            @NonNull LinearLayout rowConsumptionSummaryDataInfoProgressUsedContainer,
            @NonNull TextView rowConsumptionSummaryDataSms,
            @NonNull LinearLayout rowConsumptionSummaryDataSmsContainer,
            @NonNull TextView rowConsumptionSummaryDataSmsText,
            @NonNull TextView rowConsumptionSummaryDataVoice,
            @NonNull LinearLayout rowConsumptionSummaryDataVoiceContainer,
            @NonNull TextView rowConsumptionSummaryDataVoiceText,
            @NonNull TextView rowConsumptionSummaryInternet,
            @NonNull FrameLayout rowConsumptionSummaryMainContainer,
            @NonNull LinearLayout rowConsumptionSummaryMovelAppsIconsContainer,
            @NonNull TextView rowConsumptionSummaryMovelAppsText,
            @NonNull ConstraintLayout rowConsumptionSummaryMovelContainer,
            @NonNull TextView rowConsumptionSummaryMovelInternet,
            @NonNull TextView rowConsumptionSummaryMovelInternetText,
            @NonNull TextView rowConsumptionSummaryName,
            @NonNull View rowConsumptionSummaryNameDivider,
            @NonNull ChipGroup rowConsumptionSummaryPackageChipGroup,
            @NonNull HorizontalScrollView rowConsumptionSummaryPackageHorizontal) {
        this.rootView = rootView;
        this.rowConsumptionHost = rowConsumptionHost;
        this.rowConsumptionSummaryButton = rowConsumptionSummaryButton;
        this.rowConsumptionSummaryCardsContainer = rowConsumptionSummaryCardsContainer;
        this.rowConsumptionSummaryCardsDivider = rowConsumptionSummaryCardsDivider;
        this.rowConsumptionSummaryCardsRecyclerview = rowConsumptionSummaryCardsRecyclerview;
        this.rowConsumptionSummaryCardsRecyclerviewIndicator = rowConsumptionSummaryCardsRecyclerviewIndicator;
        this.rowConsumptionSummaryCardsTitle = rowConsumptionSummaryCardsTitle;
        this.rowConsumptionSummaryConsumed = rowConsumptionSummaryConsumed;
        this.rowConsumptionSummaryConsumedContainter = rowConsumptionSummaryConsumedContainter;
        this.rowConsumptionSummaryConsumedContent = rowConsumptionSummaryConsumedContent;
        this.rowConsumptionSummaryContent = rowConsumptionSummaryContent;
        this.rowConsumptionSummaryDataContainer = rowConsumptionSummaryDataContainer;
        this.rowConsumptionSummaryDataContent = rowConsumptionSummaryDataContent;
        this.rowConsumptionSummaryDataDivider = rowConsumptionSummaryDataDivider;
        this.rowConsumptionSummaryDataInfoProgressContainer = rowConsumptionSummaryDataInfoProgressContainer;
        this.rowConsumptionSummaryDataInfoProgressLeft = rowConsumptionSummaryDataInfoProgressLeft;
        this.rowConsumptionSummaryDataInfoProgressMax = rowConsumptionSummaryDataInfoProgressMax;
        this.rowConsumptionSummaryDataInfoProgressMin = rowConsumptionSummaryDataInfoProgressMin;
        this.rowConsumptionSummaryDataInfoProgressProgressbar = rowConsumptionSummaryDataInfoProgressProgressbar;
        this.rowConsumptionSummaryDataInfoProgressRight = rowConsumptionSummaryDataInfoProgressRight;
        this.rowConsumptionSummaryDataInfoProgressUsedContainer = rowConsumptionSummaryDataInfoProgressUsedContainer;
        this.rowConsumptionSummaryDataSms = rowConsumptionSummaryDataSms;
        this.rowConsumptionSummaryDataSmsContainer = rowConsumptionSummaryDataSmsContainer;
        this.rowConsumptionSummaryDataSmsText = rowConsumptionSummaryDataSmsText;
        this.rowConsumptionSummaryDataVoice = rowConsumptionSummaryDataVoice;
        this.rowConsumptionSummaryDataVoiceContainer = rowConsumptionSummaryDataVoiceContainer;
        this.rowConsumptionSummaryDataVoiceText = rowConsumptionSummaryDataVoiceText;
        this.rowConsumptionSummaryInternet = rowConsumptionSummaryInternet;
        this.rowConsumptionSummaryMainContainer = rowConsumptionSummaryMainContainer;
        this.rowConsumptionSummaryMovelAppsIconsContainer = rowConsumptionSummaryMovelAppsIconsContainer;
        this.rowConsumptionSummaryMovelAppsText = rowConsumptionSummaryMovelAppsText;
        this.rowConsumptionSummaryMovelContainer = rowConsumptionSummaryMovelContainer;
        this.rowConsumptionSummaryMovelInternet = rowConsumptionSummaryMovelInternet;
        this.rowConsumptionSummaryMovelInternetText = rowConsumptionSummaryMovelInternetText;
        this.rowConsumptionSummaryName = rowConsumptionSummaryName;
        this.rowConsumptionSummaryNameDivider = rowConsumptionSummaryNameDivider;
        this.rowConsumptionSummaryPackageChipGroup = rowConsumptionSummaryPackageChipGroup;
        this.rowConsumptionSummaryPackageHorizontal = rowConsumptionSummaryPackageHorizontal;
    }

    /**
     * For each required id, bind first writes the id to the local id, then calls
     * ViewBindings.findChildViewById and breaks out of the labeled block on null. Because id is
     * updated before every lookup, after a break it still holds the id that failed. Success
     * returns from inside the block, so reaching the code after it always means a view was
     * missing.
     */
    @NonNull
    @SuppressWarnings({"checkstyle:all"})
    public static RowConsumptionSummaryBinding bind(@NonNull View view) {
        // Declared outside the labeled block so its last value survives the break and can name the
        // missing view.
        int id;
        // The label lets every failed lookup jump to the error path with a single break instead of
        // deeply nested ifs; it is a statement label, separate from the String named missingId
        // declared after the block.
        missingId: {
            id = R.id.row_consumption_host;
            // findChildViewById searches the children of view and their descendants, not view
            // itself. Its generic result is cast to the declared type, so a view of the wrong
            // class under this id throws ClassCastException here rather than giving null.
            LinearLayout rowConsumptionHost = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionHost == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_button;
            TextView rowConsumptionSummaryButton = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryButton == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_cards_container;
            LinearLayout rowConsumptionSummaryCardsContainer = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryCardsContainer == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_cards_divider;
            View rowConsumptionSummaryCardsDivider = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryCardsDivider == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_cards_recyclerview;
            RecyclerView rowConsumptionSummaryCardsRecyclerview = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryCardsRecyclerview == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_cards_recyclerview_indicator;
            LinearLayout rowConsumptionSummaryCardsRecyclerviewIndicator = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryCardsRecyclerviewIndicator == null) {
                break missingId;
            }
            // Example: if the layout lacks row_consumption_summary_cards_title, the six lookups
            // before it succeed, id is set to the cards title id, this lookup returns null, and
            // the break leaves id holding it for the message.
            id = R.id.row_consumption_summary_cards_title;
            TextView rowConsumptionSummaryCardsTitle = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryCardsTitle == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_consumed;
            TextView rowConsumptionSummaryConsumed = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryConsumed == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_consumed_containter;
            LinearLayout rowConsumptionSummaryConsumedContainter = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryConsumedContainter == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_consumed_content;
            TextView rowConsumptionSummaryConsumedContent = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryConsumedContent == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_content;
            ConstraintLayout rowConsumptionSummaryContent = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryContent == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_data_container;
            LinearLayout rowConsumptionSummaryDataContainer = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryDataContainer == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_data_content;
            LinearLayout rowConsumptionSummaryDataContent = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryDataContent == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_data_divider;
            View rowConsumptionSummaryDataDivider = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryDataDivider == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_data_info_progress_container;
            LinearLayout rowConsumptionSummaryDataInfoProgressContainer = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryDataInfoProgressContainer == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_data_info_progress_left;
            TextView rowConsumptionSummaryDataInfoProgressLeft = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryDataInfoProgressLeft == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_data_info_progress_max;
            TextView rowConsumptionSummaryDataInfoProgressMax = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryDataInfoProgressMax == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_data_info_progress_min;
            TextView rowConsumptionSummaryDataInfoProgressMin = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryDataInfoProgressMin == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_data_info_progress_progressbar;
            ProgressBar rowConsumptionSummaryDataInfoProgressProgressbar = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryDataInfoProgressProgressbar == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_data_info_progress_right;
            TextView rowConsumptionSummaryDataInfoProgressRight = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryDataInfoProgressRight == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_data_info_progress_used_container;
            LinearLayout rowConsumptionSummaryDataInfoProgressUsedContainer = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryDataInfoProgressUsedContainer == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_data_sms;
            TextView rowConsumptionSummaryDataSms = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryDataSms == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_data_sms_container;
            LinearLayout rowConsumptionSummaryDataSmsContainer = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryDataSmsContainer == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_data_sms_text;
            TextView rowConsumptionSummaryDataSmsText = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryDataSmsText == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_data_voice;
            TextView rowConsumptionSummaryDataVoice = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryDataVoice == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_data_voice_container;
            LinearLayout rowConsumptionSummaryDataVoiceContainer = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryDataVoiceContainer == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_data_voice_text;
            TextView rowConsumptionSummaryDataVoiceText = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryDataVoiceText == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_internet;
            TextView rowConsumptionSummaryInternet = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryInternet == null) {
                break missingId;
            }
            // The root is not searched for but cast directly, which throws ClassCastException if
            // view is not a FrameLayout. The cast comes after the 28 lookups up to internet, so a
            // missing id among those is reported before a wrong root type is noticed.
            FrameLayout rowConsumptionSummaryMainContainer = (FrameLayout) view;
            id = R.id.row_consumption_summary_movel_apps_icons_container;
            LinearLayout rowConsumptionSummaryMovelAppsIconsContainer = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryMovelAppsIconsContainer == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_movel_apps_text;
            TextView rowConsumptionSummaryMovelAppsText = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryMovelAppsText == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_movel_container;
            ConstraintLayout rowConsumptionSummaryMovelContainer = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryMovelContainer == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_movel_internet;
            TextView rowConsumptionSummaryMovelInternet = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryMovelInternet == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_movel_internet_text;
            TextView rowConsumptionSummaryMovelInternetText = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryMovelInternetText == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_name;
            TextView rowConsumptionSummaryName = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryName == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_name_divider;
            View rowConsumptionSummaryNameDivider = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryNameDivider == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_package_chip_group;
            ChipGroup rowConsumptionSummaryPackageChipGroup = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryPackageChipGroup == null) {
                break missingId;
            }
            id = R.id.row_consumption_summary_package_horizontal;
            // The 37th and last lookup; only when every one of them has returned a view does
            // control reach the constructor call.
            HorizontalScrollView rowConsumptionSummaryPackageHorizontal = ViewBindings.findChildViewById(view, id);
            if (rowConsumptionSummaryPackageHorizontal == null) {
                break missingId;
            }

            // Every local is non-null here. view is cast to FrameLayout again for rootView, which
            // makes it the same object as rowConsumptionSummaryMainContainer. Arguments must stay
            // in constructor order, since many share a type and a swapped pair would still compile
            // but fill the wrong fields.
            return new RowConsumptionSummaryBinding((FrameLayout) view, rowConsumptionHost,
                    rowConsumptionSummaryButton, rowConsumptionSummaryCardsContainer,
                    rowConsumptionSummaryCardsDivider, rowConsumptionSummaryCardsRecyclerview,
                    rowConsumptionSummaryCardsRecyclerviewIndicator, rowConsumptionSummaryCardsTitle,
                    rowConsumptionSummaryConsumed, rowConsumptionSummaryConsumedContainter,
                    rowConsumptionSummaryConsumedContent, rowConsumptionSummaryContent,
                    rowConsumptionSummaryDataContainer, rowConsumptionSummaryDataContent,
                    rowConsumptionSummaryDataDivider, rowConsumptionSummaryDataInfoProgressContainer,
                    rowConsumptionSummaryDataInfoProgressLeft, rowConsumptionSummaryDataInfoProgressMax,
                    rowConsumptionSummaryDataInfoProgressMin,
                    rowConsumptionSummaryDataInfoProgressProgressbar,
                    rowConsumptionSummaryDataInfoProgressRight,
                    rowConsumptionSummaryDataInfoProgressUsedContainer,
                    rowConsumptionSummaryDataSms, rowConsumptionSummaryDataSmsContainer,
                    rowConsumptionSummaryDataSmsText, rowConsumptionSummaryDataVoice,
                    rowConsumptionSummaryDataVoiceContainer, rowConsumptionSummaryDataVoiceText,
                    rowConsumptionSummaryInternet, rowConsumptionSummaryMainContainer,
                    rowConsumptionSummaryMovelAppsIconsContainer, rowConsumptionSummaryMovelAppsText,
                    rowConsumptionSummaryMovelContainer, rowConsumptionSummaryMovelInternet,
                    rowConsumptionSummaryMovelInternetText, rowConsumptionSummaryName,
                    rowConsumptionSummaryNameDivider, rowConsumptionSummaryPackageChipGroup,
                    rowConsumptionSummaryPackageHorizontal);
        }
        // getResourceName turns the failed id into its full package:type/entry name for the
        // message; it throws Resources.NotFoundException instead if the id matches no resource.
        String missingId = view.getResources().getResourceName(id);
        // Only the first missing id in lookup order is named, even when several are absent,
        // because the block is left at the first null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
