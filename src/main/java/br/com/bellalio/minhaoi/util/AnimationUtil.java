package br.com.bellalio.minhaoi.util;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import java.util.Locale;

/**
 * Expands a view to its measured height, or collapses it to gone, animating its height; counts a
 * number shown in a TextView from an old to a new value ("jackpot").
 */
public class AnimationUtil {

    private static final int DURATION = 300;

    public static void expand(final View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(((View) view.getParent()).getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        final int targetHeight = view.getMeasuredHeight();

        view.getLayoutParams().height = 1;
        view.setVisibility(View.VISIBLE);
        Animation animation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                view.getLayoutParams().height = interpolatedTime == 1 ? ViewGroup.LayoutParams.WRAP_CONTENT : (int) (targetHeight * interpolatedTime);
                view.requestLayout();
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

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
        animation.setDuration(DURATION);
        view.startAnimation(animation);
    }

    public static void animateJackpot(TextView textView, String oldValue, String newValue, String unit, int duration) {
        animateJackpot(textView, oldValue, newValue, unit, duration, null);
    }

    /**
     * Counts the text from oldValue to newValue (numbers written with "," or "." as the decimal
     * mark) and ends on newValue exactly as given. The unit is shown by its own view, not here.
     */
    public static void animateJackpot(final TextView textView, String oldValue, final String newValue, String unit,
                                      int duration, Animator.AnimatorListener listener) {
        final float to = parse(newValue);
        final boolean decimals = newValue != null && (newValue.contains(",") || newValue.contains("."));
        ValueAnimator animator = ValueAnimator.ofFloat(parse(oldValue), to);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                textView.setText(value == to ? newValue : decimals
                        ? String.format(new Locale("pt", "BR"), "%.2f", value) : String.valueOf(Math.round(value)));
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    private static float parse(String value) {
        try {
            return Float.parseFloat(value.contains(",") ? value.replace(".", "").replace(",", ".") : value);
        } catch (RuntimeException e) {
            return 0f;
        }
    }
}
