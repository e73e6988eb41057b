/*
 * Screen that offers to turn on Touch ID login. The enable button opens the Touch ID associate
 * dialog through TouchIdHelper. When the dialog reports success through OnAuthenticationListener,
 * the configuration is saved, this screen closes and the success screen opens. Skipping or
 * pressing back calls TouchIdHelper.initCountToShowAssociate instead. Each button click and each
 * resume is reported to AnalyticsWrapper.
 */
package br.com.bellalio.minhaoi.module.touchid.associate;

import android.annotation.SuppressLint;
import android.os.Bundle;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.module.touchid.MOITouchIdAuthenticationDialog;
import br.com.bellalio.minhaoi.module.touchid.success.MOITouchIdSuccessActivity;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.TouchIdHelper;

import butterknife.OnClick;

/**
 * Class responsability: Request that the user use the Touch ID function
 */

public class MOITouchIdAssociateActivity extends MOIBaseActivity implements MOITouchIdAuthenticationDialog.OnAuthenticationListener  {

    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_touch_id_associate);

        // Must come after setContentView, because the binding finds the buttons in the inflated
        // layout and wires the click handlers below there.
        handleButterknife();
    }

    @OnClick(R.id.moi_touch_id_associate_enable_touch_id_btn)
    public void onAssociatePressed(){
        TouchIdHelper.showTouchIdAssociate(getSupportFragmentManager());
        AnalyticsWrapper.event(mContext, getString(R.string.analytics_moi_touch_id_associate), getString(R.string.analytics_moi_touch_id_associate),
                getString(R.string.analytics_moi_touch_id_associate_enable), getString(R.string.analytics_event_label_click));
    }

    @OnClick(R.id.moi_touch_id_associate_skip_btn)
    public void onSkipPressed(){
        AnalyticsWrapper.event(mContext, getString(R.string.analytics_moi_touch_id_associate), getString(R.string.analytics_moi_touch_id_associate),
                getString(R.string.analytics_moi_touch_id_associate_skip), getString(R.string.analytics_event_label_click));
        // Resets the counter kept by TouchIdHelper under that name before the screen closes.
        TouchIdHelper.initCountToShowAssociate();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsWrapper.screenView(this, getString(R.string.analytics_moi_touch_id_associate));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Back counts as skipping: it does the same counter reset as onSkipPressed but sends no
        // analytics event.
        TouchIdHelper.initCountToShowAssociate();
    }

    // -------------------------------------------------------------------------------------
    // AUTHENTICATION
    // -------------------------------------------------------------------------------------
    @Override
    public void onTouchIdAuthenticationSuccess() {
        // Order is store the configuration, mark this screen to close, then start the success
        // screen from this activity; finish only schedules the close, so the start that follows
        // still uses a live context.
        TouchIdHelper.saveTouchIdConfiguration(this);
        finish();
        MOITouchIdSuccessActivity.start(this);
    }

}
