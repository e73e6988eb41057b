/*
 * An Application subclass that, when the process starts, first checks for missing required install
 * splits. Only if none are missing does it record itself as a static singleton and start logging,
 * Firebase, Hawk storage, AppsFlyer and the dial interceptor, in that fixed order.
 */
package br.com.bellalio.minhaoi;

import android.app.Application;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import br.com.bellalio.minhaoi.core.timber.CrashlyticsTree;
import br.com.bellalio.minhaoi.dialinterceptor.DialInterceptor;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.google.android.play.core.missingsplits.MissingSplitsManager;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.orhanobut.hawk.Hawk;

import java.util.Map;

import timber.log.Timber;

public class MainApplication extends MultiDexApplication {

    public static MainApplication sInstance;

    public static Application getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {

        MissingSplitsManager missingSplitsManager = MissingSplitsManagerFactory.create(this);
        // When required splits are missing this returns true, and onCreate returns before
        // super.onCreate(), so no library gets initialized.
        if (missingSplitsManager.disableAppIfMissingRequiredSplits()) {
            return;
        }

        super.onCreate();
        // Set only after the split check passes, so getInstance() returns null before this point
        // or when onCreate returned early.
        sInstance = this;
        //Init Libs
        initLibs();
    }

    //### INICIALIZA AS LIBS ###
    public final void initLibs() {

        MultiDex.install(getBaseContext());
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);

        // Runs first, so Timber logging done by the later init steps already reaches the
        // CrashlyticsTree.
        initCrashlytics();
        initFirebase();
        initHawk();
        initAppsflyer();
        initDialInterceptor();
    }

    public final void initCrashlytics() {
        Timber.plant(new CrashlyticsTree(Log.WARN));
    }

    //### Inicializa a lib Hawk ###
    public final void initHawk() {
        Hawk.init(this).build();
    }

    // # inicializa  o DialInterceptor ###
    public final void initDialInterceptor() {
        DialInterceptor.init(this);
    }

    //# INICALIZA O APPSFLYER ###
    public final void initAppsflyer() {
        // Every callback body is empty, so conversion and attribution results arrive but are
        // dropped.
        final AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {

            }

            @Override
            public void onConversionDataFail(String errorMessage) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {

            }

            @Override
            public void onAttributionFailure(String errorMessage) {

            }
        };

        // init registers the key and the listener, and it must come before start.
        AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_key), conversionListener, getApplicationContext());
        AppsFlyerLib.getInstance().start(this);
    }


    public void initFirebase() {
        // Copies the default FirebaseApp's options and overrides only the sender ID. It needs the
        // default app to exist already, and because a second initializeApp with the name "NGT"
        // fails, this may run only once per process.
        final FirebaseOptions.Builder optionsBuilder = new FirebaseOptions.Builder(FirebaseApp.getInstance().getOptions());
        optionsBuilder.setGcmSenderId(getString(R.string.moi_ngt_sender_id));
        FirebaseApp.initializeApp(this, optionsBuilder.build(), "NGT");
    }
}
