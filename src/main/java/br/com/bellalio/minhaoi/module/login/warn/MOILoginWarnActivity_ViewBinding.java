/*
 * Connects the warning screen's layout to MOILoginWarnActivity by filling its text and button
 * fields and sending each button's clicks to the matching handler. super binds the base-class
 * views first. Each view here is then found by id and cast to its expected type. Each button is
 * also kept in a field and given a click listener.
 */
package br.com.bellalio.minhaoi.module.login.warn;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class MOILoginWarnActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public MOILoginWarnActivity target;

  public View view7f0a03cd;

  public View view7f0a03cb;

  public MOILoginWarnActivity_ViewBinding(final MOILoginWarnActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The required lookups throw when the id is absent or the view has another type, and the
    // quoted string names the field and method in that error.
    target.mText = Utils.findRequiredViewAsType(source, R.id.moi_login_warn_text, "field 'mText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.moi_login_warn_top_btn, "field 'mTopBtn' and method 'onTopBtnClicked'");
    target.mTopBtn = Utils.castView(view, R.id.moi_login_warn_top_btn, "field 'mTopBtn'", Button.class);
    view7f0a03cd = view;
    // DebouncingOnClickListener drops clicks that come right after a handled one, so a quick
    // double tap runs onTopBtnClicked once.
    InstrumentationCallbacks.setOnClickListenerCalled(view,new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTopBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.moi_login_warn_bottom_btn, "field 'mBottomBtn' and method 'onBottomBtnClicked'");
    target.mBottomBtn = Utils.castView(view, R.id.moi_login_warn_bottom_btn, "field 'mBottomBtn'", Button.class);
    view7f0a03cb = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view,new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBottomBtnClicked();
      }
    });
  }
}
