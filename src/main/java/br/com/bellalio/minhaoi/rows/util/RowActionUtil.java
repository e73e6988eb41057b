/*
 * Maps each row action kind to its drawable and shows it in an ImageView. handleImage resolves the
 * drawable through a switch over RowActionEnum. handleImageView uses that result to decide whether
 * the image view is visible.
 */
package br.com.bellalio.minhaoi.rows.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.R;

/**
 * Stateless helpers; every method is static and takes the Context it needs for resource lookup.
 */
public class RowActionUtil {

    /**
     * Every constant currently has a case in handleImage. A new constant without a case gets a
     * null drawable, and handleImageView then hides its icon.
     */
    public enum RowActionEnum {
        AUTOMATIC_DEBIT,
        CHANGE_DUEDATE,
        VIRTUAL_TECHNICIAN,
        ACTION_HISTORY,
        HISTORY,
        SIGNAL_IMPROVEMENT,
        FAQ,
        TRUSTED_UNBLOCK,
        FRANCHISE_DISTRIBUTION,
        BALANCE_TRANSFER,
        BUY_PACKAGES,
        ACTIVATE_ONLINE_BILLING,
        TV_RECHARGE_HISTORY,
        TV_PRE_RECHARGE,
        OI_PLAY,
        TECHNICAL_VISIT,
        PLAN_CONTENTS,
        FORMAT_CONTACT,
        INTERNATIONAL_ROAMING,
        INVOICE_CONTESTATION,
        CREDIT_CARD,
        OI_NEGOTIATE
    }

    /**
     * A found drawable makes the view VISIBLE and sets the image. A null one makes it INVISIBLE,
     * so the view still keeps its layout space, unlike GONE.
     */
    public static void handleImageView(Context context, ImageView imgView, RowActionEnum rowActionEnum) {
        Drawable drawable = handleImage(context, rowActionEnum);

        if (drawable != null) {
            imgView.setVisibility(View.VISIBLE);
            // This resolves the drawable a second time through handleImage instead of passing the
            // one checked above.
            imgView.setImageDrawable(handleImage(context, rowActionEnum));
        } else {
            imgView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Returns null only for a null action. For example, null gives null, while CHANGE_DUEDATE
     * gives the change due date drawable.
     */
    public static Drawable handleImage(Context context, RowActionEnum rowActionEnum) {

        // A switch on a null enum would throw NullPointerException, so null is filtered out here.
        if (rowActionEnum != null) {
            switch (rowActionEnum) {
                case AUTOMATIC_DEBIT: {
                    return ContextCompat.getDrawable(context, R.drawable.row_ic_action_automatic_debit);
                }
                case CHANGE_DUEDATE: {
                    return ContextCompat.getDrawable(context, R.drawable.row_ic_action_change_due_date);
                }
                case VIRTUAL_TECHNICIAN: {
                    return ContextCompat.getDrawable(context, R.drawable.row_ic_action_virtual_technician);
                }
                // ACTION_HISTORY and HISTORY share the same list history drawable.
                case ACTION_HISTORY: {
                    return ContextCompat.getDrawable(context, R.drawable.row_ic_billing_list_history);
                }
                case SIGNAL_IMPROVEMENT: {
                    return ContextCompat.getDrawable(context, R.drawable.row_ic_signal_improvement);
                }
                case FAQ: {
                    return ContextCompat.getDrawable(context, R.drawable.row_ic_faq);
                }
                case TRUSTED_UNBLOCK: {
                    return ContextCompat.getDrawable(context, R.drawable.ic_trusted_unblock);
                }
                case FRANCHISE_DISTRIBUTION: {
                    return ContextCompat.getDrawable(context, R.drawable.moi_ic_data_distribution);
                }
                case BALANCE_TRANSFER: {
                    return ContextCompat.getDrawable(context, R.drawable.mop_ic_nav_exchange_benefits);
                }
                case BUY_PACKAGES: {
                    return ContextCompat.getDrawable(context, R.drawable.mop_ic_nav_purchase_packages);
                }
                case ACTIVATE_ONLINE_BILLING: {
                    return ContextCompat.getDrawable(context, R.drawable.row_ic_online_billing);
                }
                case HISTORY: {
                    return ContextCompat.getDrawable(context, R.drawable.row_ic_billing_list_history);
                }
                case TV_RECHARGE_HISTORY: {
                    // This uses a generic bulleted-list drawable, not a row-specific one.
                    return ContextCompat.getDrawable(context, R.drawable.ic_format_list_bulleted_black_24dp);
                }
                case OI_PLAY: {
                    return ContextCompat.getDrawable(context, R.drawable.moi_nav_oi_play);
                }
                // TV_PRE_RECHARGE reuses the automatic debit drawable.
                case TV_PRE_RECHARGE: {
                    return ContextCompat.getDrawable(context, R.drawable.row_ic_action_automatic_debit);
                }
                case TECHNICAL_VISIT: {
                    return ContextCompat.getDrawable(context, R.drawable.row_ic_technical_visit);
                }
                case PLAN_CONTENTS: {
                    return ContextCompat.getDrawable(context, R.drawable.row_ic_plan_content);
                }
                case FORMAT_CONTACT: {
                    return ContextCompat.getDrawable(context, R.drawable.ic_sim_card);
                }
                case INVOICE_CONTESTATION: {
                    return ContextCompat.getDrawable(context, R.drawable.moi_ic_nav_support);
                }
                case CREDIT_CARD: {
                    return ContextCompat.getDrawable(context, R.drawable.mop_ic_credit_card);
                }
                case INTERNATIONAL_ROAMING: {
                    return ContextCompat.getDrawable(context, R.drawable.ic_moi_nav_roaming);
                }
                case OI_NEGOTIATE: {
                    return ContextCompat.getDrawable(context, R.drawable.ic_negotiate_debts);
                }
            }
        }
        // This is reached only when the action is null, because every constant returns inside the
        // switch.
        return null;
    }
}
