/*
 * Renders the confirmation screen from frag_product_confirmation. Setters write HTML-formatted
 * texts into the widgets found by loadViews, and the two status setters also pick an icon and a
 * background color. The two config methods give the single button a click handler, which fires a
 * reload or a start event to listeners added by the presenter. loadViews must run before any
 * setter, and only the handler from the last config call stays on the button.
 */
package com.bellalio.mcms.products.confirmation;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellalio.mcms.BaseAbstractView;
import com.bellalio.mcms.R;

public class ProductConfirmationView extends BaseAbstractView {

    public ProductConfirmationView(Context context) {

        super(context);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_product_confirmation;
    }

    @Override
    protected void loadViews(View view) {

        messageStatus = (TextView) view.findViewById(R.id.txt_message_status);
        confirmationMessage = (TextView) view.findViewById(R.id.txt_confirmation_message);
        protocolNumber = (TextView) view.findViewById(R.id.txt_protocol_number);
        alert = (TextView) view.findViewById(R.id.txt_alert);
        observation = (TextView) view.findViewById(R.id.txt_observation);
        confirmButton = (Button) view.findViewById(R.id.txt_button);
        statusContainer = view.findViewById(R.id.status_container);
        imageStatus = (ImageView) view.findViewById(R.id.img_message_status);
        observationContainer = view.findViewById(R.id.observation_container);
    }

    @Override
    protected void setViewListeners() {
    }

    public void configReloadButton() {

        // A View holds one OnClickListener, so this replaces any handler set earlier by
        // configStartButton.
        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                fireListener(ListenerTypes.PRODUCT_CONFIRM_BUTTON_RELOAD);
            }
        });
    }

    public void configStartButton() {

        confirmButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                fireListener(ListenerTypes.PRODUCT_CONFIRM_BUTTON_START);
            }
        });
    }

    public void setButtonText(String buttonText) {
        confirmButton.setText(buttonText);
    }

    public void setErrorMessageStatusText(String status) {

        // Html.fromHtml parses markup in the service text, so tags in it are shown formatted
        // rather than as raw text.
        messageStatus.setText(Html.fromHtml(status));
        imageStatus.setImageResource(R.drawable.icon_alert);
        // The error and success setters differ only in icon and color; whichever runs last decides
        // how the status bar looks.
        statusContainer.setBackgroundColor(mContext.getResources().getColor(R.color.error_status_background_color));
    }

    public void setSuccessMessageStatusText(String status) {

        messageStatus.setText(Html.fromHtml(status));
        imageStatus.setImageResource(R.drawable.icon_success);
        statusContainer.setBackgroundColor(mContext.getResources().getColor(R.color.success_status_background_color));
    }

    public void setConfirmationMessage(String confirmationMessage) {
        this.confirmationMessage.setText(Html.fromHtml(confirmationMessage));
    }

    public void setProtocolText(String protocol) {
        this.protocolNumber.setText(Html.fromHtml(protocol));
    }

    public void setAlertText(String alertText) {
        alert.setText(Html.fromHtml(alertText));
    }

    public void setObservationText(String observationText) {

        // This method only reveals the container: a null or empty text leaves it as the layout or
        // hideFieldsOnErrorScreen left it.
        if (observationText != null && !"".equals(observationText)) {
            observationContainer.setVisibility(View.VISIBLE);
        }

        // Null is turned into an empty string so Html.fromHtml always receives a string.
        observation.setText(Html.fromHtml(observationText != null ? observationText : ""));
    }

    public void hideFieldsOnErrorScreen() {

        // GONE rather than INVISIBLE, so the hidden fields take no space in the layout.
        protocolNumber.setVisibility(View.GONE);
        alert.setVisibility(View.GONE);
        observation.setVisibility(View.GONE);
        observationContainer.setVisibility(View.GONE);
    }

    ImageView imageStatus;
    TextView messageStatus;
    TextView confirmationMessage;
    TextView protocolNumber;
    TextView alert;
    TextView observation;
    View statusContainer;
    Button confirmButton;
    /**
     * Wrapper around the observation text, shown or hidden as a whole.
     */
    View observationContainer;

    /**
     * Fired by the click handlers set in configReloadButton and configStartButton.
     */
    public enum ListenerTypes {
        PRODUCT_CONFIRM_BUTTON_RELOAD,
        PRODUCT_CONFIRM_BUTTON_START,
    }
}
