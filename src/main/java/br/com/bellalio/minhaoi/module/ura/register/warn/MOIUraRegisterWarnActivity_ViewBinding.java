/*
 * Links this activity's continue button to onContinueBtnClicked, after the base binding has
 * handled the views shared with the base activity.
 */
package br.com.bellalio.minhaoi.module.ura.register.warn;

import android.view.View;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIUraRegisterWarnActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
    public MOIUraRegisterWarnActivity target;

    public View view7f0a04d3;

    public MOIUraRegisterWarnActivity_ViewBinding(MOIUraRegisterWarnActivity target, View source) {
        super(target, source);
        this.target = target;

        View view;
        // findRequiredView throws if the layout lacks this id, so a renamed or removed button
        // fails when the binding is created rather than on click.
        view = Utils.findRequiredView(source, R.id.mop_ura_register_warn_continue_btn, "method 'onContinueBtnClicked'");
        view7f0a04d3 = view;
        // The debouncing listener drops a second click that arrives before the first has been
        // handled, so one tap starts the form screen only once.
        InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onContinueBtnClicked();
            }
        });
    }

}
