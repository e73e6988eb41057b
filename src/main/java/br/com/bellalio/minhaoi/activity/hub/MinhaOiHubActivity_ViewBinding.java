/*
 * Wires MinhaOiHubActivity's layout views to its fields and click handlers using ButterKnife's
 * helpers, and undoes the wiring in unbind. The constructor looks up each view in the source tree
 * and keeps the views that received listeners, so unbind can detach them later. unbind clears the
 * target first, so a second call throws.
 */
package br.com.bellalio.minhaoi.activity.hub;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MinhaOiHubActivity_ViewBinding implements Unbinder {
  private MinhaOiHubActivity target;

  private View logoView;

  private View retryContainerView;

  private View topBtnView;

  private View bottomBtnView;

  @UiThread
  public MinhaOiHubActivity_ViewBinding(MinhaOiHubActivity target) {
    // With no source given, lookups search the activity's whole window from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MinhaOiHubActivity_ViewBinding(final MinhaOiHubActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups fail with the quoted description when the id is absent or the view has the
    // wrong type. Optional lookups leave the field null instead.
    target.mParentLayout = Utils.findRequiredViewAsType(source, R.id.minhaoi_hub_parent_layout, "field 'mParentLayout'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.minhaoi_hub_logo, "field 'mLogoImageView' and method 'logoPress'");
    target.mLogoImageView = Utils.castView(view, R.id.minhaoi_hub_logo, "field 'mLogoImageView'", ImageView.class);
    logoView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The long-click result comes from logoPress, so its return value decides whether the
        // press is consumed.
        return target.logoPress();
      }
    });
    // The retry container may be missing from the layout. castView passes a null view through, and
    // the listener is set, and later removed, only when the view exists.
    view = source.findViewById(R.id.minhaoi_hub_retry_container);
    target.mRetryLayout = Utils.castView(view, R.id.minhaoi_hub_retry_container, "field 'mRetryLayout'", LinearLayout.class);
    if (view != null) {
      retryContainerView = view;
      // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
      // runs the handler once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.retryContainerPressed();
        }
      });
    }
    target.mProgressBar = Utils.findOptionalViewAsType(source, R.id.minhaoi_hub_loading, "field 'mProgressBar'", ProgressBar.class);
    target.mButtonsContainerConstraintLayout = Utils.findRequiredViewAsType(source, R.id.minhaoi_hub_buttons_container, "field 'mButtonsContainerConstraintLayout'", ConstraintLayout.class);
    target.mRootView = Utils.findRequiredViewAsType(source, R.id.activity_hub_root, "field 'mRootView'", LinearLayout.class);
    target.topButtonTitleTextView = Utils.findOptionalViewAsType(source, R.id.minhaoi_hub_top_btn_title, "field 'topButtonTitleTextView'", TextView.class);
    target.topButtonDescTextView = Utils.findOptionalViewAsType(source, R.id.minhaoi_hub_top_btn_desc, "field 'topButtonDescTextView'", TextView.class);
    target.bottomButtonTitleTextView = Utils.findOptionalViewAsType(source, R.id.minhaoi_hub_bottom_btn_title, "field 'bottomButtonTitleTextView'", TextView.class);
    target.bottomButtonDescTextView = Utils.findOptionalViewAsType(source, R.id.minhaoi_hub_bottom_btn_desc, "field 'bottomButtonDescTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.minhaoi_hub_top_btn, "method 'topBtnPressed'");
    topBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topBtnPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.minhaoi_hub_bottom_btn, "method 'bottomBtnPressed'");
    bottomBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bottomBtnPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MinhaOiHubActivity target = this.target;
    // target is set to null before the fields are cleared, so a repeated unbind fails this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mParentLayout = null;
    target.mLogoImageView = null;
    target.mRetryLayout = null;
    target.mProgressBar = null;
    target.mButtonsContainerConstraintLayout = null;
    target.mRootView = null;
    target.topButtonTitleTextView = null;
    target.topButtonDescTextView = null;
    target.bottomButtonTitleTextView = null;
    target.bottomButtonDescTextView = null;

    // Listeners are removed so the views no longer call into the activity after unbinding.
    logoView.setOnLongClickListener(null);
    logoView = null;
    if (retryContainerView != null) {
      retryContainerView.setOnClickListener(null);
      retryContainerView = null;
    }
    topBtnView.setOnClickListener(null);
    topBtnView = null;
    bottomBtnView.setOnClickListener(null);
    bottomBtnView = null;
  }
}
