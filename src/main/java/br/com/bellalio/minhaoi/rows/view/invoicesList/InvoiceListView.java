/*
 * Builds the invoice list card from one InvoiceListRow as soon as the view is constructed. The
 * constructor inflates row_invoice_list, then InvoiceListRowVH binds its views and fills title,
 * subtitle, alert, invoice items, total, icon, tag and the old-invoices warning in that order.
 * Invoice items come from createChildren, which picks one of three layouts and holders per invoice
 * by status, all filled through the BaseInvoiceItemVH contract. Clickable items merge the row's
 * parameters into the invoice's before passing its target to RowTargetUtil.
 */
package br.com.bellalio.minhaoi.rows.view.invoicesList;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.rows.model.RowInvoiceItem;
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;
import br.com.bellalio.minhaoi.util.MOPTextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

import java.util.List;

/**
 * This "view" creates all design for the Invoice List Row
 */

@SuppressLint("ViewConstructor")
public class InvoiceListView extends CustomFrameLayout {
    private InvoiceListRow thisInvoiceList;

    public InvoiceListView(Context context, InvoiceListRow row) {
        super(context);
        // Must be assigned before createInvoiceList, because bind reads it immediately.
        thisInvoiceList = row;
        createInvoiceList(context);
    }

    private void createInvoiceList(Context context) {
        // The view returned here is the root whose ids InvoiceListRowVH binds; binding any other
        // view would fail the required-view lookups.
        View view = setContentView(context, R.layout.row_invoice_list);
        InvoiceListRowVH viewHolder = new InvoiceListRowVH(view);
        viewHolder.bind(thisInvoiceList);
    }

    /**
     * Rebuilds the item list with one inflated child per invoice, added in list order, each filled
     * by its holder and made clickable only when the invoice has a non-empty target.
     */
    private void createChildren(LinearLayout linearLayout, InvoiceListRow row) {
        // Clearing first keeps repeated calls from stacking duplicate item views.
        linearLayout.removeAllViews();

        List<RowInvoiceItem> invoices = row.getInvoices();

        for (RowInvoiceItem invoice : invoices) {
            // This flag drives both the arrow visibility and whether a click listener is attached.
            boolean action = invoice.getTarget() != null && !invoice.getTarget().isEmpty();
            // True for every status other than NAO_EMITIDA, null and WARNING included; WARNING is
            // tested first below, so this branch takes only the remaining statuses.
            boolean isNotGenerated = invoice.getStatus() != RowInvoiceItem.InvoiceStatus.NAO_EMITIDA;
            boolean warning = invoice.getStatus() == RowInvoiceItem.InvoiceStatus.WARNING;
            // A separator follows every item but the last, and the last too when an old-invoices
            // warning sits below the list. Example: three invoices and no old invoices give
            // separators at indexes 0 and 1 but not 2; with one invoice the first clause is false,
            // so only old invoices add one. The position comes from indexOf, the first element
            // equal to this invoice.
            boolean showSeparator = (invoices.size() >= 2 && invoices.indexOf(invoice) != invoices.size() - 1) || !MOPTextUtils.isNullOrEmpty(row.getOldInvoices());

            BaseInvoiceItemVH invoiceVH;
            final View invoiceView;

            // WARNING uses row_invoice_item_warning, NAO_EMITIDA falls to the last branch with
            // invoice_item_not_generated, and every other status uses row_invoice_item. Inflating
            // with attachToRoot false keeps linearLayout's layout params while addView attaches
            // the child.
            if (warning) {
                invoiceView = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.row_invoice_item_warning, linearLayout, false);
                invoiceVH = new InvoiceItemWarningVH(invoiceView);
            } else if (isNotGenerated) {
                invoiceView = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.row_invoice_item, linearLayout, false);
                invoiceVH = new InvoiceItemVH(invoiceView);
            } else {
                invoiceView = LayoutInflater.from(linearLayout.getContext()).inflate(R.layout.invoice_item_not_generated, linearLayout, false);
                invoiceVH = new NotGeneratedItemVH(invoiceView);
            }

            invoiceVH.fillItem(invoice, action, showSeparator);

