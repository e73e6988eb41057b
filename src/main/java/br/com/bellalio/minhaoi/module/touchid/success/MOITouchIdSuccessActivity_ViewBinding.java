/*
 * Finds the OK button in the source view and attaches a debouncing listener that calls onPressedOk
 * on the target. The listener is registered through InstrumentationCallbacks, and the button is
 * kept in the View field.
 */
package br.com.bellalio.minhaoi.module.touchid.success;

import android.view.View;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOITouchIdSuccessActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
    public MOITouchIdSuccessActivity target;

    public View view7f0a0481;

    public MOITouchIdSuccessActivity_ViewBinding(final MOITouchIdSuccessActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // The debouncing listener drops a second click that arrives in quick succession, so a
        // rapid double tap calls onPressedOk once.
        InstrumentationCallbacks.setOnClickListenerCalled((view = Utils.findRequiredView(source, R.id.moi_touch_id_success_ok_btn,
                "method 'onPressedOk'")), new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPressedOk();
            }
        });
        view7f0a0481 = view;
    }
}
