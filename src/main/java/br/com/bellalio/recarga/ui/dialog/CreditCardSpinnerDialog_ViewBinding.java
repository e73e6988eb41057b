/*
 * Connects a CreditCardSpinnerDialog to its inflated layout. It assigns the card list view and
 * attaches debounced click listeners to the add-card row and the cancel button, which forward to
 * the dialog's handler methods. unbind reverses this: it clears the list field and removes both
 * listeners, so the views stop referring to the dialog.
 */
package br.com.bellalio.recarga.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * @see butterknife.ButterKnife
 */

public class CreditCardSpinnerDialog_ViewBinding implements Unbinder {
    private CreditCardSpinnerDialog target;

    /**
     * The clicked views are kept only so unbind can detach their listeners.
     */
    private View view2131493102;
    private View view2131492929;

    @UiThread
    public CreditCardSpinnerDialog_ViewBinding(CreditCardSpinnerDialog target, View source) {
        this.target = target;

        View view;
        target.creditCardsListView = Utils.findRequiredViewAsType(source, R.id.listview_credit_cards,
                "field 'creditCardsListView'", ListView.class);
        view = Utils.findRequiredView(source, R.id.linearlayout_add_credit_card,
                "method 'onClickAddCreditCard'");
        view2131493102 = view;
        // After a tap, the debouncing listener ignores further taps until a re-enable posted to
        // the main thread runs. A fast double tap therefore reaches the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAddCreditCard(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button_cancel, "method 'onClickCancelButton'");
        view2131492929 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickCancelButton(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CreditCardSpinnerDialog target = this.target;
        // target is cleared first, so a repeated unbind finds it null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.creditCardsListView = null;

        view2131493102.setOnClickListener(null);
        view2131493102 = null;
        view2131492929.setOnClickListener(null);
        view2131492929 = null;
    }
}
