/*
 * Expands or collapses a view by changing its layout height on every animation frame. Each
 * animation lasts about 1 ms per dp of height. At the end, height is set back to WRAP_CONTENT, so
 * the view can follow later content changes.
 */
package br.com.bellalio.minhaoi.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/** Opens and closes a row's tooltip (hint) view by animating its height. */
public class TooltipAnimationUtil {

	public static void expand(final View v) {
		// Measures at the parent's exact width with no height limit, which gives the full height
		// the content needs once open.
		v.measure(View.MeasureSpec.makeMeasureSpec(((View) v.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		final int targetHeight = v.getMeasuredHeight();
		// Starts from 1 px so the view grows from nearly closed once it is made visible.
		v.getLayoutParams().height = 1;
		v.setVisibility(View.VISIBLE);
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				// On the last frame, the height goes back to WRAP_CONTENT instead of a fixed pixel
				// count. Content that changes later can still resize the view.
				v.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT
						: (int) (targetHeight * interpolatedTime);
				v.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		// For example, 300 px at density 2 gives 150 ms. The max keeps a zero-height view at 1 ms.
		a.setDuration(Math.max(1, (int) (targetHeight / v.getContext().getResources().getDisplayMetrics().density)));
		v.startAnimation(a);
	}

	public static void collapse(final View v) {
		// Uses the last measured height, so the view must have been laid out before collapse is
		// called.
		final int initialHeight = v.getMeasuredHeight();
		Animation a = new Animation() {
			@Override
			protected void applyTransformation(float interpolatedTime, Transformation t) {
				if (interpolatedTime == 1) {
					// On the last frame, the view is hidden and its height is reset to
					// WRAP_CONTENT, so the next expand measures it fresh.
					v.setVisibility(View.GONE);
					v.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
				} else {
					v.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
				}
				v.requestLayout();
			}

			@Override
			public boolean willChangeBounds() {
				return true;
			}
		};
		a.setDuration(Math.max(1, (int) (initialHeight / v.getContext().getResources().getDisplayMetrics().density)));
		v.startAnimation(a);
	}
}
