/*
 * Shows an online support screen whose single button sends the user to an app store listing.
 * Callers go through startInstance, which packs an app id and an app target into the launching
 * intent. onCreate inflates the layout, binds views and sets the toolbar title, then loadExtras
 * copies those two values into mAppId and mAppTarget. On a click, playStoreBtnClicked logs
 * analytics events, sends a callback request only when both values are present, and then opens the
 * store link.
 */
package br.com.bellalio.minhaoi.module.onlinesupport;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.MOIAppTargetCallbackRequest;
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity;
import br.com.bellalio.minhaoi.util.AnalyticsWrapper;
import br.com.bellalio.minhaoi.util.CallbackUtil;

import butterknife.BindView;
import butterknife.OnClick;

public class MOIOnlineSupportActivity extends MOIBaseActivity {

    private static final String EXTRA_APP_ID = "EXTRA_APP_ID";
    private static final String EXTRA_APP_TARGET = "EXTRA_APP_TARGET";
    
    @SuppressWarnings("unused") // Fields injected by ButterKnife
    @BindView(R.id.online_support_btn)
    Button mCallPlayStoreBtn;

    public String mAppId;
    public String mAppTarget;

    public MOIOnlineSupportActivity() {
    }

    /**
     * The two strings go in with putSerializable. loadExtras reads them back with getString, which
     * returns them because the stored objects are Strings.
     */
    public static void startInstance(Context context, final String appId, final String appTarget) {
        Intent i = new Intent(context, MOIOnlineSupportActivity.class);

        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_APP_ID, appId);
        bundle.putSerializable(EXTRA_APP_TARGET, appTarget);
        i.putExtras(bundle);

        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_online_support);
        handleButterknife();

        setupToolbar(getString(R.string.online_support_download_title));

        loadExtras();

        setAnalyticsScreenName(R.string.analytics_moi_virtual_technician);
    }

    public final void loadExtras() {
        
        // Each key is checked on its own, so an intent missing one value leaves only that field
        // null instead of failing.
        if(getIntent() != null && getIntent().getExtras() != null) {
            if(getIntent().getExtras().containsKey(EXTRA_APP_ID)) {
                mAppId = getIntent().getExtras().getString(EXTRA_APP_ID);
            }
            
            if(getIntent().getExtras().containsKey(EXTRA_APP_TARGET)) {
                mAppTarget = getIntent().getExtras().getString(EXTRA_APP_TARGET);
            }
            
        }
    }

    @SuppressWarnings("unused") // Injected by ButterKnife
    @OnClick(R.id.online_support_btn)
    public void playStoreBtnClicked() {
        triggerAnalyticsEventClick(getString(R.string.analytics_events_virtual_technician_btn));
        
        AnalyticsWrapper.sendFacebookEvent(getString(R.string.fb_analytics_deeplink_virtual_tech_app), this);


        // TextUtils.isEmpty treats null and "" alike, so a launch without either extra skips the
        // callback but still opens the store below.
        if(!TextUtils.isEmpty(mAppId) && !TextUtils.isEmpty(mAppTarget)) {
            CallbackUtil.appTargetCallback(mContext, mAppId, mAppTarget, MOIAppTargetCallbackRequest.AppTargetCallbackType.APP_STORE);
        }

        // The code below runs on every click, whether or not the callback branch above ran.
        String googleUrl = "market://details?id=com.example.virtualtech";

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setData(Uri.parse(googleUrl));
        mContext.startActivity(intent);
    }
    
}
