package br.com.bellalio.commons.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps a screen's content above the soft keyboard: while enabled, the root view gets a bottom
 * padding as tall as the part of the window the keyboard covers.
 */
public class KeyboardUtil {

	private final View decorView;
	private final View contentView;

	private final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			Rect r = new Rect();
			decorView.getWindowVisibleDisplayFrame(r);
			int height = decorView.getContext().getResources().getDisplayMetrics().heightPixels;
			int diff = height - r.bottom;
			int bottom = diff > 0 ? diff : 0;
			if (contentView.getPaddingBottom() != bottom) {
				contentView.setPadding(0, 0, 0, bottom);
			}
		}
	};

	public KeyboardUtil(Activity act, View contentView) {
		this.decorView = act.getWindow().getDecorView();
		this.contentView = contentView;
	}

	public void enable() {
		decorView.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
	}

	public void disable() {
		decorView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
	}
}
