/*
 * Binds the click-to-call screen's button to the activity: it finds the required view, stores it
 * in the activity's field and sends its clicks to clickToCallBtnPressed through a debouncing
 * listener. unbind undoes each of these steps and then lets the base binding release its own
 * views.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.clicktocall;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MOPChangeOfferControlClickToCallActivity_ViewBinding extends MOPBaseActivity_ViewBinding {
  private MOPChangeOfferControlClickToCallActivity target;

  private View clickToCallBtnView;

  @UiThread
  public MOPChangeOfferControlClickToCallActivity_ViewBinding(
      MOPChangeOfferControlClickToCallActivity target) {
    // The single-argument form uses the window's decor view as the root for view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MOPChangeOfferControlClickToCallActivity_ViewBinding(
      final MOPChangeOfferControlClickToCallActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.mop_change_offer_clicktocall_btn, "field 'mClickToCallBtn' and method 'clickToCallBtnPressed'");
    target.mClickToCallBtn = Utils.castView(view, R.id.mop_change_offer_clicktocall_btn, "field 'mClickToCallBtn'", Button.class);
    clickToCallBtnView = view;
    // The debouncing listener drops clicks that follow a previous one too closely, so a double tap
    // does not open the dialer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickToCallBtnPressed(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MOPChangeOfferControlClickToCallActivity target = this.target;
    // A second unbind throws rather than silently doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClickToCallBtn = null;

    // The listener is detached before the view reference is dropped, so the button no longer holds
    // the anonymous listener that refers to the activity.
    clickToCallBtnView.setOnClickListener(null);
    clickToCallBtnView = null;

    super.unbind();
  }
}
