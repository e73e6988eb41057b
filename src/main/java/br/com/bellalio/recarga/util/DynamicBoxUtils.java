/*
 * Fills a DynamicBox with an inflated empty-list layout or error layout and switches the box to
 * it. The resource-id and response-body overloads resolve strings or parse a server error, then
 * delegate to a String-based showErrorHandler. That method sets the title, the message, an
 * optional button label and the retry click listener. Each view is added under one of two fixed
 * tags and then shown by that same tag.
 */
package br.com.bellalio.recarga.util;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import br.com.bellalio.recarga.R;
import br.com.bellalio.recarga.model.ErrorMessage;

import com.squareup.okhttp.ResponseBody;

import mehdi.sakout.dynamicbox.DynamicBox;

import timber.log.Timber;

public final class DynamicBoxUtils {

    /**
     * These are the tags under which inflated views are added to the box and then shown. The add
     * call and the show call must use the same tag.
     */
    private static final String TAG_EMPTY_LISTVIEW = "TAG_EMPTY_LISTVIEW";
    private static final String TAG_ERROR_HANDLER = "TAG_ERROR_HANDLER";

    private DynamicBoxUtils() {
        throw new UnsupportedOperationException();
    }

    public static void showEmptyListView(Context context, DynamicBox box, int title, int message) {
        // The view is inflated without a parent because the box takes it through addCustomView.
        View v = LayoutInflater.from(context).inflate(R.layout.include_listview_empty, null, false);

        TextView titleTextView = (TextView) v.findViewById(R.id.textview_listview_empty_title);
        titleTextView.setText(title);

        TextView messageTextView = (TextView) v.findViewById(R.id.textview_listview_empty_message);
        messageTextView.setText(message);

        box.addCustomView(v, TAG_EMPTY_LISTVIEW);
        box.showCustomView(TAG_EMPTY_LISTVIEW);
    }

    public static void showErrorHandler(Context context, DynamicBox box, int title, int message, View.OnClickListener onClickListener) {
        Resources res = context.getResources();
        // Resolves both resource ids to strings and delegates to the String overload, so an
        // invalid id throws Resources.NotFoundException here.
        showErrorHandler(context, box, res.getString(title), res.getString(message), onClickListener);
    }

    public static void showNoInternetErrorHandler(Context context, DynamicBox box, View.OnClickListener onClickListener) {
        // Shortcut for the no-internet title and message resources, with the same retry listener.
        showErrorHandler(context, box,
                R.string.dynamicbox_internet_off_title,
                R.string.dynamicbox_internet_off_message,
                onClickListener);
    }

    public static void showUnexpectedErrorHandler(Context context, DynamicBox box, View.OnClickListener onClickListener) {
        showErrorHandler(context, box,
                R.string.dynamicbox_exception_title,
                R.string.dynamicbox_exception_message,
                onClickListener);
    }

    public static void showErrorHandler(Context context, DynamicBox box, String title, String message, View.OnClickListener onClickListener) {
        View v = LayoutInflater.from(context).inflate(R.layout.include_error_handler, null, false);

        TextView titleTextView = (TextView) v.findViewById(R.id.textview_error_title);
        titleTextView.setText(title);

        TextView messageTextView = (TextView) v.findViewById(R.id.textview_error_message);
        messageTextView.setText(message);

        Button tryAgainButton = (Button) v.findViewById(R.id.button_try_again);
        tryAgainButton.setOnClickListener(onClickListener);

        box.addCustomView(v, TAG_ERROR_HANDLER);
        box.showCustomView(TAG_ERROR_HANDLER);
    }

    public static void showErrorHandler(Context context, DynamicBox box, ResponseBody errorBody, View.OnClickListener onClickListener) {
        ErrorMessage message = null;
        try {
            // errorBody.string() reads the whole body once. Any read or JSON failure is logged and
            // leaves message null.
            message = GsonUtils.fromJson(errorBody.string(), ErrorMessage.class);
        } catch (Exception e) {
            Timber.e("showErrorMessageDialog.catch", e);
        }

        // A missing message or empty text falls back to the generic unexpected-error view. An
        // empty title alone still shows the server's message.
        if((message == null) || TextUtils.isEmpty(message.getText())){
            showUnexpectedErrorHandler(context, box, onClickListener);
        } else {
            showErrorHandler(context, box, message.getTitle(), message.getText(), onClickListener);
        }
    }

    public static void showErrorHandler(Context context, DynamicBox box, String title, String message, String button, View.OnClickListener onClickListener) {
        View v = LayoutInflater.from(context).inflate(R.layout.include_error_handler, null, false);

        TextView titleTextView = (TextView) v.findViewById(R.id.textview_error_title);
        titleTextView.setText(title);

        TextView messageTextView = (TextView) v.findViewById(R.id.textview_error_message);
        messageTextView.setText(message);

        Button tryAgainButton = (Button) v.findViewById(R.id.button_try_again);
        // Unlike the other String overload, this one replaces the layout's button label with
        // button.
        tryAgainButton.setText(button);
        tryAgainButton.setOnClickListener(onClickListener);

        box.addCustomView(v, TAG_ERROR_HANDLER);
        box.showCustomView(TAG_ERROR_HANDLER);
    }

    public static void showErrorHandler(Context context, DynamicBox box, ResponseBody errorBody, String button, View.OnClickListener onClickListener) {
        ErrorMessage message = null;
        try {
            message = GsonUtils.fromJson(errorBody.string(), ErrorMessage.class);
        } catch (Exception e) {
            Timber.e("showErrorMessageDialog.catch", e);
        }

        if((message == null) || TextUtils.isEmpty(message.getText())){
            // The fallback uses the overload with no label, so the layout's own button text is
            // shown instead of button.
            showUnexpectedErrorHandler(context, box, onClickListener);
        } else {
            showErrorHandler(context, box, message.getTitle(), message.getText(), button, onClickListener);
        }
    }
}
