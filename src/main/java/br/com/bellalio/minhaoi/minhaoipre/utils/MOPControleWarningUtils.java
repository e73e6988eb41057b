/*
 * Styles controle warning views. One method picks an icon and tint by message type. The other two
 * turn a tagged part of a message into a tappable link: either a phone number that opens the
 * dialer, or a link that opens the offer info screen. Both link methods strip the tags and map the
 * tag position onto the stripped text.
 */
package br.com.bellalio.minhaoi.minhaoipre.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import androidx.core.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.core.model.MOPControlMessage;
import br.com.bellalio.minhaoi.minhaoipre.module.offer.info.MOPOfferInfoActivity;

public class MOPControleWarningUtils {

    /**
     * WARNING, ERROR and any other value, null included (the checks use ==), get the orange
     * warning icon. Only SUCCESS gets the green success icon.
     */
    public static void handleControleWarningIcon(MOPControlMessage.ControlMessageType type, ImageView imageView, Context context) {
        int incoImage;
        int iconColor;
        if (type == MOPControlMessage.ControlMessageType.WARNING) {
            iconColor = R.color.mop_color_orange_text;
            incoImage = R.drawable.mop_ic_warning;
        } else if (type == MOPControlMessage.ControlMessageType.ERROR) {
            iconColor = R.color.mop_color_orange_text;
            incoImage = R.drawable.mop_ic_warning;
        } else if (type == MOPControlMessage.ControlMessageType.SUCCESS) {
            iconColor = R.color.mop_color_green_text;
            incoImage = R.drawable.mop_ic_success;
        } else {
            iconColor = R.color.mop_color_orange_text;
            incoImage = R.drawable.mop_ic_warning;
        }
        // The tint is set as a color filter on top of the drawable, so the same drawable shows in
        // whatever color was chosen.
        imageView.setImageDrawable(ContextCompat.getDrawable(context, incoImage));
        imageView.setColorFilter(androidx.core.content.ContextCompat.getColor(context, iconColor));
        // guarda a cor no tag
        imageView.setTag(androidx.core.content.ContextCompat.getColor(context, iconColor));
    }

    public static void handleClickToCallText(final TextView textView, String text, final String clickToCallNumber, final Context context) {
        // Expects one <click-to-call>…</click-to-call> pair, with the closing tag after the
        // opening one; without the closing tag the link runs to the end of the text. Without a
        // number or the tag, the text is shown as is, tags included.
        if (!TextUtils.isEmpty(clickToCallNumber) && text.contains("<click-to-call>")) {
            // The opening tag's index in the original text is also where the link starts in the
            // stripped text, because nothing before it is removed. Example: "Ligue
            // <click-to-call>*144</click-to-call> agora" gives startIndex 6.
            int startIndex = text.indexOf("<click-to-call>");
            String text2 = text.replace("<click-to-call>", "");
            // The closing tag is searched for after the opening tag has been removed, so its index
            // is where the link ends in the final text. In the example, text2 is "Ligue
            // *144</click-to-call> agora", so endIndex is 10 and the span covers "*144".
            int endIndex = text2.contains("</click-to-call>") ? text2.indexOf("</click-to-call>") : text2.length();
            String finalText = text2.replace("</click-to-call>", "");

            SpannableString ss = new SpannableString(finalText);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    // ACTION_DIAL opens the dialer with the number filled in. The user still has
                    // to press call.
                    Intent callIntent = new Intent(Intent.ACTION_DIAL);
                    callIntent.setData(Uri.parse("tel:" + clickToCallNumber));
                    context.startActivity(callIntent);
                }

                // Keeps the rest of the default link styling from super, such as the link color,
                // and only turns the underline off.
                public void updateDrawState(TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setUnderlineText(false);
                }
            };


            ss.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(ss);
            // A ClickableSpan only gets taps when the TextView uses LinkMovementMethod. The
            // transparent highlight hides the background that would otherwise show while the link
            // is pressed.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        } else {
            textView.setText(text);
        }
    }

    /**
     * Uses the same tag parsing as the click-to-call method, but with <offer-link>. It needs no
     * number, and null or empty text falls through to being shown as is. The default ClickableSpan
     * styling keeps this link underlined.
     */
    public static void handleOfferLinkText(final TextView textView, String text, final Context context) {
        if (!TextUtils.isEmpty(text) && text.contains("<offer-link>")) {
            int startIndex = text.indexOf("<offer-link>");
            String text2 = text.replace("<offer-link>", "");
            int endIndex = text2.contains("</offer-link>") ? text2.indexOf("</offer-link>") : text2.length();
            String finalText = text2.replace("</offer-link>", "");

            SpannableString ss = new SpannableString(finalText);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View textView) {
                    MOPOfferInfoActivity.startInstance(context);
                }
            };

            ss.setSpan(clickableSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(ss);
            textView.setMovementMethod(LinkMovementMethod.getInstance());
            textView.setHighlightColor(Color.TRANSPARENT);
        } else {
            textView.setText(text);
        }
    }

}
