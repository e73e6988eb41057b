/*
 * Fills a MOIBaseFragment.ErrorView holder with the error message text and the retry button found
 * under a root view. unbind nulls both fields again. Both lookups are optional, so a field stays
 * null when its id is missing.
 */
package br.com.bellalio.minhaoi.module.base;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import br.com.bellalio.minhaoi.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MOIBaseFragment$ErrorView_ViewBinding implements Unbinder {
  public MOIBaseFragment.ErrorView target;

  @UiThread
  public MOIBaseFragment$ErrorView_ViewBinding(MOIBaseFragment.ErrorView target, View source) {
    this.target = target;

    target.mErrorTextView = Utils.findOptionalViewAsType(source, R.id.mop_error_message, "field 'mErrorTextView'", TextView.class);
    target.mErrorBtn = Utils.findOptionalViewAsType(source, R.id.mop_error_btn, "field 'mErrorBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MOIBaseFragment.ErrorView target = this.target;
    // A repeat unbind throws because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mErrorTextView = null;
    target.mErrorBtn = null;
  }
}
