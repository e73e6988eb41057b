/*
 * Binds the legacy base activity's toolbar include, loading view and error view to its fields, and
 * routes taps on the error button to errorRetryBtnPressed. Every lookup here is optional, so a
 * layout without one of these views leaves that field null, and no listener is set when the button
 * is missing. unbind clears these bindings before handing off to the parent binding. It may run
 * only once.
 */
package br.com.bellalio.minhaoi.module.base.legacy;

import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MOILegacyBaseActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  private MOILegacyBaseActivity target;

  private View errorBtnView;

  @UiThread
  public MOILegacyBaseActivity_ViewBinding(MOILegacyBaseActivity target) {
    // The one-argument form searches the activity's whole window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOILegacyBaseActivity_ViewBinding(final MOILegacyBaseActivity target, View source) {
    // The parent binding sets the base activity's own fields before this class adds the legacy
    // ones.
    super(target, source);

    this.target = target;

    target.mViewToolbarInclude = source.findViewById(R.id.toolbar_include);
    target.mLoadingView = Utils.findOptionalViewAsType(source, R.id.mop_include_loading_view, "field 'mLoadingView'", ConstraintLayout.class);
    target.mErrorViewConstraintLayout = Utils.findOptionalViewAsType(source, R.id.mop_include_error_view, "field 'mErrorViewConstraintLayout'", ConstraintLayout.class);
    // A plain lookup, so a missing button gives null: no listener is attached and errorBtnView
    // stays null, which unbind checks.
    View view = source.findViewById(R.id.mop_error_btn);
    if (view != null) {
      errorBtnView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.errorRetryBtnPressed();
        }
      });
    }
  }

  @Override
  public void unbind() {
    MOILegacyBaseActivity target = this.target;
    // A null target marks the bindings as already cleared, so a second unbind throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewToolbarInclude = null;
    target.mLoadingView = null;
    target.mErrorViewConstraintLayout = null;

    if (errorBtnView != null) {
      // Removing the listener drops the anonymous listener's reference to the activity.
      errorBtnView.setOnClickListener(null);
      errorBtnView = null;
    }

    super.unbind();
  }
}
