package br.com.bellalio.android.framework.util;

import android.content.Context;

/** Screen size of the device, in pixels. */
public class ScreenSizeUtil {

	public static int getHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}
}
