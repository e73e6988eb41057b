/*
 * Butter Knife binder for MOIHomePreMenuAppFragment: the constructor assigns the two text views
 * and two buttons, then attaches debounced click listeners that call the fragment's handlers. The
 * listeners are registered through the AppDynamics InstrumentationCallbacks hook. unbind reverses
 * all of this.
 */
package br.com.bellalio.minhaoi.module.homepre.menu;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIHomePreMenuAppFragment_ViewBinding extends MOIBaseFragment_ViewBinding {
    public MOIHomePreMenuAppFragment target;

    /**
     * The button views are kept so that unbind can remove their listeners after the fragment
     * fields are cleared.
     */
    public View deeplinkBtnView;
    public View openAppBtnView;

    public MOIHomePreMenuAppFragment_ViewBinding(MOIHomePreMenuAppFragment target, View source) {
        super(target, source);

        this.target = target;

        target.mTitleTextview = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_menu_app_title_textview, "field 'mTitleTextview'", TextView.class);
        target.mSubtitleTextview = Utils.findRequiredViewAsType(source, R.id.moi_home_pre_menu_app_subtitle_textview, "field 'mSubtitleTextview'", TextView.class);
        // One lookup serves both the field and the click binding. The description names both for
        // the error message thrown when the id is missing.
        View viewSource = Utils.findRequiredView(source, R.id.moi_home_pre_menu_app_deeplink_btn, "field 'mDeeplinkBtn' and method 'onDeeplinkPressed'");
        target.mDeeplinkBtn = Utils.castView(viewSource, R.id.moi_home_pre_menu_app_deeplink_btn, "field 'mDeeplinkBtn'", Button.class);
        deeplinkBtnView = viewSource;
        // DebouncingOnClickListener ignores taps that come before Butter Knife re-enables clicks,
        // so a double tap calls the handler once.
        InstrumentationCallbacks.setOnClickListenerCalled(viewSource, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onDeeplinkPressed();
            }
        });
        viewSource = Utils.findRequiredView(source, R.id.moi_home_pre_menu_app_open_app_btn, "field 'mOpenAppBtn' and method 'onOpenAppPressed'");
        target.mOpenAppBtn = Utils.castView(viewSource, R.id.moi_home_pre_menu_app_open_app_btn, "field 'mOpenAppBtn'", Button.class);
        openAppBtnView = viewSource;
        InstrumentationCallbacks.setOnClickListenerCalled(viewSource, new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOpenAppPressed();
            }
        });
    }

    @Override
    public void unbind() {
        MOIHomePreMenuAppFragment target = this.target;
        // target is nulled right after the check, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTitleTextview = null;
        target.mSubtitleTextview = null;
        target.mDeeplinkBtn = null;
        target.mOpenAppBtn = null;

        // Removing the listeners stops the buttons from holding the anonymous listeners, which
        // reference the fragment.
        deeplinkBtnView.setOnClickListener(null);
        deeplinkBtnView = null;
        openAppBtnView.setOnClickListener(null);
        openAppBtnView = null;

        // The base binding clears its own inherited views last, after this class's bindings are
        // gone.
        super.unbind();
    }
}
