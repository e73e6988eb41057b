/*
 * Stand-in for FancyShowcaseView (me.toptas.fancyshowcase, a coach-mark library that no registry
 * here serves). It lays a full-screen overlay holding the builder's custom view over the
 * activity's content; it does not cut out or animate a focus hole around the focused view.
 * hide() plays the exit animation (whose end listener the app sets) or removes the overlay.
 */
package me.toptas.fancyshowcase;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;

import me.toptas.fancyshowcase.listener.OnViewInflateListener;

public class FancyShowCaseView extends FrameLayout {

    private final Activity activity;
    private int layoutId;
    private OnViewInflateListener inflateListener;
    private Animation enterAnimation;
    private Animation exitAnimation;
    private boolean closeOnTouch = true;

    private FancyShowCaseView(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void show() {
        if (getParent() != null) {
            return;
        }
        setBackgroundColor(Color.argb(0xB0, 0, 0, 0));
        setClickable(true);
        if (closeOnTouch) {
            setOnClickListener(v -> hide());
        }
        if (layoutId != 0) {
            View custom = LayoutInflater.from(activity).inflate(layoutId, this, false);
            addView(custom);
            if (inflateListener != null) {
                inflateListener.onViewInflated(custom);
            }
        }
        ViewGroup root = activity.findViewById(android.R.id.content);
        root.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (enterAnimation != null) {
            startAnimation(enterAnimation);
        }
    }

    public void hide() {
        if (exitAnimation != null) {
            startAnimation(exitAnimation);
        } else {
            removeView();
        }
    }

    public void removeView() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    public static class Builder {
        private final FancyShowCaseView view;

        public Builder(Activity activity) {
            view = new FancyShowCaseView(activity);
        }

        public Builder focusOn(View focused) {
            return this;
        }

        public Builder customView(int layoutId, OnViewInflateListener listener) {
            view.layoutId = layoutId;
            view.inflateListener = listener;
            return this;
        }

        /**
         * This stub only sets the content description, while the library draws the title as text
         * on the overlay when no custom view is given.
         */
        public Builder title(String title) {
            view.setContentDescription(title);
            return this;
        }

        public Builder fitSystemWindows(boolean fit) {
            view.setFitsSystemWindows(fit);
            return this;
        }

        public Builder focusShape(FocusShape shape) {
            return this;
        }

        public Builder roundRectRadius(int radius) {
            return this;
        }

        public Builder disableFocusAnimation() {
            return this;
        }

        public Builder enterAnimation(Animation animation) {
            view.enterAnimation = animation;
            return this;
        }

        public Builder exitAnimation(Animation animation) {
            view.exitAnimation = animation;
            return this;
        }

        public Builder closeOnTouch(boolean close) {
            view.closeOnTouch = close;
            return this;
        }

        public FancyShowCaseView build() {
            return view;
        }
    }
}
