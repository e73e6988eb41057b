/*
 * Binds each view of the login layout by id to the matching LoginActivity field, after the base
 * class binding has run. Every lookup is required, so a missing id fails during binding instead of
 * leaving a null field.
 */
package br.com.bellalio.minhaoi.module.auth.login;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class LoginActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
    /**
     * Held so the bound activity can be reached after construction.
     */
    public LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        super(target, source);

        this.target = target;

        // The two panels are bound as plain views; the other fields are cast to their declared
        // widget types.
        target.loadingView = Utils.findRequiredView(source, R.id.login_loading_webview, "field 'loadingView'");
        target.errorView = Utils.findRequiredView(source, R.id.login_error_webview, "field 'errorView'");
        target.errorWebViewText = Utils.findRequiredViewAsType(source, R.id.error_webview_text, "field 'errorWebViewText'", TextView.class);
        target.tryAgainButton = Utils.findRequiredViewAsType(source, R.id.error_webview_button, "field 'tryAgainButton'", Button.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.RelativeLayoutRoot, "field 'mRootLayout'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.screenLogin_toolbar, "field 'mToolbar'", Toolbar.class);
    }
}
