/*
 * Connects the QoS layout to its activity by finding two required views and attaching debouncing
 * click listeners through the instrumentation wrapper. moi_talk_to_joice_button calls
 * onJoiceButtonClicked and moi_qos_toolbar calls onReturnClicked. Neither view is stored on the
 * target; only this binding keeps references to them.
 */
package br.com.bellalio.minhaoi.module.qos;

import android.view.View;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIQosScreenActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOIQosScreenActivity target;

  public View view7f0a045f;

  public View view7f0a0414;

  public MOIQosScreenActivity_ViewBinding(final MOIQosScreenActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.moi_talk_to_joice_button, "method 'onJoiceButtonClicked'");
    view7f0a045f = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onJoiceButtonClicked();
      }
    });
    // The local view variable is reused here, since the first view is already held in
    // view7f0a045f.
    view = Utils.findRequiredView(source, R.id.moi_qos_toolbar, "method 'onReturnClicked'");
    view7f0a0414 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReturnClicked();
      }
    });
  }
}
