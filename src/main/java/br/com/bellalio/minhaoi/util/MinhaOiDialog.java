/*
 * Shows an AlertDialog with its own layout: an optional title, a message and up to two buttons.
 * Constructors and setters only store text and listeners. onCreate inflates the layout and copies
 * those values into the views once, so text and buttons must be set before the dialog is first
 * shown. Later setter calls update the fields but not views already on screen. The window
 * background is made transparent so that only the layout's own drawing shows.
 */
package br.com.bellalio.minhaoi.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.bellalio.rowslibrary.R;

public class MinhaOiDialog extends AlertDialog {

    private TextView titleTextView;
    private TextView messageTextView;
    private Button positiveButton;
    private Button negativeButton;
    private CharSequence title;
    private CharSequence message;
    private CharSequence positiveButtonText;
    private CharSequence negativeButtonText;
    private View.OnClickListener positiveButtonListener;
    private View.OnClickListener negativeButtonListener;
    private LinearLayout actionsLayout;
    /**
     * Kept from the constructor so the int setters can resolve string resources at any time.
     */
    private Resources resources;

    public MinhaOiDialog(Context context, CharSequence title, CharSequence message) {
        super(context);
        this.title = title;
        this.message = message;
        this.resources = context.getResources();
    }

    public MinhaOiDialog(Context context) {
        super(context);
        this.resources = context.getResources();
    }

    public MinhaOiDialog(Context context, @StringRes int intTitle, @StringRes int intMessage) {
        super(context);
        this.resources = context.getResources();
        this.title = resources.getString(intTitle);
        this.message = resources.getString(intMessage);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters here: the views exist only after setContentView, and setupViews needs
        // findViews to have filled the fields first.
        super.onCreate(savedInstanceState);
        removeBackground();
        setContentView(R.layout.dialog_minha_oi);
        findViews();
        setupViews();
    }

    private void removeBackground() {
        final Window window = getWindow();

        if (window != null) {
            final ColorDrawable dw = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(dw);
        }
    }

    private void setupViews() {

        // A null or empty message leaves whatever the layout defines in the message view.
        if (!TextUtils.isEmpty(message)) {
            this.messageTextView.setText(message);
        }

        if (!TextUtils.isEmpty(title)) {
            // The title view is made visible only when a title is set; otherwise it keeps the
            // layout's own visibility.
            this.titleTextView.setText(title);
            this.titleTextView.setVisibility(View.VISIBLE);
        }

        // Each button appears only when its text is non-empty, so a listener without text is
        // ignored. The actions row is shown if either button is.
        if (!TextUtils.isEmpty(negativeButtonText)) {
            makeNegativeButton();
        }

        if (!TextUtils.isEmpty(positiveButtonText)) {
            makePositiveButton();
        }

    }

    private void findViews() {
        titleTextView = (TextView)findViewById(R.id.textview_title);
        messageTextView = (TextView)findViewById(R.id.textview_message);
        positiveButton = (Button)findViewById(R.id.button_positive);
        negativeButton = (Button)findViewById(R.id.button_negative);
        actionsLayout = (LinearLayout)findViewById(R.id.linearlayout_actions);
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    @Override
    public void setTitle(@StringRes int intTitle) {
        this.title = resources.getString(intTitle);
    }

    @Override
    public void setMessage(CharSequence message) {
        this.message = message;
    }

    public void setMessage(@StringRes int intMessage) {
        this.message = resources.getString(intMessage);
    }

    public void setNegativeButton(int intText, View.OnClickListener listener) {
        this.negativeButtonText = resources.getString(intText);
        this.negativeButtonListener = listener;
    }

    public void setNegativeButton(CharSequence text, View.OnClickListener listener) {
        this.negativeButtonText = text;
        this.negativeButtonListener = listener;
    }

    private void makeNegativeButton() {
        this.negativeButton.setText(negativeButtonText);
        // The listener is attached as given. A null listener leaves the button with no click
        // action, and the button does not dismiss the dialog unless the listener does so.
        this.negativeButton.setOnClickListener(negativeButtonListener);
        this.negativeButton.setVisibility(View.VISIBLE);
        this.actionsLayout.setVisibility(View.VISIBLE);
    }

    public void setPositiveButton(@StringRes int intText, View.OnClickListener listener) {
        this.positiveButtonText = resources.getString(intText);
        this.positiveButtonListener = listener;
    }

    public void setPositiveButton(CharSequence text, View.OnClickListener listener) {
        this.positiveButtonText = text;
        this.positiveButtonListener = listener;
    }

    private void makePositiveButton() {
        this.positiveButton.setText(positiveButtonText);
        this.positiveButton.setOnClickListener(positiveButtonListener);
        this.positiveButton.setVisibility(View.VISIBLE);
        this.actionsLayout.setVisibility(View.VISIBLE);
    }
}
