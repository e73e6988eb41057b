/*
 * Stand-in for TSnackbar (com.androidadvance:topsnackbar, a snackbar shown at the top of the
 * screen, not served here). make() builds a bar holding a TextView with the id snackbar_text;
 * show() puts it at the top of the given view's layout for the duration, then removes it.
 */
package com.androidadvance.topsnackbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public final class TSnackbar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final ViewGroup parent;
    private final LinearLayout view;
    private final TextView textView;
    private final int duration;

    private TSnackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        Context context = parent.getContext();
        view = new LinearLayout(context);
        int padding = dp(context, 12);
        view.setPadding(padding, padding, padding, padding);
        textView = new TextView(context);
        textView.setId(context.getResources().getIdentifier("snackbar_text", "id", context.getPackageName()));
        textView.setText(text);
        view.addView(textView);
    }

    public static TSnackbar make(View view, CharSequence text, int duration) {
        return new TSnackbar(findParent(view), text, duration);
    }

    /**
     * This stub hosts the bar in the view itself when that is a ViewGroup, and otherwise in its
     * direct parent; the library's TSnackbar instead walks up the hierarchy to a CoordinatorLayout
     * or the window's content frame.
     */
    private static ViewGroup findParent(View view) {
        if (view instanceof ViewGroup) {
            return (ViewGroup) view;
        }
        return (ViewGroup) view.getParent();
    }

    private static int dp(Context context, float value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics()));
    }

    /**
     * Puts the drawable left of the text, sized sizeDp square.
     */
    public TSnackbar setIconLeft(int drawableRes, float sizeDp) {
        Drawable drawable = ContextCompat.getDrawable(parent.getContext(), drawableRes);
        if (drawable != null) {
            int size = dp(parent.getContext(), sizeDp);
            drawable.setBounds(0, 0, size, size);
        }
        textView.setCompoundDrawables(drawable, null, null, null);
        return this;
    }

    public TSnackbar setIconPadding(int padding) {
        textView.setCompoundDrawablePadding(padding);
        return this;
    }

    public View getView() {
        return view;
    }

    /**
     * The stub adds the bar at once with no slide-in, while the library animates it in.
     */
    public void show() {
        if (view.getParent() == null) {
            ViewGroup.LayoutParams params;
            if (parent instanceof FrameLayout) {
                params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
            } else {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            parent.addView(view, params);
        }
        if (duration != LENGTH_INDEFINITE) {
            view.postDelayed(this::dismiss, duration == LENGTH_LONG ? 2750 : 1500);
        }
    }

    public void dismiss() {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public boolean isShown() {
        return view.getParent() != null && view.isShown();
    }
}
