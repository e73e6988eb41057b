/*
 * Formats text in a TextView. handleTermsText turns the part of a string wrapped in a
 * <terms>…</terms> marker into a grey clickable link that opens a document URL through the Google
 * Drive viewer. changeFonts applies a typeface loaded from assets to the first occurrence of each
 * listed substring.
 */
package br.com.bellalio.minhaoi.minhaoipre.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import com.google.android.material.snackbar.Snackbar;
import androidx.core.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;

import java.util.ArrayList;

import uk.co.chrisjenx.calligraphy.CalligraphyTypefaceSpan;
import uk.co.chrisjenx.calligraphy.TypefaceUtils;

public class MOPTextUtils {

    public static void handleTermsText(final TextView tvTextWithTerms, String textWithTerms, final String url, final Context context) {
        // Without a URL, text or opening marker, the text is shown as is, and any closing marker
        // stays visible.
        if (TextUtils.isEmpty(url) || textWithTerms == null || !textWithTerms.contains("<terms>")) {
            tvTextWithTerms.setText(textWithTerms);
            return;
        }

        // The opening marker comes before the link text, so its index is already the correct start
        // offset in the stripped string. replace removes every "<terms>", but only the first one
        // sets the span start.
        int initPosition = textWithTerms.indexOf("<terms>");
        textWithTerms = textWithTerms.replace("<terms>", "");
        // Searched after "<terms>" is removed, so both offsets point into the stripped text.
        // Example: "Read <terms>terms</terms>." gives 5 and 10, which span "terms". Without a
        // "</terms>" the span runs to the end of the text.
        int finalPosition = textWithTerms.contains("</terms>") ? textWithTerms.indexOf("</terms>") : textWithTerms.length();
        textWithTerms = textWithTerms.replace("</terms>", "");

        final SpannableString termsLabel = new SpannableString(textWithTerms);

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                try {
                    final Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(url)));
                    context.startActivity(intent);
                } catch (Exception e) {
                    Snackbar.make(textView, R.string.mop_dialog_activity_not_found, Snackbar.LENGTH_LONG).show();
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // The superclass call applies the default link styling, underline included; only
                // the colour is then replaced with the grey resource.
                super.updateDrawState(ds);
                ds.setColor(ContextCompat.getColor(context, R.color.mop_color_grey_text));
            }
        };
        termsLabel.setSpan(clickableSpan, initPosition, finalPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTextWithTerms.setText(termsLabel);
        // LinkMovementMethod is what sends taps to the ClickableSpan, and the transparent
        // highlight removes the tap background.
        tvTextWithTerms.setMovementMethod(LinkMovementMethod.getInstance());
        tvTextWithTerms.setHighlightColor(Color.TRANSPARENT);
    }

    public static void changeFonts(TextView textView, String text, ArrayList<String> changeFontElements, Context context, String fontPath) {
        SpannableStringBuilder spannableText = new SpannableStringBuilder();
        // A null text becomes empty, so no element matches and an empty spannable is set.
        if (text == null) {
            text = "";
        }
        spannableText.append(text);

        for (String element : changeFontElements) {
            if(text.contains(element)) {
                CalligraphyTypefaceSpan font = new CalligraphyTypefaceSpan(TypefaceUtils.load(context.getAssets(), fontPath));
                // Only the first occurrence is styled. For "R$ 10 ou R$ 20" with element "R$", the
                // span covers offsets 0 to 2 and the second "R$" keeps the default font.
                spannableText.setSpan(font, text.indexOf(element), text.indexOf(element) + element.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        textView.setText(spannableText, TextView.BufferType.SPANNABLE);
    }

}
