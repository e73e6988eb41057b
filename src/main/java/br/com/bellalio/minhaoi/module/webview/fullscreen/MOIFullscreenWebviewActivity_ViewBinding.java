/*
 * Looks up the required WebView by id after the base bindings and assigns it to the activity's
 * field, throwing if the view is missing or is not a WebView.
 */
package br.com.bellalio.minhaoi.module.webview.fullscreen;

import android.view.View;
import android.webkit.WebView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.Utils;

public class MOIFullscreenWebviewActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
    public MOIFullscreenWebviewActivity target;

    public MOIFullscreenWebviewActivity_ViewBinding(MOIFullscreenWebviewActivity target, View source) {
        super(target, source);
        this.target = target;

        target.mWebview = Utils.findRequiredViewAsType(source, R.id.moi_fullscreen_webview, "field 'mWebview'", WebView.class);
    }

}
