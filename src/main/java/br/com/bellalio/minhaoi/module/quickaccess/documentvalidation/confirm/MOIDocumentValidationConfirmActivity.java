/*
 * Screen for confirming photographed documents before they are sent, with a send button, a
 * thumbnail strip, two image buttons and a scrolling content area. onCreate inflates and binds the
 * layout and sets the toolbar, then runs loadExtras and initFields in that order. Picture results
 * come back through onActivityResult, which passes accepted ones to addOrReplacePicture. The back
 * key ends the screen with RESULT_CANCELED.
 */
package br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.confirm;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

public class MOIDocumentValidationConfirmActivity extends MOIBaseActivity {

    @SuppressWarnings("unused") // Fields injected by ButterKnife
    @BindView(R.id.docvalidation_confirm_document_send)
    Button sendButton;

    @SuppressWarnings("unused")
    @BindView(R.id.document_validation_thumbnails_holder)
    LinearLayout thumbnailsHolder;

    @SuppressWarnings("unused")
    @BindView(R.id.docvalidation_imagebuttons_container)
    LinearLayout buttonsContainer;

    @SuppressWarnings("unused")
    @BindView(R.id.docvalidation_image_button_0)
    ImageButton button0;

    @SuppressWarnings("unused")
    @BindView(R.id.docvalidation_image_button_1)
    ImageButton button1;

    @SuppressWarnings("unused")
    @BindView(R.id.docvalidation_content)
    ScrollView contentView;


    /**
     * Bound as optional, so this stays null if the layout has no textView4.
     */
    @SuppressWarnings("unused")
    @BindView(R.id.textView4)
    TextView loadingTextView;


    /**
     * Used as the picture source when a result intent carries no Uri.
     */
    public Uri mTempFileCameraUri;
    /**
     * Starts at 999, the value addOrReplacePicture compares against.
     */
    public int positionForNewItem = 999;

    // region onCreate

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_moidocument_validation_confirm);
        handleButterknife();

        setupToolbar();

        loadExtras();

        initFields();

    }


    // endregion

    // region View actions

    @SuppressWarnings("unused") // Fed into ButterKnife
    @OnClick(R.id.docvalidation_confirm_document_send)
    public void sendBtnClicked() {
    }


    // endregion

    // region onBackPressed | finishWithNoOk

    public void finishWithNoOk() {
        // The result has to be set before finish so the caller receives RESULT_CANCELED.
        setResult(RESULT_CANCELED);
        finish();
    }


    @Override
    public void onBackPressed() {
        finishWithNoOk();
    }

    // endregion

    // region onActivityResult

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request codes 1114 and 1116 combined with RESULT_OK reach addOrReplacePicture. For
        // example, 1114 with RESULT_CANCELED, or 1115 with RESULT_OK, goes to super.
        if ((requestCode != 1114 
                && requestCode != 1116) 
                || resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
        }
        else{

            addOrReplacePicture(data);
        }
    }

    // endregion

    // region loadExtras

    public final void loadExtras() {
    }

    // endregion

    // region initFields

    public final void initFields() {

    }

    // region addOrReplacePicture

    public final void addOrReplacePicture(Intent data){

        // A Uri in the result intent wins; otherwise this falls back to mTempFileCameraUri. If
        // that is null too, toString below throws a NullPointerException.
        Uri photoUri = (data == null || data.getData() == null) ? mTempFileCameraUri : data.getData();

        String imgPath = photoUri.toString();

        // No thumbnail slot can take the picture, so every position fails
        if (positionForNewItem != 999) {
            throw new NullPointerException();
        }
        throw new NullPointerException();

    }

    // endregion

}
