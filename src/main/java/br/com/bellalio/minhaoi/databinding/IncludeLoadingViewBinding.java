/*
 * Holds a loading block: a ConstraintLayout root with a ProgressBar and a text view. It is built
 * either by inflating include_loading_view and binding its root, or by calling bind on a block
 * already inside a larger tree. bind returns only when both children are present.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

public final class IncludeLoadingViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView4;

  public IncludeLoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView textView4) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.textView4 = textView4;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeLoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the returned root is detached until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeLoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeLoadingViewBinding bind(@NonNull View rootView) {
    int id;
    // The progress bar is looked up before the text, so when both are missing the error names
    // progressBar.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      return new IncludeLoadingViewBinding((ConstraintLayout) rootView, progressBar, textView4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
