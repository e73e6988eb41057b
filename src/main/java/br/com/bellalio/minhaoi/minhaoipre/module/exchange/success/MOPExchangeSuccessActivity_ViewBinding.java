/*
 * Connects the success activity to its layout: finds the four text views by id, writes them into
 * the activity's fields and wires the recharge button to rechargeBtnPressed. The base binding is
 * built first in the constructor. unbind clears this class's fields and listener and then hands
 * off to the base binding.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.exchange.success;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MOPExchangeSuccessActivity_ViewBinding extends MOPBaseActivity_ViewBinding {

    private MOPExchangeSuccessActivity target;

    private View rechargeBtnView;

    @UiThread
    public MOPExchangeSuccessActivity_ViewBinding(MOPExchangeSuccessActivity target) {
        // With no explicit root, views are searched under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MOPExchangeSuccessActivity_ViewBinding(final MOPExchangeSuccessActivity target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or the view has another type,
        // so a layout change fails here at bind time.
        target.mDescTextView = Utils.findRequiredViewAsType(source, R.id.mop_change_voice_data_success_desc_text, "field 'mDescTextView'", TextView.class);
        target.mDateTextView = Utils.findRequiredViewAsType(source, R.id.mop_change_voice_data_success_date_text, "field 'mDateTextView'", TextView.class);
        target.mProtocolTextView = Utils.findRequiredViewAsType(source, R.id.mop_change_voice_data_success_protocol_text, "field 'mProtocolTextView'", TextView.class);
        target.mFooterTextView = Utils.findRequiredViewAsType(source, R.id.mop_change_voice_data_success_footer_text, "field 'mFooterTextView'", TextView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.mop_change_voice_data_success_recharge_btn, "method 'rechargeBtnPressed'");
        rechargeBtnView = view;
        // The debouncing listener drops rapid repeat clicks, so a double tap does not trigger
        // navigation twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.rechargeBtnPressed();
            }
        });
    }

    @Override
    public void unbind() {
        MOPExchangeSuccessActivity target = this.target;
        // A second unbind is rejected instead of being silently ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.mDescTextView = null;
        target.mDateTextView = null;
        target.mProtocolTextView = null;
        target.mFooterTextView = null;

        // Detaching the listener stops the button from keeping a reference to the activity.
        rechargeBtnView.setOnClickListener(null);
        rechargeBtnView = null;

        // Base fields are cleared last, the reverse of the constructor, where the base binds
        // first.
        super.unbind();
    }

}
