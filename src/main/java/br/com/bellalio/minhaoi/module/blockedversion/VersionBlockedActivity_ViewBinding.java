/*
 * Binds VersionBlockedActivity's three text views and its store button from the source view by id,
 * after the base binding has run, and routes taps on the button to onVersionBtnClicked. Each
 * lookup is required, so a layout missing one of these ids, or holding the wrong view class, makes
 * construction fail.
 */
package br.com.bellalio.minhaoi.module.blockedversion;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity_ViewBinding;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks;

public class VersionBlockedActivity_ViewBinding extends MOIBaseActivity_ViewBinding {
  public VersionBlockedActivity target;

  /**
   * Keeps the button view that carries the click listener.
   */
  public View view7f0a0684;

  public VersionBlockedActivity_ViewBinding(final VersionBlockedActivity target, View source) {
    super(target, source);

    this.target = target;

    // The quoted strings only name the field in the error raised when a lookup fails.
    target.mTxtVersionTitle = Utils.findRequiredViewAsType(source, R.id.screenLogin_version_title, "field 'mTxtVersionTitle'", TextView.class);
    target.mTxtVersionSubTitle = Utils.findRequiredViewAsType(source, R.id.screenLogin_version_subtitle, "field 'mTxtVersionSubTitle'", TextView.class);
    target.mTxtVersionText = Utils.findRequiredViewAsType(source, R.id.screenLogin_version_text, "field 'mTxtVersionText'", TextView.class);
    View view;
    // The button is found once: the cast view goes into mBtnVersion, and the same view receives
    // the debounced listener, so quick repeated taps are collapsed instead of opening the store
    // several times.
    view = Utils.findRequiredView(source, R.id.screenLogin_version_store_button, "field 'mBtnVersion' and method 'onVersionBtnClicked'");
    target.mBtnVersion = Utils.castView(view, R.id.screenLogin_version_store_button, "field 'mBtnVersion'", Button.class);
    view7f0a0684 = view;
    InstrumentationCallbacks.setOnClickListenerCalled(view, new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVersionBtnClicked();
      }
    });
  }
}
