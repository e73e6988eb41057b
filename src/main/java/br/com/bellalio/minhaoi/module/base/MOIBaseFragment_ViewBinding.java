/*
 * Finds an MOIBaseFragment's optional loading and error layouts under a root view. When the retry
 * button exists, it gives that button a debounced listener that calls errorRetryBtnPressed. Unlike
 * the activity binding, it looks up no toolbar include. unbind nulls the fields, detaches the
 * listener and throws if called twice.
 */
package br.com.bellalio.minhaoi.module.base;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOIBaseFragment_ViewBinding implements Unbinder {
  public MOIBaseFragment target;

  public View view7f0a04cb;

  @UiThread
  public MOIBaseFragment_ViewBinding(final MOIBaseFragment target, View source) {
    this.target = target;

    View view;
    target.mLoadingView = Utils.findOptionalViewAsType(source, R.id.mop_include_loading_view, "field 'mLoadingView'", ConstraintLayout.class);
    target.mErrorViewConstraintLayout = Utils.findOptionalViewAsType(source, R.id.mop_include_error_view, "field 'mErrorViewConstraintLayout'", ConstraintLayout.class);
    // findViewById returns null when the layout lacks the button, so no listener is attached and
    // view7f0a04cb stays null.
    view = source.findViewById(R.id.mop_error_btn);
    if (view != null) {
      view7f0a04cb = view;
      InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.errorRetryBtnPressed();
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    MOIBaseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mErrorViewConstraintLayout = null;

    if (view7f0a04cb != null) {
      view7f0a04cb.setOnClickListener(null);
      view7f0a04cb = null;
    }
  }
}
