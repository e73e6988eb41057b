/*
 * Renders a MessageRow as an icon plus formatted text, and logs an analytics event for it.
 * createView runs once, from the constructor. It picks the top or left icon slot from the row's
 * icon position and hides the other one. handleImage then chooses the drawable and tint from the
 * message type, the message is written in two fonts through MOPTextUtils, and alignment and
 * padding are applied. Last, it sends an event built from the message text under the screen name
 * found in the row's parameters.
 */
package br.com.bellalio.minhaoi.rows.view.message;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PorterDuff;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout;
import br.com.bellalio.minhaoi.rows.model.RowParameter;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.MOPTextUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

@SuppressLint("ViewConstructor")
public class MessageRowView extends CustomFrameLayout {

    public static final String FONTS_SIMPLON_BP_MEDIUM_TTF = "fonts/SimplonBP-Medium.ttf";
    public static final String FONTS_SIMPLON_BP_REGULAR_TTF = "fonts/SimplonBP-Regular.ttf";
    public static final int INVALID_ID = -1;

    /**
     * Kept for resource lookups in handleImage and for the analytics call; the row must be
     * non-null because createView reads it at once.
     */
    private final Context context;
    private final MessageRow row;

    public MessageRowView(Context context, MessageRow row) {
        super(context);
        this.row = row;
        this.context = context;
        createView(context);
    }

    private void createView(Context context) {
        View view = setContentView(context, R.layout.row_message);
        MessageRowHolder holder = new MessageRowHolder(view);

        // A null position is written back onto the row as LEFT, so later readers of the row also
        // see LEFT.
        if (row.getIconPosition() == null) {
            row.setIconPosition(MessageRow.IconPositionType.LEFT);
        }

        // Any value other than TOP, including LEFT, takes the default branch.
        switch (row.getIconPosition()) {
            case TOP:
                holder.iconTop.setVisibility(View.VISIBLE);
                holder.iconLeft.setVisibility(View.GONE);
                handleImage(holder.iconTop);
                // Only the top-icon layout gets extra line spacing: 6 dp converted to pixels is
                // added between lines, and the multiplier of 1 leaves normal spacing unchanged.
                holder.textView.setLineSpacing(RowViewsUtil.dpToPx(mContext, 6), 1);
                break;
            default:
                holder.iconLeft.setVisibility(View.VISIBLE);
                holder.iconTop.setVisibility(View.GONE);
                handleImage(holder.iconLeft);
                break;
        }

        // Passes both the regular and the medium font asset paths to handleMultiFontText.
        MOPTextUtils.handleMultiFontText(holder.textView, row.getMessage(), FONTS_SIMPLON_BP_REGULAR_TTF, FONTS_SIMPLON_BP_MEDIUM_TTF);
        changeTextStyleIfNeeded(holder);

        // Looks up the screen name in the row's parameter list and formats the alert template with
        // the raw message. The event is sent every time this view is built.
        String screenName = RowParameter.findValueByKey("screenName", row.getParameters());
        AnalyticsWrapper.event(context, screenName, screenName, String.format(context.getString(R.string.analytics_generic_templates_alert), row.getMessage()), context.getString(R.string.analytics_event_label_see));
    }

    /**
     * Maps the message type to a drawable and tint. SUCCESS gets the success icon in green,
     * FAILURE the error outline in grey, INFO the alert icon in grey, and ERROR the alert icon in
     * orange. DEFAULT or a null type gets no image, and the slot is hidden.
     */
    private void handleImage(ImageView imageView) {
        int resImg = INVALID_ID;
        // Grey is the tint for every type that does not set its own colour.
        int resColor = R.color.mop_color_grey_text;

        if (row.getMessageType() != null) {
            switch (row.getMessageType()) {
                case SUCCESS:
                    resImg = R.drawable.mop_ic_success;
                    resColor = R.color.mop_color_green_text;
                    break;
                case FAILURE:
                    resImg = R.drawable.ic_error_outline;
                    break;
                case INFO:
                    resImg = R.drawable.row_ic_alert_black;
                    break;
                case ERROR:
                    resImg = R.drawable.row_ic_alert_black;
                    resColor = R.color.mop_color_orange_text;
                    break;
            }
        }

        if (resImg != INVALID_ID) {
            imageView.setImageDrawable(context.getResources().getDrawable(resImg));
            if (resColor != INVALID_ID)
                imageView.getDrawable().setColorFilter(imageView.getContext().getResources().getColor(resColor), PorterDuff.Mode.SRC_ATOP);
            imageView.setVisibility(View.VISIBLE);

        } else {
            // Hiding the slot keeps a type without an icon from leaving empty space next to or
            // above the text.
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * A null alignment leaves the layout's gravity and padding as inflated. Padding values are raw
     * pixels, and RIGHT alone adds 24 pixels of bottom padding.
     */
    private void changeTextStyleIfNeeded(MessageRowHolder holder) {
        if (row.getTextAlignment() != null) {
            switch (row.getTextAlignment()){
                case LEFT:
                    caseLeft(holder);
                    break;
                case RIGHT:
                    holder.textView.setGravity(Gravity.END);
                    holder.textView.setPadding(24,0,24, 24);
                    break;
                case CENTER:
                    holder.textView.setGravity(Gravity.CENTER);
                    holder.textView.setPadding(24,0,24, 0);
                    break;
                // Any other alignment constant is treated the same as LEFT.
                default:
                    caseLeft(holder);
            }
        }
    }

    /**
     * START gravity follows the layout direction, so it aligns text to the right in right-to-left
     * locales.
     */
    private void caseLeft(MessageRowHolder holder) {
        holder.textView.setGravity(Gravity.START);
        holder.textView.setPadding(24, 0, 24, 0);
    }

    public class MessageRowHolder {
        @BindView(R.id.message_row_parent)
        LinearLayout parent;
        @BindView(R.id.message_row_icon_top)
        ImageView iconTop;
        @BindView(R.id.message_row_icon_left)
        ImageView iconLeft;
        @BindView(R.id.message_row_text)
        TextView textView;

        public MessageRowHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
