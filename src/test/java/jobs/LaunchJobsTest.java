/*
 * Robolectric tests of where the app goes on launch. Each test arranges a session token and server
 * config, builds SplashActivity, and compares the class of the first activity it starts with the
 * expected one. launch() returns that class name, or null when nothing starts within 15 seconds,
 * so a missing start shows up as an assertEquals failure.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import br.com.bellalio.minhaoi.MainApplication;
import br.com.bellalio.minhaoi.module.blockedversion.VersionBlockedActivity;
import br.com.bellalio.minhaoi.module.fiberoie.presentation.MOIFiberOiEActivity;
import br.com.bellalio.minhaoi.module.home.MOIHomeActivity;
import br.com.bellalio.minhaoi.module.homepre.MOIHomePreActivity;
import br.com.bellalio.minhaoi.module.ura.register.warn.MOIUraRegisterWarnActivity;
import br.com.bellalio.minhaoi.module.quickaccess.hub.MOIQuickAccessHubActivity;
import br.com.bellalio.minhaoi.module.splash.SplashActivity;
import com.orhanobut.hawk.Hawk;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import start.AppStart;
import stubs.server.StandInServer;

/** The launch, from the manifest's application to the screen the splash opens. */
@RunWith(RobolectricTestRunner.class)
public class LaunchJobsTest {

    /**
     * Set by launch and read by reset after the test; it stays null if launch never got that far.
     */
    private StandInServer server;

    private String launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric builds the application class named in the manifest, so this checks that the
        // manifest names MainApplication.
        assertTrue(app instanceof MainApplication);
        // Tests store the token and config before calling launch, which calls prepare again, so
        // they rely on a repeated prepare keeping both.
        server = AppStart.prepare(app);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppStart.waitForNext(splash, Duration.ofSeconds(15));
        return next == null ? null : next.getComponent().getClassName();
    }

    @After
    public void reset() {
        AppStart.endProcess();
        // Null when the test failed before launch reached prepare.
        if (server != null) {
            server.reset();
        }
    }

    @Test
    public void withoutSessionTheLoginHubOpens() throws Exception {
        assertEquals(MOIQuickAccessHubActivity.class.getName(), launch());
    }

    @Test
    public void withSessionTheHomeOpens() throws Exception {
        AppStart.prepare(RuntimeEnvironment.getApplication());
        Hawk.put("MINHAOI_USER_TOKEN", "TOKEN stand-in-user-token");
        assertEquals(MOIHomeActivity.class.getName(), launch());
    }

    @Test
    public void configDecidesPreHomeUraOrFiber() throws Exception {
        String[][] cases = {{"prehome", MOIHomePreActivity.class.getName()},
                {"ura", MOIUraRegisterWarnActivity.class.getName()}, {"fiber", MOIFiberOiEActivity.class.getName()}};
        // The three cases run in one test with no reset between them; each sets its "line" value
        // and the token anew before launching.
        for (String[] c : cases) {
            AppStart.prepare(RuntimeEnvironment.getApplication()).set("line", c[0]);
            Hawk.put("MINHAOI_USER_TOKEN", "TOKEN stand-in-user-token");
            assertEquals(c[1], launch());
        }
    }

    @Test
    public void blockedVersionOpensTheUpdateScreen() throws Exception {
        AppStart.prepare(RuntimeEnvironment.getApplication()).set("version", "blocked");
        Hawk.put("MINHAOI_USER_TOKEN", "TOKEN stand-in-user-token");
        assertEquals(VersionBlockedActivity.class.getName(), launch());
    }
}
