/*
 * Shows a quality-of-service screen with two actions: a button that opens a fixed web link in an
 * external app, and a toolbar that closes the screen. startInstance launches it in a fresh task
 * carrying a status code. onCreate then has loadExtras store that code in statusCode.
 */
package br.com.bellalio.minhaoi.module.qos;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;

import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * MOIQosScreenActivity is a Activity where user is shown
 * qos screen with joice deep link button
 */
public class MOIQosScreenActivity extends MOIBaseActivity {

    private static final String EXTRA_STATUS_CODE = "EXTRA_STATUS_CODE";

    public int statusCode = 0;

    public MOIQosScreenActivity() {
        super();
    }

    public static void startInstance(Context context, final int statusCode) {
        Intent i = new Intent(context, MOIQosScreenActivity.class);
        // NEW_TASK with CLEAR_TASK removes whatever activities the task held, so this screen is
        // the only one in it and finishing it leaves nothing underneath.
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        i.putExtra(EXTRA_STATUS_CODE, statusCode);

        context.startActivity(i);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.moi_activity_qos);
        ButterKnife.bind(this);
        handleButterknife();

        loadExtras(savedInstanceState);
    }

    public final void loadExtras(Bundle savedInstanceState) {
        // Extras are read only on a first creation. When the activity is recreated from saved
        // state, statusCode keeps its initial 0 because nothing here saves it.
        if (savedInstanceState == null) {
            if (getIntent().getExtras() != null) {
                if (getIntent().getExtras().containsKey(EXTRA_STATUS_CODE)) {
                    // Falls back to 0 if the stored value is missing or is not an int.
                    statusCode = getIntent().getIntExtra(EXTRA_STATUS_CODE, 0);
                }
            }
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.moi_talk_to_joice_button)
    public void onJoiceButtonClicked() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW);

            i.setData(Uri.parse("https://api.whatsapp.com/send?1=pt_BR&phone=550000000000"));
            startActivity(i);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.qos_alert_browser_unavailable), Toast.LENGTH_LONG).show();
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.moi_qos_toolbar)
    public void onReturnClicked() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Both the back key and the toolbar click end here in finish.
        finish();
    }

}
