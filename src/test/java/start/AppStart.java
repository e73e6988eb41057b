package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import br.com.bellalio.oi.shared.url.UrlConst;
import com.orhanobut.hawk.Hawk;
import java.time.Duration;
import org.robolectric.shadows.ShadowActivity;
import stubs.server.StandInServer;

/** Shared by the start and the tests: points the app at the stand-in server and waits for screens. */
public final class AppStart {

    private AppStart() {
    }

    /**
     * Runs the main looper (and gives background calls real time) until an activity is started.
     * A runtime permission dialog on the way is answered "Allow", as the user at the start does.
     */
    public static Intent waitForNext(Activity activity, Duration limit) throws InterruptedException {
        long end = System.nanoTime() + limit.toNanos();
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
                shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            } else if (next != null) {
                return next;
            }
            Thread.sleep(50);
        } while (System.nanoTime() < end);
        return null;
    }

    /** A link as Android hands it on: to the activity whose intent filter takes it. */
    public static Intent resolve(Intent link) {
        android.content.pm.ResolveInfo to = org.robolectric.RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        org.junit.Assert.assertTrue(link.getDataString(), to != null);
        return new Intent(link).setClassName(to.activityInfo.packageName, to.activityInfo.name);
    }

    private static StandInServer server;

    /**
     * Ends the app's "process" after a test: Robolectric keeps static state between tests, and
     * MainApplication makes the "NGT" Firebase app once per process, MOIRestFactory its Retrofit.
     */
    public static void endProcess() {
        com.google.firebase.FirebaseApp.clearInstancesForTest();
        br.com.bellalio.minhaoi.core.network.minhaoi.MOIRestFactory.INSTANCE.reload();
        // FileProvider keeps the roots it read (under this process's data folder) in a static cache.
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    /** The stand-in server, started once for the JVM on a free port of 127.0.0.1. */
    public static synchronized StandInServer server() {
        if (server == null) {
            server = StandInServer.start(0);
        }
        return server;
    }

    /**
     * Points every production host of UrlConst (the splash selects PROD at each start) at the
     * stand-in, and stores the session token given by -Dstart.session (a user who logged in before).
     */
    public static StandInServer prepare(Application app) {
        String base = server().baseUrl();
        UrlConst.MINHAOI_BASE_URL_PROD = base;
        UrlConst.MINHAOI_BASE_URL_PROD_HE = base;
        UrlConst.MOP_BASE_URL_PROD = base;
        UrlConst.NGT_BASE_URL_PROD = base + "/ngt/";
        // The user has allowed drawing over other apps in Android's settings (the dial interceptor
        // asks for it at each launch until then).
        org.robolectric.shadows.ShadowSettings.setCanDrawOverlays(true);
        // The ads SDK's and the legacy layer's URLs are string resources on host "localhost": that
        // host is the stand-in.
        int port = java.net.URI.create(base).getPort();
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override
            public java.util.List<java.net.Proxy> select(java.net.URI uri) {
                return java.util.List.of("localhost".equals(uri.getHost()) ? new java.net.Proxy(java.net.Proxy.Type.HTTP,
                        new java.net.InetSocketAddress("127.0.0.1", port)) : java.net.Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress address, java.io.IOException e) {
            }
        });
        String session = System.getProperty("start.session");
        if (session != null && Hawk.isBuilt()) {
            Hawk.put("MINHAOI_USER_TOKEN", session);
        }
        return server;
    }
}
