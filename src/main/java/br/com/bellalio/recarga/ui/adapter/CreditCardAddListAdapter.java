/*
 * Supplies rows for a BaseAdapter-driven list, each showing one saved card's last four digits and
 * its brand image. getView inflates a row only when no recycled view is offered, keeps a
 * ViewHolder in the row's tag, and then rebinds that holder to the requested position. A tap on a
 * row goes to the listener given through setOnItemClickListener, along with whatever dialog
 * setDialog stored, the position and the card.
 */
package br.com.bellalio.recarga.ui.adapter;

import android.content.Context;
import androidx.core.content.ContextCompat;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.model.CreditCard;
import br.com.bellalio.recarga.ui.dialog.CreditCardSpinnerDialog;
import br.com.bellalio.recarga.util.CreditCardBrandUtils;
import br.com.bellalio.recarga.util.ViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class CreditCardAddListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The adapter itself never uses this dialog; it is handed unchanged to the listener on each
     * row click.
     */
    private CreditCardSpinnerDialog mDialog;
    /**
     * The adapter keeps the caller's list by reference, so getCount, getItem and bind all read the
     * live list.
     */
    private ArrayList<CreditCard> mCreditCards;
    private CreditCardSpinnerDialog.CreditCardSpinnerDialogListener mListener;

    public CreditCardAddListAdapter(Context context,
                                    ArrayList<CreditCard> creditCards) {
        mContext = context;
        mCreditCards = creditCards;
    }

    @Override
    public int getCount() {
        return mCreditCards.size();
    }

    @Override
    public Object getItem(int position) {
        return mCreditCards.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so an id does not stay with a card when the list order
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // convertView is a row this adapter returned earlier and the list is now reusing. Only a
        // brand-new row pays for inflation and view lookup.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Passing parent with attachToRoot false lets the row take its layout params from the
            // list without adding it; the list adds the row itself.
            convertView = inflater.inflate(
                    R.layout.list_item_credit_card_add, parent, false);
            holder = new ViewHolder(convertView);
            // Storing the holder in the tag lets a recycled row skip the ButterKnife lookups the
            // next time it is shown.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // bind runs for new and recycled rows alike, so every view property it touches must be set
        // in both branches of each condition.
        holder.bind(mCreditCards, position);

        return convertView;
    }

    public void setOnItemClickListener(CreditCardSpinnerDialog.CreditCardSpinnerDialogListener listener) {
        mListener = listener;
    }

    public void setDialog(CreditCardSpinnerDialog dialog) {
        this.mDialog = dialog;
    }

    public class ViewHolder {
        @BindView(R.id.linearlayout_credit_card_item)
        LinearLayout creditCardItemLinearLayout;
        @BindView(R.id.textview_credit_card_label)
        TextView creditCardLabelTextView;
        @BindView(R.id.imageview_credit_card_brand)
        ImageView creditCardBrandImageView;
        @BindView(R.id.view_divider)
        View dividerView;

        ViewHolder(View v) {
            ButterKnife.bind(this, v);
        }

        /**
         * Each call replaces the row's text, divider state and click listener. The anonymous
         * listener captures this call's position and card, so a recycled row never reports the
         * item it showed before.
         */
        public void bind(final ArrayList<CreditCard> creditCards, final int position) {
            final CreditCard creditCard = creditCards.get(position);
            // The label text is the formatted last four digits. The card's own label is used only
            // to choose the brand image.
            creditCardLabelTextView.setText(mContext.getString(
                    R.string.label_credit_card_last_4_numbers,
                    creditCard.getLast4Digits()));
            // Only the last row hides its divider. The else branch restores visibility on a
            // recycled row that was last before.
            if (ViewUtils.isListLastPosition(getCount(), position)) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
            // The listener goes on the inner LinearLayout rather than the whole row.
            creditCardItemLinearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onItemClick(mDialog, v, position, creditCard);
                }
            });
            updateCreditCardBrand(creditCard);
        }

        /**
         * The brand image is shown only when CreditCardBrandUtils returns a pair for the label,
         * and only pair.second is used. On null, the image is cleared and its visibility stays as it was.
         */
        private void updateCreditCardBrand(CreditCard creditCard) {
            Pair<Integer, Integer> pair = CreditCardBrandUtils
                    .getCreditCardBrandImageRes(creditCard.getLabel());
            if (pair != null) {
                creditCardBrandImageView.setVisibility(View.VISIBLE);
                creditCardBrandImageView.setImageDrawable(ContextCompat.getDrawable(mContext, pair.second));
            } else {
                creditCardBrandImageView.setImageDrawable(null);
            }
        }
    }
}
