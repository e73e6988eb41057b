/*
 * Feeds a RecyclerView with saved credit cards, one row per card showing its label, last four
 * digits, expiry date and brand image. When a ViewHolder is created it records the row's default
 * text colours and alert visibility. On each bind it writes one card into the row, greying the
 * texts and showing an alert for an expired card and restoring the recorded defaults otherwise.
 * Taps and long presses are resolved to the card at the holder's current adapter position and sent
 * to the listeners set through the two setters. Either listener may be left null.
 */
package br.com.bellalio.recarga.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.model.CreditCard;
import br.com.bellalio.recarga.util.CreditCardBrandUtils;
import br.com.bellalio.recarga.util.ViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class CreditCardListAdapter extends RecyclerView.Adapter<CreditCardListAdapter.ViewHolder> {

    /**
     * Both listeners are read when a tap happens, so setting them after rows are on screen still
     * takes effect.
     */
    private OnItemClickListener mItemClickListener;
    private OnItemLongClickListener mItemLongClickListener;

    /**
     * The caller's list is stored by reference with no copy, so RecyclerView redraws after a
     * change only when it is notified of it.
     */
    private ArrayList<CreditCard> mCreditCards;

    public CreditCardListAdapter(ArrayList<CreditCard> creditCards) {
        mCreditCards = creditCards;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing attachToRoot false is what RecyclerView requires; it attaches the row itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_credit_card, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(mCreditCards.get(position), ViewUtils.isListLastPosition(getItemCount(), position));
    }

    @Override
    public int getItemCount() {
        return mCreditCards.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.textview_credit_card_label)
        TextView creditCardLabelTextView;
        @BindView(R.id.textview_credit_card_last_4_digits)
        TextView creditCardLast4DigitsTextView;
        @BindView(R.id.textview_credit_card_validity)
        TextView creditCardValidityTextView;
        @BindView(R.id.view_credit_card_validity_alert)
        View creditCardValidityAlertView;
        @BindView(R.id.imageview_credit_card_brand)
        ImageView creditCardBrandImageView;

        /**
         * These values come from the freshly inflated layout, before any bind. A recycled holder
         * that last showed an expired card can then return to its original look.
         */
        private final ColorStateList defaultLabelColors;
        private final ColorStateList defaultLast4DigitsColors;
        private final ColorStateList defaultValidityColors;
        private final int defaultValidityAlertVisibility;

        ViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);

            defaultLabelColors = creditCardLabelTextView.getTextColors();
            defaultLast4DigitsColors = creditCardLast4DigitsTextView.getTextColors();
            defaultValidityColors = creditCardValidityTextView.getTextColors();
            defaultValidityAlertVisibility = creditCardValidityAlertView.getVisibility();

            // The listener is attached once per holder, not on every bind. The card is therefore
            // looked up at tap time instead of being captured.
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mItemClickListener != null) {
                        // getAdapterPosition gives the position as it is now, so it stays correct
                        // after insertions or removals. It returns NO_POSITION while the item is
                        // being removed or a layout is pending, and the tap is then dropped.
                        int position = getAdapterPosition();
                        if (position == RecyclerView.NO_POSITION) {
                            return;
                        }
                        mItemClickListener.onItemClick(v, mCreditCards.get(position), position);
                    }
                }
            });

            v.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Returning false when nothing handles the press tells the view system the
                    // long press was not consumed.
                    boolean longClicked = false;
                    if (mItemLongClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                        int position = getAdapterPosition();
                        longClicked = mItemLongClickListener.onItemLongClick(
                                v, mCreditCards.get(position), position);
                    }

                    return longClicked;
                }
            });
        }

        public void bind(CreditCard creditCard, boolean isListLastPosition) {
            creditCardLabelTextView.setText(creditCard.getLabel());

            String creditCardLast4Digits = itemView.getResources().getString(
                    R.string.label_credit_card_last_4_numbers, creditCard.getLast4Digits());
            creditCardLast4DigitsTextView.setText(creditCardLast4Digits);

            String creditCardValidity = itemView.getResources().getString(
                    R.string.label_valid_until, creditCard.getExpirationDate());
            creditCardValidityTextView.setText(creditCardValidity);

            // getExpired decides the styling. true greys the row, and false restores the captured
            // defaults.
            setEnabled(itemView.getContext(), creditCard.getExpired());

            // The brand image is left entirely to the shared utility, which receives the context,
            // the card and the target ImageView.
            CreditCardBrandUtils.updateCreditCardBrand(
                    itemView.getContext(),
                    creditCard,
                    creditCardBrandImageView);
        }

        // Greys out the item and shows the validity alert when the card is expired
        private void setEnabled(Context context, boolean isExpired) {
            // Example: an expired card gets transparent_black_10 on its label and digits,
            // transparent_grey_25 on the validity text, and a visible alert. Binding a valid card
            // into the same holder later reverts all four properties.
            if (isExpired) {
                creditCardLabelTextView.setTextColor(
                        ContextCompat.getColor(context, R.color.transparent_black_10));
                creditCardLast4DigitsTextView.setTextColor(
                        ContextCompat.getColor(context, R.color.transparent_black_10));
                creditCardValidityTextView.setTextColor(
                        ContextCompat.getColor(context, R.color.transparent_grey_25));
                creditCardValidityAlertView.setVisibility(View.VISIBLE);
            } else {
                // The holder restores the stored ColorStateLists instead of a fixed colour, so any
                // state-dependent colours from the layout are kept.
                creditCardLabelTextView.setTextColor(defaultLabelColors);
                creditCardLast4DigitsTextView.setTextColor(defaultLast4DigitsColors);
                creditCardValidityTextView.setTextColor(defaultValidityColors);
                creditCardValidityAlertView.setVisibility(defaultValidityAlertVisibility);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnLongClickListener(OnItemLongClickListener listener) {
        mItemLongClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, CreditCard creditCard, int position);
    }

    /**
     * The boolean result becomes the return value of onLongClick, so true marks the long press as
     * consumed.
     */
    public interface OnItemLongClickListener {
        boolean onItemLongClick(View view, CreditCard creditCard, int position);
    }
}
