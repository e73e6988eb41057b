/*
 * Connects MOITouchIdAssociateActivity to its layout once the base binding has run. It finds the
 * enable and skip buttons in the source view and gives each a debouncing click listener that calls
 * onAssociatePressed or onSkipPressed on the target. Registration goes through
 * InstrumentationCallbacks.setOnClickListenerCalled, and each found view is kept in its own View
 * field.
 */
package br.com.bellalio.minhaoi.module.touchid.associate;

import android.view.View;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOITouchIdAssociateActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
    public MOITouchIdAssociateActivity target;

    public View view7f0a047c;
    public View view7f0a047d;

    public MOITouchIdAssociateActivity_ViewBinding(final MOITouchIdAssociateActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the button is absent from the layout and uses the quoted
        // description in the error message.
        InstrumentationCallbacks.setOnClickListenerCalled((view = Utils.findRequiredView(source, R.id.moi_touch_id_associate_enable_touch_id_btn,
                "method 'onAssociatePressed'")), new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onAssociatePressed();
            }
        });
        view7f0a047c = view;

        // The local view is reassigned inside this call, so the field below takes the skip button,
        // not the enable button.
        InstrumentationCallbacks.setOnClickListenerCalled((view = Utils.findRequiredView(source, R.id.moi_touch_id_associate_skip_btn,
                "method 'onSkipPressed'")), new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSkipPressed();
            }
        });
        view7f0a047d = view;
    }
}
