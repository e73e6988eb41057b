package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.utils.NewRechargeWrapper;
import br.com.bellalio.recarga.ui.activity.ChooseNumberToRechargeActivity;
import br.com.bellalio.recarga.ui.activity.HomeActivity;
import br.com.bellalio.recarga.ui.activity.RechargeSuccessActivity;
import br.com.bellalio.recarga.ui.activity.RechargeSummaryActivity;

import com.orhanobut.hawk.Hawk;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import start.AppStart;
import stubs.server.StandInServer;

/** Recharge and store jobs (J67-J72) with the stand-in server answering. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RechargeJobsTest {

    private static final String MSISDN = "21987654321";
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void prepare() {
        Hawk.init(app).build();
        server = AppStart.prepare(app);
        server.reset();
        Hawk.put("MOP_MSISDN", MSISDN);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_CONTACTS);
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        assertTrue("condition not reached", done.getAsBoolean());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** J67: the prepaid home's recharge entry, a value from the stand-in, own number, saved card, CVV, success. */
    @Test
    public void rechargeByCreditCard() throws Exception {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewRechargeWrapper.callRechargeHome(host);
        HomeActivity home = open(HomeActivity.class, shadowOf(host).getNextStartedActivity());
        waitUntil(() -> home.findViewById(R.id.gridview_recharge_values) != null);
        GridView grid = home.findViewById(R.id.gridview_recharge_values);
        assertEquals(3, grid.getAdapter().getCount());
        grid.performItemClick(grid, 1, 1);

        ChooseNumberToRechargeActivity choose = open(ChooseNumberToRechargeActivity.class, shadowOf(home).getNextStartedActivity());
        choose.findViewById(R.id.linearlayout_msisdn).performClick();

        RechargeSummaryActivity summary = open(RechargeSummaryActivity.class, shadowOf(choose).getNextStartedActivity());
        ((TextView) summary.findViewById(R.id.edittext_cvv)).setText("123");
        summary.findViewById(R.id.button_submit).performClick();
        Intent next = AppStart.waitForNext(summary, Duration.ofSeconds(10));

        RechargeSuccessActivity success = open(RechargeSuccessActivity.class, next);
        String body = server.last("/recharge/1/" + MSISDN).body();
        assertTrue(body, body.contains("\"value\":\"20\"") && body.contains("\"cvv\":\"123\""));
        assertTrue(((TextView) success.findViewById(R.id.textview_recharge_value)).getText().toString().contains("20"));
    }
}