            if (action) {
                InstrumentationCallbacks.setOnClickListenerCalled(invoiceView, clickedView -> {
                    // Row parameters are appended only when at least one is missing from the
                    // invoice's, so repeated clicks on the same item do not append them every
                    // time.
                    if (!invoice.getParameters().containsAll(row.getParameters())) {
                        invoice.getParameters().addAll(row.getParameters());
                    }
                    RowTargetUtil.simpleTargetAction(invoiceView.getContext(), invoice.getTarget(), invoice.getParameters());
                });
            }

            linearLayout.addView(invoiceView);
        }
    }

    /**
     * Uses the alert icon tinted orange for a null status, the info icon in the third font colour
     * for NAO_EMITIDA, and the alert icon in the second font colour for any other status.
     */
    private void decideWhichColorForTheIcon(ImageView invoiceStatusPayment, RowInvoiceItem.InvoiceStatus status) {
        int color;
        int icon = R.drawable.row_ic_alert_black;

        if (status == null) {
            color = R.color.mop_color_orange_text;
        } else {
            switch (status) {
                case NAO_EMITIDA: {
                    color = R.color.moi_theme_cards_third_font_color;
                    icon = R.drawable.ic_info_outline_black;
                    break;
                }

                default:
                    color = R.color.moi_theme_cards_second_font_color;
                    break;
            }
        }

        Resources resources = invoiceStatusPayment.getContext().getResources();
        invoiceStatusPayment.setImageDrawable(resources.getDrawable(icon));
        // SRC_ATOP tints the drawable's visible pixels with the colour while keeping its shape and
        // transparency.
        invoiceStatusPayment.getDrawable().setColorFilter(resources.getColor(color), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Shows the container with the alert rendered as HTML only when getAlert is non-null and
     * non-empty; otherwise the whole container is hidden.
     */
    private void decideIfShowAlertMessage(LinearLayout container, TextView alertMessage, InvoiceListRow row) {
        String alertText = row.getAlert();
        if (alertText != null && !alertText.isEmpty()) {
            container.setVisibility(VISIBLE);
RowViewsUtil.fillTextViewFromHTML(alertMessage, alertText);
        } else {
            container.setVisibility(GONE);
        }

    }

    /**
     * getInvoices must not return null, as isEmpty is called on it directly; with no invoices the
     * container is neither cleared nor hidden.
     */
    private void decideIfShowInvoices(LinearLayout listContainer, InvoiceListRow row) {
        if (!row.getInvoices().isEmpty()) {
            createChildren(listContainer, row);
        }
    }

    /**
     * The total block appears only when both value and label are non-null and non-empty; if either
     * is missing, both are hidden together.
     */
    private void decideIfShowTotalValue(LinearLayout totalContainer, TextView totalValue, TextView totalLabel, InvoiceListRow row) {
        String totalValueString = row.getTotalValue();
        String totalLabelString = row.getTotalValueLabel();

        if (totalValueString != null && !totalValueString.isEmpty() && totalLabelString != null && !totalLabelString.isEmpty()) {
            totalContainer.setVisibility(VISIBLE);
            totalValue.setText(totalValueString);
RowViewsUtil.fillTextView(totalLabel, totalLabelString);
        } else {
            totalContainer.setVisibility(GONE);
        }
    }

    /**
     * CANCELADA is grey, WARNING and EM_ATRASO are orange, and all other statuses use the second
     * background font colour. A null status keeps the orange colour.
     */
    private void getColorForText(TextView textView, RowInvoiceItem.InvoiceStatus status) {
        int colorId = R.color.mop_color_orange_text;

        if (status != null) switch (status) {
            case CANCELADA:
                colorId = R.color.mop_color_grey_text;
                break;
            case WARNING:
            case EM_ATRASO:
                colorId = R.color.mop_color_orange_text;
                break;
            default:
                colorId = R.color.moi_theme_background_second_font_color;
                break;
        }

        Resources resources = textView.getContext().getResources();

        textView.setTextColor(resources.getColor(colorId));
    }

    /**
     * Shows one NotGeneratedItemVH row carrying the old-invoices text when there is any, clearing
     * the container first so a rebind does not stack rows; otherwise it hides the container.
     */
    private void handleMonthsWarning(LinearLayout warningContainer, InvoiceListRow row) {
        if (row.getOldInvoices() != null && !row.getOldInvoices().isEmpty()) {
            warningContainer.setVisibility(VISIBLE);
            warningContainer.removeAllViews();
            // Because this row follows the list, createChildren draws a separator under the last
            // invoice whenever it is shown.
            View invoiceView = LayoutInflater.from(warningContainer.getContext()).inflate(R.layout.invoice_item_not_generated, warningContainer, false);
            NotGeneratedItemVH warningItem = new NotGeneratedItemVH(invoiceView);
            warningItem.fillMonthsWarning(row.getOldInvoices());
            warningContainer.addView(invoiceView);
        } else {
            warningContainer.setVisibility(GONE);
        }
    }

    /**
     * Inner class so bind can call the enclosing view's show, hide and colour helpers.
     */
    public class InvoiceListRowVH {
        @BindView(R.id.invoice_list_root_card)
        CardView rootView;
        @BindView(R.id.invoice_list_alert_view)
        LinearLayout alertView;
        @BindView(R.id.invoice_list_total_value_view)
        LinearLayout totalValueView;
        @BindView(R.id.invoice_list_title)
        TextView title;
        @BindView(R.id.invoice_list_subtitle)
        TextView subtitle;
        @BindView(R.id.invoice_list_alert_message)
        TextView alertMessage;
        @BindView(R.id.invoice_list_tag)
        TextView tagMessage;
        @BindView(R.id.invoice_list_total_value_label)
        TextView totalValueLabel;
        @BindView(R.id.invoice_list_total_value)
        TextView totalValue;
        @BindView(R.id.invoice_list_warning_14_months)
        LinearLayout monthsWarning;
        @BindView(R.id.row_invoice_list_icon)
        ImageView icon;
        @BindView(R.id.invoices_recycler_list)
        LinearLayout invoicesRecyclerList;

        public InvoiceListRowVH(View view) {
            ButterKnife.bind(this, view);
        }

        public void bind(InvoiceListRow row) {

RowViewsUtil.fillTextView(title, row.getTitle());
RowViewsUtil.fillTextView(subtitle, row.getSubtitle());

            decideIfShowAlertMessage(alertView, alertMessage, row);
            decideIfShowInvoices(invoicesRecyclerList, row);
            decideIfShowTotalValue(totalValueView, totalValue, totalValueLabel, row);
            // The card icon always gets the null-status styling, which is the orange alert icon.
            decideWhichColorForTheIcon(icon, null);

            // Without a tag the label is hidden; with one, its text, a background with 2 dp corner
            // radius and its text colour all come from the tag.
            if (row.getTag() != null) {
RowViewsUtil.fillTextView(tagMessage, row.getTag().getText());
                GradientDrawable shape = new GradientDrawable();
                shape.setCornerRadius(RowViewsUtil.dpToPx(mContext, 2));
                // Color.parseColor throws IllegalArgumentException for a malformed colour string,
                // so both tag colours must be valid values such as #RRGGBB.
                shape.setColor(Color.parseColor(row.getTag().getBackgroundColor()));
                tagMessage.setBackground(shape);
                tagMessage.setTextColor(Color.parseColor(row.getTag().getTextColor()));
            } else {
                tagMessage.setVisibility(GONE);
            }

            // Runs last; the separators in the invoice list already assumed this warning's
            // visibility from getOldInvoices.
            handleMonthsWarning(monthsWarning, row);
        }

    }

    /**
     * Holder for items of any status other than WARNING and NAO_EMITIDA; inner because it uses
     * getColorForText.
     */
    public class InvoiceItemVH implements BaseInvoiceItemVH {

        @BindView(R.id.invoice_value)
        TextView invoiceValue;
        @BindView(R.id.invoice_date)
        TextView invoiceDate;
        @BindView(R.id.invoice_action_arrow)
        ImageView actionArrow;
        @BindView(R.id.item_type_status_text)
        TextView invoiceType;
        @BindView(R.id.item_type_extra_text)
        TextView invoiceTypePostText;
        @BindView(R.id.invoice_status_payment)
        ImageView invoiceStatusPayment;
        @BindView(R.id.invoice_item_separator)
        View separator;

        public InvoiceItemVH(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void fillItem(RowInvoiceItem invoice, boolean hasAction, boolean hasSeparator) {
            invoiceDate.setText(invoice.getDate());
            invoiceValue.setText(invoice.getValue());

            actionArrow.setVisibility(hasAction ? VISIBLE : GONE);
            separator.setVisibility(hasSeparator ? View.VISIBLE : GONE);

            invoiceStatusPayment.setVisibility(invoice.getStatus() == RowInvoiceItem.InvoiceStatus.PAGO ? VISIBLE : GONE);

            // The strike-through flag is only ever added here; it cannot carry over to another
            // invoice because createChildren inflates a new view for each item.
            if (invoice.getStatus() == RowInvoiceItem.InvoiceStatus.CANCELADA) {
                invoiceValue.setPaintFlags(invoiceValue.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }

RowViewsUtil.fillTextView(invoiceTypePostText,invoice.getExtraInfo());
RowViewsUtil.fillTextView(invoiceType,invoice.getStatusMessage());
            getColorForText(invoiceType, invoice.getStatus());
        }
    }

    /**
     * Lets createChildren fill any of the three holders the same way, with hasAction driving the
     * arrow and hasSeparator the divider where a holder uses them.
     */
    public interface BaseInvoiceItemVH {
        void fillItem(final RowInvoiceItem row, boolean hasAction, boolean hasSeparator);
    }

    /**
     * Static because it calls no enclosing-view helpers; it shows only the status message, arrow
     * and separator.
     */
    public static class InvoiceItemWarningVH implements BaseInvoiceItemVH {

        @BindView(R.id.invoice_item_warning_status_text)
        TextView status;
        @BindView(R.id.invoice_item_warning_action_arrow)
        ImageView actionArrow;
        @BindView(R.id.invoice_item_warning_separator)
        View separator;

        public InvoiceItemWarningVH(View view) {
            ButterKnife.bind(this, view);
        }

        @Override
        public void fillItem(RowInvoiceItem row, boolean hasAction, boolean hasSeparator) {
            actionArrow.setVisibility(hasAction ? VISIBLE : GONE);
            separator.setVisibility(hasSeparator ? View.VISIBLE : GONE);
RowViewsUtil.fillTextView(status,row.getStatusMessage());
        }
    }

    /**
     * Holder for NAO_EMITIDA items and for the old-invoices warning row; inner because it calls
     * the icon and text colour helpers.
     */
    public class NotGeneratedItemVH implements BaseInvoiceItemVH {

        @BindView(R.id.invoice_date)
        TextView invoiceDate;
        @BindView(R.id.invoice_item_alert_message)
        TextView alertMessage;
        @BindView(R.id.item_type_status_text)
        TextView invoiceType;
        @BindView(R.id.row_invoice_item_icon)
        ImageView icon;
        @BindView(R.id.invoice_item_separator)
        View separator;

        @BindView(R.id.invoice_action_arrow)
        View arrow;

        public NotGeneratedItemVH(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * The alert text is rendered as HTML while type and date are plain text, and both the icon
         * and the type colour follow the invoice's status.
         */
        @Override
        public void fillItem(RowInvoiceItem row, boolean hasAction, boolean hasSeparator) {
            RowViewsUtil.fillTextViewFromHTML(alertMessage, row.getAlertMessage());
RowViewsUtil.fillTextView(invoiceType,row.getStatusMessage());
RowViewsUtil.fillTextView(invoiceDate,row.getDate());
            decideWhichColorForTheIcon(icon, row.getStatus());
            getColorForText(invoiceType, row.getStatus());

            separator.setVisibility(hasSeparator ? View.VISIBLE : GONE);
        }

        /**
         * Turns the row into the old-invoices warning: the text is rendered as HTML, type and date
         * get empty strings, and the icon gets null-status styling. Separator and arrow are hidden
         * because this row comes last and handleMonthsWarning attaches no click listener to it.
         */
        public void fillMonthsWarning(String text) {
            RowViewsUtil.fillTextViewFromHTML(alertMessage, text);
RowViewsUtil.fillTextView(invoiceType,"");
RowViewsUtil.fillTextView(invoiceDate,"");
            decideWhichColorForTheIcon(icon, null);

            separator.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
        }
    }
}
