package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;

import br.com.bellalio.aa.AAManager;
import br.com.bellalio.aa.notification.AANotificationManager;
import br.com.bellalio.aa.util.AAPreferencesUtil;
import br.com.bellalio.minhaoi.R;

import com.evdenor.manager.EvdeNorActivityLauncher;
import com.evdenor.manager.PIOConfigurationManager;
import com.evdenor.manager.PIORsysLinkReceiverActivity;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;
import stubs.server.StandInServer;

/** Push and SDK jobs (the ad banner is tested in the rows, RowsJobsTest) with the stand-in server answering. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void pointSdksAtStandIn() {
        server = AppStart.prepare(app);
        server.reset();
        PIOConfigurationManager.INSTANCE.setBaseUrl(server.baseUrl());
    }

    /** Splash's SDK start (config from the stand-in) and the home's user id. */
    void startAdsSdk() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AAManager.INSTANCE.setInitialized(false); // the SDK object outlives each test's app
        AAManager.INSTANCE.init(activity, "app-key", false, null);
        waitUntil(() -> AAManager.INSTANCE.isInitialized());
        AAManager.INSTANCE.setUserId(app, "user-1");
        waitUntil(() -> AAPreferencesUtil.Companion.getUserData(app) != null);
    }

    /** The latest request to exactly this path, once it has come. */
    StandInServer.Request waitFor(String path) {
        waitUntil(() -> server.requests().stream().anyMatch(r -> r.path().endsWith(path)));
        return server.requests().stream().filter(r -> r.path().endsWith(path)).reduce((a, b) -> b).get();
    }

    private static void waitUntil(BooleanSupplier condition) {
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void adsPushShowsNotificationAndTapOpensItsLink() throws Exception {
        startAdsSdk();
        String json = "{\"contentTitle\":\"Oferta\",\"contentText\":\"Veja agora\",\"notificationAction\":{\"action\":\"https://example.invalid/promo\"}}";
        Map<String, String> data = new HashMap<>();
        data.put("type", "AA_PUSH");
        data.put("TRAKING_ID", "trk-9");
        data.put("alert", "Oferta::Veja agora");
        data.put("notification", Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        // FcmListenerService.onMessageReceived hands such a message to the ads SDK like this.
        assertTrue(AANotificationManager.Companion.isAANotification(app, data));
        AANotificationManager.Companion.showNotification(app, data, R.drawable.moi_logo_uncolored, new Intent(), null, null);

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        waitUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        assertEquals("Oferta", shown.extras.getString(Notification.EXTRA_TITLE));

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        Activity trampoline = Robolectric.buildActivity(Class.forName(tap.getComponent().getClassName()).asSubclass(Activity.class), tap).setup().get();
        assertEquals(Uri.parse("https://example.invalid/promo"), shadowOf(trampoline).getNextStartedActivity().getData());
        assertEquals("READ", waitFor("/v1/device/callback").header("ACTION"));
    }

    @Test
    public void adsPushWhoseAlertHasNoBodyStillShowsNotification() {
        startAdsSdk();
        String json = "{\"contentTitle\":\"Oferta\",\"contentText\":\"Veja agora\"}";
        Map<String, String> data = new HashMap<>();
        data.put("type", "AA_PUSH");
        data.put("alert", "Oferta");
        data.put("notification", Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        AANotificationManager.Companion.showNotification(app, data, R.drawable.moi_logo_uncolored, new Intent(), null, null);

        NotificationManager nm = app.getSystemService(NotificationManager.class);
        waitUntil(() -> !shadowOf(nm).getAllNotifications().isEmpty());
        assertEquals("Oferta", shadowOf(nm).getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }

    /** An ads push whose large icon lies on another host than the SDK's server loads it without the SDK's token. */
    @Test
    public void adsPushLargeIconFromAnotherHostGoesWithoutSdkToken() {
        startAdsSdk();
        String json = "{\"contentTitle\":\"Oferta\",\"contentText\":\"Veja agora\",\"largeIcon\":\"" + server.baseUrl() + "/artemis/media/icon.png\"}";
        Map<String, String> data = new HashMap<>();
        data.put("type", "AA_PUSH");
        data.put("alert", "Oferta::Veja agora");
        data.put("notification", Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT));
        AANotificationManager.Companion.showNotification(app, data, R.drawable.moi_logo_uncolored, new Intent(), null, null);
        assertNull(waitFor("/artemis/media/icon.png").header("x-access-token"));
    }

    @Test
    public void marketingPushAndEmailLinkReportEngagement() {
        Intent push = new Intent(app, EvdeNorActivityLauncher.class)
                .putExtra("p_dl", "https://example.invalid/campanha").putExtra("ei", "eng-42");
        Activity launcher = Robolectric.buildActivity(EvdeNorActivityLauncher.class, push).setup().get();
        assertEquals(Uri.parse("https://example.invalid/campanha"), shadowOf(launcher).getNextStartedActivity().getData());
        assertTrue(waitFor("/evdenor/engagement").body().contains("ei=eng-42"));

        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/pub/email?id=7"));
        Robolectric.buildActivity(PIORsysLinkReceiverActivity.class, link).setup();
        assertTrue(waitFor("/evdenor/conversion").query().contains("pub%2Femail"));
    }
}
