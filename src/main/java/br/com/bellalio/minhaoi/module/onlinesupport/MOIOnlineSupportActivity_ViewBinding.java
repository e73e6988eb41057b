/*
 * Wires the online support layout to its activity. It finds the button with id online_support_btn,
 * stores it in mCallPlayStoreBtn, and routes its clicks to playStoreBtnClicked through a
 * debouncing listener registered via the instrumentation callback wrapper.
 */
package br.com.bellalio.minhaoi.module.onlinesupport;

import android.view.View;
import android.widget.Button;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIOnlineSupportActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
    public MOIOnlineSupportActivity target;

    public View view7f0a0516;

    public MOIOnlineSupportActivity_ViewBinding(final MOIOnlineSupportActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, and the exception names the field
        // and method given in the description string.
        view = Utils.findRequiredView(source, R.id.online_support_btn, "field 'mCallPlayStoreBtn' and method 'playStoreBtnClicked'");
        target.mCallPlayStoreBtn = Utils.castView(view, R.id.online_support_btn, "field 'mCallPlayStoreBtn'", Button.class);
        // The same view is kept in this field as well as on the target.
        view7f0a0516 = view;
        InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playStoreBtnClicked();
            }
        });
    }
}
