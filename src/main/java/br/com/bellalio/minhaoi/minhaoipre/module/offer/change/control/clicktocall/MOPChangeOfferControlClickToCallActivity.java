/*
 * Shows a single button labelled with a phone number and, when it is pressed, opens the dialer
 * with that number filled in. startInstance passes the number as an intent extra. onCreate binds
 * the views, builds the presenter, reads the extra and then hands the number to the presenter,
 * which calls back setupButton to set the label.
 */
package br.com.bellalio.minhaoi.minhaoipre.module.offer.change.control.clicktocall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.base.MOPBaseActivity;

import butterknife.BindView;
import butterknife.OnClick;

public class MOPChangeOfferControlClickToCallActivity extends MOPBaseActivity implements MOPChangeOfferControlClickToCallContract.View {

    public static final String EXTRA_CALL_NUMBER = "EXTRA_CALL_NUMBER";

    @BindView(R.id.mop_change_offer_clicktocall_btn) Button mClickToCallBtn;

    String mCallNumber;
    MOPChangeOfferControlClickToCallPresenter presenter;

    public static void startInstance(Context context, String callNumber) {
        Intent i = new Intent(context, MOPChangeOfferControlClickToCallActivity.class);
        i.putExtra(EXTRA_CALL_NUMBER, callNumber);
        context.startActivity(i);
    }

    private void loadExtras() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // The fallback string applies only when an extras bundle exists but lacks the key;
            // with no extras at all, mCallNumber stays null and the label and dial URI are built
            // from null.
            mCallNumber = getIntent().getExtras().getString(EXTRA_CALL_NUMBER, "*880");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mop_activity_clicktocall);
        handleButterknife();
        setupToolbar(getString(R.string.mop_clicktocall_screen_title));
        // Order matters: handleButterknife must bind mClickToCallBtn before setupButton uses it,
        // and both the presenter and mCallNumber must be set before presenter.onCreate runs.
        setupPresenter();
        loadExtras();
        presenter.onCreate(mCallNumber);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.unbindView();
    }

    private void setupPresenter() {
        this.presenter = new MOPChangeOfferControlClickToCallPresenter(this);
        presenter.bindView(this);
    }

    @Override
    public void setupButton(String msisdn) {
        // The button text is a format string resource whose placeholder is filled with the number.
        mClickToCallBtn.setText(String.format(getString(R.string.mop_change_offer_control_clicktocall_btn), msisdn));
    }

    @OnClick(R.id.mop_change_offer_clicktocall_btn)
    public void clickToCallBtnPressed(View v) {
        // ACTION_DIAL only opens the dialer with the number entered; the user still places the
        // call.
        Intent callIntent = new Intent(Intent.ACTION_DIAL);
        callIntent.setData(Uri.parse("tel:" + mCallNumber));
        startActivity(callIntent);
    }
}
