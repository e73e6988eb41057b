/*
 * Butter Knife binder for MOIHomePreFaqFragment: after the base binding runs, it finds the WebView
 * and assigns it to mWebview.
 */
package br.com.bellalio.minhaoi.module.homepre.menu;

import android.view.View;
import android.webkit.WebView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment_ViewBinding;

import butterknife.internal.Utils;

public class MOIHomePreFaqFragment_ViewBinding extends MOIBaseFragment_ViewBinding {
    public MOIHomePreFaqFragment target;

    public MOIHomePreFaqFragment_ViewBinding(MOIHomePreFaqFragment target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the id is missing or if the view found is not a WebView.
        target.mWebview = Utils.findRequiredViewAsType(source, R.id.moi_fullscreen_webview, "field 'mWebview'", WebView.class);
    }
}
