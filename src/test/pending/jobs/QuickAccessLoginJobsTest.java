package jobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.blockedversion.VersionBlockedActivity;
import br.com.bellalio.minhaoi.module.qos.MOIQosScreenActivity;
import br.com.bellalio.minhaoi.module.quickaccess.hub.MOIQuickAccessHubActivity;
import br.com.bellalio.minhaoi.module.splash.SplashActivity;
import br.com.bellalio.oi.shared.model.ConfigurationModel;

import com.orhanobut.hawk.Hawk;

import java.time.Duration;

import org.junit.Before;
import org.junit.Ignore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.AppStart;

/** Part B1 jobs (logged-out hub, forced update, outage notice) with the stand-in answering. */
@Ignore("not run yet: the build did not compile as a whole when these were written (other parts' files)")
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickAccessLoginJobsTest {

    private final Application app = ApplicationProvider.getApplicationContext();

    @Before
    public void standIn() {
        Hawk.init(app).build();
        AppStart.prepare(app).reset();
    }

    /** J05: no session, the splash opens the hub, which lists the stand-in's quick access items. */
    @Test
    public void noSessionOpensHub() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = AppStart.waitForNext(splash, Duration.ofSeconds(10));
        assertEquals(MOIQuickAccessHubActivity.class.getName(), next.getComponent().getClassName());
        Activity hub = Robolectric.buildActivity(MOIQuickAccessHubActivity.class, next).setup().get();
        assertEquals("Acesso rápido", ((TextView) hub.findViewById(R.id.moi_quick_access_list_title)).getText().toString());
    }

    /** J03: the version block shows the server's title and sends the user to the store. */
    @Test
    public void versionBlockedSendsToStore() {
        ConfigurationModel config = new ConfigurationModel();
        config.setTitle("Atualize o app");
        Intent intent = new Intent(app, VersionBlockedActivity.class).putExtra(VersionBlockedActivity.CONFIG_EXTRA, config);
        Activity screen = Robolectric.buildActivity(VersionBlockedActivity.class, intent).setup().get();
        assertEquals("Atualize o app", ((TextView) screen.findViewById(R.id.screenLogin_version_title)).getText().toString());
        screen.findViewById(R.id.screenLogin_version_store_button).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(screen).getNextStartedActivity().getDataString());
    }

    /** J04: the outage notice sends the user to the WhatsApp assistant. */
    @Test
    public void qosSendsToAssistant() {
        Activity screen = Robolectric.buildActivity(MOIQosScreenActivity.class).setup().get();
        screen.findViewById(R.id.moi_talk_to_joice_button).performClick();
        assertEquals("api.whatsapp.com", shadowOf(screen).getNextStartedActivity().getData().getHost());
    }
}
