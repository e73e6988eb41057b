/*
 * Shows the user's credit cards in a single-choice list inside an AlertDialog, along with an
 * add-card row and a cancel button. show() inflates the layout, binds views and click handlers
 * with ButterKnife, fills the list, and then builds and shows the dialog. dismiss() needs a prior
 * show(), because the dialog object is created there. The add and cancel taps go to the listener
 * together with this dialog, so the listener decides whether to close it.
 */
package br.com.bellalio.recarga.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import androidx.appcompat.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.recarga.model.CreditCard;
import br.com.bellalio.recarga.ui.adapter.CreditCardAddListAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;

/**
 * Dialog that demonstrates the user's credit card
 * to select one in the spinner of credit card.
 */

public class CreditCardSpinnerDialog {

    private Context mContext;
    private AlertDialog mAlertDialog;
    private ArrayList<CreditCard> mCreditCard;
    /**
     * This listener receives all three events. It is also handed to the list adapter as its
     * item-click listener.
     */
    private CreditCardSpinnerDialogListener mListener;

    @BindView(R.id.listview_credit_cards) ListView creditCardsListView;

    /**
     * A constructor.
     *
     * @param context    the context.
     * @param creditCards list of user's credit cards.
     * @param listener   a interface to listen events.
     */
    public CreditCardSpinnerDialog(Context context, ArrayList<CreditCard> creditCards,
                                   CreditCardSpinnerDialogListener listener) {
        mContext = context;
        mCreditCard = creditCards;
        mListener = listener;
    }

    /**
     * Show credit card spinner dialog.
     */
    public void show() {

        // Each show() inflates a fresh layout and creates a new AlertDialog, replacing the
        // reference left by an earlier call.
        View view = initializeView();

        mAlertDialog = new AlertDialog.Builder(mContext).setView(view).create();
        mAlertDialog.show();
    }

    /**
     * Dismiss the credit card spinner dialog.
     */
    public void dismiss() {
        mAlertDialog.dismiss();
    }

    @OnClick(R.id.linearlayout_add_credit_card)
    public void onClickAddCreditCard(View view) {
        // This does not dismiss the dialog. Closing is left to the listener, which receives this
        // dialog for that purpose.
        mListener.onClickAddCreditCard(this, view);
    }

    @OnClick(R.id.button_cancel)
    public void onClickCancelButton(View view) {
        mListener.onClickCancelButton(this, view);
    }

    @SuppressLint("InflateParams")
    private View initializeView() {

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        View layout = layoutInflater.inflate(br.com.bellalio.recarga.R.layout.dialog_credit_card_spinner, null);

        // Binding must happen before initializeListView, which uses creditCardsListView.
        ButterKnife.bind(this, layout);

        initializeListView();

        return layout;
    }

    private void initializeListView() {
        final CreditCardAddListAdapter adapter = new CreditCardAddListAdapter(mContext, mCreditCard);
        // The adapter gets both this dialog and the listener. The listener's onItemClick takes the
        // dialog as its first argument.
        adapter.setDialog(this);
        adapter.setOnItemClickListener(mListener);
        creditCardsListView.setAdapter(adapter);
        // Single-choice mode lets the list keep at most one item checked at a time.
        creditCardsListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

    }

    /**
     * Interface of listener.
     */
    public interface CreditCardSpinnerDialogListener {

        void onItemClick(CreditCardSpinnerDialog creditCardSpinnerDialog, View view, int position, CreditCard creditCard);

        void onClickAddCreditCard(CreditCardSpinnerDialog creditCardSpinnerDialog, View view);

        void onClickCancelButton(CreditCardSpinnerDialog creditCardSpinnerDialog, View view);

    }
}
