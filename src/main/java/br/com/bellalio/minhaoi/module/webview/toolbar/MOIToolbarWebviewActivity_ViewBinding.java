/*
 * Looks up the required WebView by id after the base bindings and assigns it to the activity's
 * field, using the same view id as the full-screen WebView layout.
 */
package br.com.bellalio.minhaoi.module.webview.toolbar;

import android.view.View;
import android.webkit.WebView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class MOIToolbarWebviewActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
    public MOIToolbarWebviewActivity target;

    public MOIToolbarWebviewActivity_ViewBinding(MOIToolbarWebviewActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mWebview = Utils.findRequiredViewAsType(source, R.id.moi_fullscreen_webview, "field 'mWebview'", WebView.class);
    }

}
