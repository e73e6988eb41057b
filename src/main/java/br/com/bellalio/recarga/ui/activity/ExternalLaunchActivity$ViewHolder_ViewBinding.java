/*
 * Attaches an ExternalLaunchActivity.ViewHolder to its views. The constructor looks up the
 * progress bar and the retry layout inside source, stores them on the holder, and sends clicks on
 * the retry layout to retryButtonOnClick. unbind reverses each of these steps.
 */
package br.com.bellalio.recarga.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import br.com.bellalio.recarga.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ExternalLaunchActivity$ViewHolder_ViewBinding implements Unbinder {
  private ExternalLaunchActivity.ViewHolder target;

  /**
   * Kept so that unbind can remove the click listener from the same view it was set on.
   */
  private View view2131493132;

  @UiThread
  public ExternalLaunchActivity$ViewHolder_ViewBinding(final ExternalLaunchActivity.ViewHolder target, View source) {
    this.target = target;

    View view;
    target.logoProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar_logo, "field 'logoProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.linearlayout_retry, "field 'retryLinearLayout' and method 'retryButtonOnClick'");
    target.retryLinearLayout = Utils.castView(view, R.id.linearlayout_retry, "field 'retryLinearLayout'", LinearLayout.class);
    view2131493132 = view;
    // doClick only forwards the click to the holder; what happens on retry lives in
    // ExternalLaunchActivity.
    view2131493132.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.retryButtonOnClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExternalLaunchActivity.ViewHolder target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logoProgressBar = null;
    target.retryLinearLayout = null;

    view2131493132.setOnClickListener(null);
    view2131493132 = null;
  }
}
