/*
 * Confirmation screen shown once Touch ID has been enabled. start opens it from a Context,
 * onResume reports a screen view, and the OK button sends a click event and closes the screen.
 */
package br.com.bellalio.minhaoi.module.touchid.success;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;

import butterknife.OnClick;

public class MOITouchIdSuccessActivity extends MOIBaseActivity {

    // -------------------------------------------------------------------------------------
    // START
    // -------------------------------------------------------------------------------------
    public static void start(Context context){
        // No extras are put on the intent, so this screen carries no state from its caller.
        context.startActivity(new Intent(context, MOITouchIdSuccessActivity.class));
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_touch_id_success);

        handleButterknife();
    }

    @Override
    public void onResume() {
        super.onResume();

        AnalyticsWrapper.screenView(this, getString(R.string.analytics_moi_touch_id_success));
    }

    @OnClick(R.id.moi_touch_id_success_ok_btn)
    public void onPressedOk(){
        AnalyticsWrapper.event(mContext, getString(R.string.analytics_moi_touch_id_success), getString(R.string.analytics_moi_touch_id_success),
                getString(R.string.analytics_moi_touch_id_success_ok), getString(R.string.analytics_event_label_click));
        // Closing returns to the screen below; the associate screen already finished itself before
        // starting this one.
        finish();
    }
}
