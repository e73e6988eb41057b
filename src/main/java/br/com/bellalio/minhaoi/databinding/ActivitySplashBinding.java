/*
 * Binds the activity_splash layout, whose ConstraintLayout root holds a button, a progress bar, a
 * Lottie animation view, a text view and a retry icon. The inflate overloads create the tree and
 * funnel into bind, which looks each view up by id in the same order as the fields, throws on the
 * first absent one and otherwise builds the holder with all five views.
 */
package br.com.bellalio.minhaoi.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import br.com.bellalio.minhaoi.R;

import com.airbnb.lottie.LottieAnimationView;

public final class ActivitySplashBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton splashButton;

  @NonNull
  public final ProgressBar splashLoading;

  /**
   * Typed as LottieAnimationView so callers can drive the animation without a cast; if the view
   * under splash_logo is of another class, the assignment in bind fails with ClassCastException
   * instead of the missing-view error.
   */
  @NonNull
  public final LottieAnimationView splashLogo;

  @NonNull
  public final TextView splashMessage;

  @NonNull
  public final AppCompatImageView splashRetryIcon;

  public ActivitySplashBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton splashButton, @NonNull ProgressBar splashLoading,
      @NonNull LottieAnimationView splashLogo, @NonNull TextView splashMessage,
      @NonNull AppCompatImageView splashRetryIcon) {
    this.rootView = rootView;
    this.splashButton = splashButton;
    this.splashLoading = splashLoading;
    this.splashLogo = splashLogo;
    this.splashMessage = splashMessage;
    this.splashRetryIcon = splashRetryIcon;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root is neither attached nor given layout parameters from a parent.
   */
  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to shape layout parameters; attaching is done by hand when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.splash_button;
      AppCompatButton splashButton = ViewBindings.findChildViewById(rootView, id);
      if (splashButton == null) {
        break missingId;
      }

      id = R.id.splash_loading;
      ProgressBar splashLoading = ViewBindings.findChildViewById(rootView, id);
      if (splashLoading == null) {
        break missingId;
      }

      id = R.id.splash_logo;
      LottieAnimationView splashLogo = ViewBindings.findChildViewById(rootView, id);
      if (splashLogo == null) {
        break missingId;
      }

      id = R.id.splash_message;
      TextView splashMessage = ViewBindings.findChildViewById(rootView, id);
      if (splashMessage == null) {
        break missingId;
      }

      id = R.id.splash_retry_icon;
      AppCompatImageView splashRetryIcon = ViewBindings.findChildViewById(rootView, id);
      if (splashRetryIcon == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all five lookups succeed.
      return new ActivitySplashBinding((ConstraintLayout) rootView, splashButton, splashLoading,
          splashLogo, splashMessage, splashRetryIcon);
    }
    // Example: if splash_button, splash_loading and splash_logo are found but splash_message is
    // not, id holds R.id.splash_message, the message ends with that id's resource name, and
    // splash_retry_icon is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
