/*
 * Formats strings marked with <bold> and <terms> tags for TextViews. The tags are stripped, and
 * the text between them is made bold, given another font or turned into a link, or the text is
 * split across two views. Indices are taken while the tags are being removed, so they point into
 * the final text. CustomTypefaceSpan applies a Typeface loaded from assets; splitArray and
 * isNullOrEmpty are small string helpers, also used by the PDF helper.
 */
package br.com.bellalio.minhaoi.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.StyleSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;
import java.util.Arrays;

public class MOPTextUtils {

    /**
     * Markers found in incoming text; REPLACEMENT is what removes them.
     */
    public static final String BOLD_OPENING_TAG = "<bold>";
    public static final String BOLD_ENDING_TAG = "</bold>";
    public static final String REPLACEMENT = "";
    public static final String TERMS_OPENING_TAG = "<terms>";
    public static final String TERMS_ENDING_TAG = "</terms>";

    /**
     * Recover text view with terms text, between tags, and link to the
     * url passed as param
     */
    public static void handleTermsText(TextView textView, String text, String url, Context context) {
        // Only the first tag pair gets the span, though all tags are removed. The closing index is
        // taken after the opening tag is stripped, so both indices refer to the final text:
        // "Aceito os <terms>termos</terms>" spans 10 to 16, "termos". The closing tag must follow
        // the opening one; without it the span runs to the end of the text.
        if (!TextUtils.isEmpty(url) && text.contains(TERMS_OPENING_TAG)) {
            int startIndex = text.indexOf(TERMS_OPENING_TAG);
            text = text.replace(TERMS_OPENING_TAG, REPLACEMENT);
            int endIndex = text.contains(TERMS_ENDING_TAG) ? text.indexOf(TERMS_ENDING_TAG) : text.length();
            text = text.replace(TERMS_ENDING_TAG, REPLACEMENT);
            SpannableString spannableString = new SpannableString(text);
            ClickableSpan linkSpan = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    try {
                        // The URL is appended, encoded, to the document viewer address.
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("http://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(url)));
                        context.startActivity(intent);
                    } catch (Exception e) {
                        Snackbar.make(widget, R.string.mop_dialog_activity_not_found, Snackbar.LENGTH_LONG).show();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Only the colour is changed here; the call to super keeps the link's
                    // underline.
                    ds.setColor(ContextCompat.getColor(context, R.color.moi_theme_cards_third_font_color));
                }
            };
            spannableString.setSpan(linkSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            // A transparent highlight hides the tap flash on the link.
            textView.setHighlightColor(Color.TRANSPARENT);
        } else {
            textView.setText(text);
        }
    }

    /**
     * Shows the text between bold tags in bold inside plain text
     */
    public static void handleBoldText(TextView textView, String text) {
        // Uses the same index rule as handleTermsText: only the first pair is bolded, and a
        // missing closing tag runs the bold to the end. For example, "Total <bold>R$ 50</bold>"
        // shows "Total R$ 50" with positions 6 to 11 bold.
        if (!TextUtils.isEmpty(text) && text.contains(BOLD_OPENING_TAG)) {
            int startIndex = text.indexOf(BOLD_OPENING_TAG);
            text = text.replace(BOLD_OPENING_TAG, REPLACEMENT);
            int endIndex = text.contains(BOLD_ENDING_TAG) ? text.indexOf(BOLD_ENDING_TAG) : text.length();
            text = text.replace(BOLD_ENDING_TAG, REPLACEMENT);
            SpannableString spannableString = new SpannableString(text);
            StyleSpan boldStyle = new StyleSpan(Typeface.BOLD); // Bold
            spannableString.setSpan(boldStyle, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spannableString);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        } else {
            textView.setText(text);
        }
    }

    /**
     * Hides the view for null or empty text. Otherwise the first bold pair uses boldFont and the
     * text around it uses regularFont, both loaded from asset paths.
     */
    public static void handleMultiFontText(TextView textView, String text, String regularFont, String boldFont) {
        boolean hidden = text == null || text.isEmpty();
        textView.setVisibility(hidden ? View.GONE : View.VISIBLE);
        if (!hidden) {
            // For "Pague <bold>R$ 10</bold> hoje", startIndex is 6 and endIndex is 11 in "Pague R$
            // 10 hoje", giving regular 0–6, bold 6–11 and regular 11–16.
            int startIndex = text.indexOf(BOLD_OPENING_TAG);
            text = text.replace(BOLD_OPENING_TAG, REPLACEMENT);
            int endIndex = text.contains(BOLD_ENDING_TAG) ? text.indexOf(BOLD_ENDING_TAG) : text.length();
            text = text.replace(BOLD_ENDING_TAG, REPLACEMENT);

            SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
            // With no opening tag the text is rendered as HTML, with each newline turned into <br
            // /> because HTML would otherwise fold line breaks.
            if (startIndex != -1) {
                Typeface font1 = Typeface.createFromAsset(textView.getContext().getAssets(), regularFont);
                Typeface font2 = Typeface.createFromAsset(textView.getContext().getAssets(), boldFont);

                CustomTypefaceSpan spanFont1 = new CustomTypefaceSpan("", font1);
                CustomTypefaceSpan spanFont2 = new CustomTypefaceSpan("", font2);

                spannableString.setSpan(spanFont1, 0, startIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(spanFont2, startIndex, endIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                spannableString.setSpan(new CustomTypefaceSpan("", font1), endIndex, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setText(spannableString);
            } else {
                text = spannableString.toString();
                text = text.replace("\n", "<br />");
                textView.setText(Html.fromHtml(text));
            }
        }
    }

    /**
     * Puts the text before the first <bold> into textView and everything from that point on, with
     * tags removed, into textView2. "Saldo <bold>R$ 5</bold>" gives "Saldo " and "R$ 5". Without
     * an opening tag, textView gets the whole text and textView2 gets an empty string.
     */
    public static void handleTwoFontsextViews(TextView textView, TextView textView2, String text) {
        StringBuilder textView1Str = new StringBuilder();
        StringBuilder textView2Str = new StringBuilder();
        boolean boldFound = false;

        if (!TextUtils.isEmpty(text) && text.contains(BOLD_OPENING_TAG)) {
            int startIndex = text.indexOf(BOLD_OPENING_TAG);
            text = text.replace(BOLD_OPENING_TAG, REPLACEMENT);
            int endIndex = text.indexOf(BOLD_ENDING_TAG);
            text = text.replace(BOLD_ENDING_TAG, REPLACEMENT);

            char[] letters = text.toCharArray();
            for (int j = 0; j < letters.length; j++) {
                if (j < startIndex) {
                    textView1Str.append(letters[j]);
                } else {
                    textView2Str.append(letters[j]);
                }
            }

            boldFound = true;
        }

        RowViewsUtil.fillTextView(textView, boldFound ? textView1Str.toString() : text);
        RowViewsUtil.fillTextView(textView2, textView2Str.toString());
    }

    /**
     * Applies font to the first occurrence of each listed string only; later repeats are left
     * alone, and strings missing from text are skipped.
     */
    public static void changeFonts(TextView view, String text, ArrayList<String> stringsToBeChanged, Context context, String font) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(text);

        for (String newText : stringsToBeChanged) {
            if (text.contains(newText)) {

                // Fully qualified so that the package-level CustomTypefaceSpan, with its
                // one-argument constructor, is used instead of the nested class below.
                br.com.bellalio.minhaoi.util.CustomTypefaceSpan spanFont = new br.com.bellalio.minhaoi.util.CustomTypefaceSpan(Typeface.createFromAsset(context.getAssets(), font));
                builder.setSpan(spanFont, text.indexOf(newText), text.indexOf(newText) + newText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        view.setText(builder, TextView.BufferType.SPANNABLE);
    }

    /**
     * A TypefaceSpan that draws and measures with a given Typeface object; the overrides below
     * ignore the family passed to super.
     */
    public static class CustomTypefaceSpan extends TypefaceSpan {

        private final Typeface newType;

        public CustomTypefaceSpan(String family, Typeface type) {
            super(family);
            newType = type;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            applyCustomTypeFace(ds, newType);
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            applyCustomTypeFace(paint, newType);
        }

        private void applyCustomTypeFace(Paint paint, Typeface tf) {
            int oldStyle;
            Typeface old = paint.getTypeface();
            if (old == null) {
                oldStyle = 0;
            } else {
                oldStyle = old.getStyle();
            }

            // Styles the old typeface had but the new one lacks are faked. An old BOLD_ITALIC (3)
            // over a BOLD face (1) gives 3 & ~1 = 2, so ITALIC is faked by skewing.
            int fake = oldStyle & ~tf.getStyle();
            if ((fake & Typeface.BOLD) != 0) {
                paint.setFakeBoldText(true);
            }

            if ((fake & Typeface.ITALIC) != 0) {
                paint.setTextSkewX(-0.25f);
            }

            paint.setTypeface(tf);
        }
    }

    /**
     * Splits a comma separated string into a list; an empty string gives an empty list
     */
    public static ArrayList<String> splitArray(String appList)
    {
        // Items are not trimmed, so "a, b" yields "a" and " b".
        return TextUtils.isEmpty(appList) ? new ArrayList<>() : new ArrayList<>(Arrays.asList(appList.split(",")));
    }

    /**
     * Only null and the empty string count as empty; whitespace such as " " does not.
     */
    public static boolean isNullOrEmpty(String text)
    {
        return text == null || "".equals(text);
    }
}
