/*
 * Binds MOIAddCreditCardActivity once the base binding has run, assigning the required WebView to
 * target.addCreditCardWebview. findRequiredViewAsType throws if the view is missing or is not a
 * WebView, so the activity reads the field without null checks.
 */
package br.com.bellalio.minhaoi.module.tv.recharge.payment.creditcard.add;

import android.view.View;
import android.webkit.WebView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class MOIAddCreditCardActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
    public MOIAddCreditCardActivity target;

    public MOIAddCreditCardActivity_ViewBinding(MOIAddCreditCardActivity target, View source) {
        super(target, source);

        this.target = target;

        target.addCreditCardWebview = Utils.findRequiredViewAsType(source,
                R.id.moi_add_credit_card_webview, "field 'addCreditCardWebview'", WebView.class);
    }
}
