package br.com.bellalio.minhaoi.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

/**
 * View animations: expand/collapse a view vertically, and count a number up or down in a text.
 */
public class AnimationUtil {

    /**
     * Shows the view and grows it from 0 to its measured height.
     */
    public static void expand(final View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();
        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = interpolatedTime == 1
                        ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(durationFor(targetHeight, view));
        view.startAnimation(animation);
    }

    /**
     * Shrinks the view to 0 and then hides it (GONE).
     */
    public static void collapse(final View view) {
        final int initialHeight = view.getMeasuredHeight();
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                if (interpolatedTime == 1) {
                    view.setVisibility(View.GONE);
                } else {
                    view.getLayoutParams().height = initialHeight - (int) (initialHeight * interpolatedTime);
                    view.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(durationFor(initialHeight, view));
        view.startAnimation(animation);
    }

    private static long durationFor(int height, View view) {
        float density = view.getContext().getResources().getDisplayMetrics().density;
        return Math.max(1, (int) (height / density));
    }

    public static void animateJackpot(TextView textView, String from, String to, String unit, int duration) {
        animateJackpot(textView, from, to, unit, duration, null);
    }

    /**
     * Counts the text from one amount to another over duration ms, each frame showing the amount
     * with two decimals ("9,50"). unit is the amount's unit (GB, MB), which the caller shows in
     * its own view. Amounts may use a decimal point or comma; one that is no number is shown as
     * it came, without animation.
     */
    public static void animateJackpot(final TextView textView, String from, String to, String unit, int duration,
                                      Animator.AnimatorListener listener) {
        float start;
        float end;
        try {
            start = Float.parseFloat(from.replace(',', '.'));
            end = Float.parseFloat(to.replace(',', '.'));
        } catch (RuntimeException e) {
            textView.setText(to);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> textView.setText(FloatUnitUtils.floatToString2DecimalsNoFloor((float) a.getAnimatedValue())));
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }
}
