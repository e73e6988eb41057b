package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.provider.Settings;

import br.com.bellalio.minhaoi.module.home.MOIHomeActivity;
import br.com.bellalio.minhaoi.module.internal.MOIInternalRowsV2Activity;
import br.com.bellalio.minhaoi.module.splash.SplashActivity;
import br.com.bellalio.minhaoi.notification.service.FcmListenerService;

import com.google.firebase.messaging.RemoteMessage;
import com.orhanobut.hawk.Hawk;

import java.time.Duration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import start.AppStart;

/** Push registration and push messages: the FCM service as the host calls it, with the stand-in server answering. */
@RunWith(RobolectricTestRunner.class)
public class PushFcmJobsTest {

    private final PushJobsTest sdk = new PushJobsTest();
    private final Application app = sdk.app;

    @Before
    public void pointSdksAtStandIn() {
        sdk.pointSdksAtStandIn();
    }

    @Test
    public void newFcmTokenRegistersTheDeviceWithItsToken() {
        sdk.startAdsSdk();
        Hawk.put("MINHAOI_USER_TOKEN", "stand-in-user-token");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        Robolectric.buildService(FcmListenerService.class).create().get().onNewToken("fcm-token-1");
        String body = sdk.waitFor("/artemis/ngt/v2/register").body();
        assertTrue(body, body.contains("\"token\":\"fcm-token-1\"") && body.contains("\"serial\":\"device-1\""));
    }

    @Test
    public void operatorPushShowsNotificationWhoseTapOpensTheRowsOfItsAddress() throws Exception {
        String address = AppStart.server().tlsBaseUrl() + "/rest/rows/push-offer";
        Map<String, String> data = new HashMap<>();
        data.put("alert", "Sua conta chegou");
        data.put("title", "Minha conta");
        data.put("type", "INTERNAL_TYPE");
        data.put("target", address);
        data.put("TRAKING_ID", "t-1");
        Robolectric.buildService(FcmListenerService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("ngt@fcm.example").setData(data).build());

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Minha conta", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(address, tap.getStringExtra("target"));
        assertEquals("t-1", tap.getStringExtra("READ_TRACKING_ID"));

        // The tap with a session: the splash hands the target to the home, which opens its rows.
        Hawk.put("MINHAOI_USER_TOKEN", "TOKEN stand-in-user-token");
        Intent home = AppStart.waitForNext(Robolectric.buildActivity(SplashActivity.class, tap).setup().get(), Duration.ofSeconds(15));
        assertEquals(MOIHomeActivity.class.getName(), home.getComponent().getClassName());
        Intent target = AppStart.waitForNext(Robolectric.buildActivity(MOIHomeActivity.class, home).setup().get(), Duration.ofSeconds(15));
        assertEquals(MOIInternalRowsV2Activity.class.getName(), target.getComponent().getClassName());
        Activity rows = Robolectric.buildActivity(MOIInternalRowsV2Activity.class, target).setup().get();
        sdk.waitFor("/rest/rows/push-offer");
        for (int i = 0; i < 100 && RowsJobsTest.find(rows.getWindow().getDecorView(), "Conteúdo de exemplo.") == null; i++) {
            RowsJobsTest.idle(100);
        }
        RowsJobsTest.text(rows, "Conteúdo de exemplo.");
    }

    @Test
    public void twoOperatorPushesEachTapOpensItsOwnAddress() {
        FcmListenerService service = Robolectric.buildService(FcmListenerService.class).create().get();
        Set<String> addresses = new HashSet<>();
        for (String offer : new String[] {"push-offer", "other-offer"}) {
            Map<String, String> data = new HashMap<>();
            data.put("alert", "Nova oferta");
            data.put("type", "INTERNAL_TYPE");
            data.put("target", AppStart.server().tlsBaseUrl() + "/rest/rows/" + offer);
            addresses.add(data.get("target"));
            service.onMessageReceived(new RemoteMessage.Builder("ngt@fcm.example").setData(data).build());
        }

        // The older notification's tap still opens its own address, not the newer push's.
        Set<String> tapped = new HashSet<>();
        for (Notification shown : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            tapped.add(shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("target"));
        }
        assertEquals(addresses, tapped);
    }

}
