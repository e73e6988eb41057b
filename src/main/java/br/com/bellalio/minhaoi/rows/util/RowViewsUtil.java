/*
 * Static helpers that fill TextViews, convert dp to pixels and set a view background from a color
 * string. The text helpers hide the view with GONE when the text is empty. Otherwise they make it
 * visible and set plain or HTML-parsed text.
 */
package br.com.bellalio.minhaoi.rows.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.util.MOPTextUtils;

import timber.log.Timber;

/**
 * Collection of a few utils to manipulate the view
 */
public class RowViewsUtil {

    /**
     * Null or "" text collapses the view with GONE, so it takes no layout space.
     */
    public static void fillTextView(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);

        }
    }

    /**
     * Same as fillTextView, but the text goes through Html.fromHtml, so tags become styled spans.
     */
    public static void fillTextViewwithHtml(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(Html.fromHtml(text));

        }
    }

    /**
     * applyDimension multiplies dp by the screen density, and the result is rounded. For example,
     * 10 dp at density 1.5 gives 15.0, which becomes 15 px, and 16 dp at density 1.33 gives about
     * 21.3, which becomes 21 px.
     */
    public static int dpToPx(Context context, int dp) {
        Resources r = context.getResources();

        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }


    /**
     * Behaves exactly like fillTextViewwithHtml.
     */
    public static void fillTextViewFromHTML(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(Html.fromHtml(text));
        }
    }

    /**
     * A null or empty color leaves the background unchanged. A string that Color.parseColor
     * rejects is logged and also leaves it unchanged.
     */
    public static void changeViewBackground(View view, String color) {
        try {
            if (!MOPTextUtils.isNullOrEmpty(color)) {
                view.setBackgroundColor(Color.parseColor(color));
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
