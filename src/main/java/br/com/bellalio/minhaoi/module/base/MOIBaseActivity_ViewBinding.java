/*
 * Finds an MOIBaseActivity's loading view, error view and toolbar include under a root view, and
 * gives the error retry button a debounced listener that calls the activity's
 * errorRetryBtnPressed. The constructor does every lookup once. unbind undoes that work by nulling
 * the fields and detaching the listener, and it may run only once per instance.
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

public class MOIBaseActivity_ViewBinding implements Unbinder {
  public MOIBaseActivity target;

  public View view7f0a04cb;

  @UiThread
  public MOIBaseActivity_ViewBinding(final MOIBaseActivity target, View source) {
    this.target = target;

    View view;
    // These are optional lookups, so a layout without these ids leaves the fields null instead of
    // failing the bind.
    target.mLoadingView = Utils.findOptionalViewAsType(source, R.id.mop_include_loading_view, "field 'mLoadingView'", ConstraintLayout.class);
    target.mErrorViewConstraintLayout = Utils.findOptionalViewAsType(source, R.id.mop_include_error_view, "field 'mErrorViewConstraintLayout'", ConstraintLayout.class);
    target.mViewToolbarInclude = source.findViewById(R.id.toolbar_include);
    view = source.findViewById(R.id.mop_error_btn);
    // The button may be missing. In that case no listener is set, view7f0a04cb stays null and
    // unbind skips it.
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
    MOIBaseActivity target = this.target;
    // The first unbind cleared target, so any later call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLoadingView = null;
    target.mErrorViewConstraintLayout = null;
    target.mViewToolbarInclude = null;

    if (view7f0a04cb != null) {
      view7f0a04cb.setOnClickListener(null);
      view7f0a04cb = null;
    }
  }
}
