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
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.utils.NewRechargeWrapper;
import br.com.bellalio.recarga.cache.CreditCardCache;
import br.com.bellalio.recarga.cache.ScheduleRechargeCache;
import br.com.bellalio.recarga.cache.ConfigurationCache;
import br.com.bellalio.recarga.ui.activity.ChooseNumberToRechargeActivity;
import br.com.bellalio.recarga.ui.activity.ExternalLaunchActivity;
import br.com.bellalio.recarga.ui.activity.CreditCardAddActivity;
import br.com.bellalio.recarga.ui.activity.CreditCardListActivity;
import br.com.bellalio.recarga.ui.activity.RechargeHistoryActivity;
import br.com.bellalio.recarga.ui.activity.ScheduledRechargeDetailActivity;
import br.com.bellalio.recarga.ui.activity.ScheduledRechargeListActivity;
import br.com.bellalio.recarga.ui.activity.HomeActivity;
import br.com.bellalio.recarga.ui.activity.LaunchActivity;
import br.com.bellalio.recarga.ui.activity.LoginSmsActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;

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

    /**
     * Opens the recharge home as the prepaid home does: its presenter loads the recharge
     * configuration through NewRechargeWrapper, then the recharge entry starts the module's home.
     */
    private HomeActivity openHome() throws InterruptedException {
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewRechargeWrapper.with(host).setMsisdn(MSISDN).setOnSuccessListener((response, retrofit) -> { }).build().call();
        waitUntil(() -> ConfigurationCache.getInstance().get() != null);
        NewRechargeWrapper.callRechargeHome(host);
        HomeActivity home = open(HomeActivity.class, shadowOf(host).getNextStartedActivity());
        waitUntil(() -> home.findViewById(R.id.gridview_recharge_values) != null);
        return home;
    }

    private static void confirmLatestDialog() {
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static View firstRow(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    /** J70: the home menu's history lists the stand-in's two recharges. */
    @Test
    public void rechargeHistory() throws Exception {
        HomeActivity home = openHome();
        shadowOf(home).clickMenuItem(R.id.action_recharge_history);
        RechargeHistoryActivity history = open(RechargeHistoryActivity.class, shadowOf(home).getNextStartedActivity());
        waitUntil(() -> history.findViewById(R.id.recyclerview) != null);
        assertEquals(2, ((RecyclerView) history.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /** J68: delete the saved card from "my cards", then add one on the way to a recharge that carries it. */
    @Test
    public void manageCreditCards() throws Exception {
        HomeActivity home = openHome();
        shadowOf(home).clickMenuItem(R.id.action_credit_cards);
        CreditCardListActivity cards = open(CreditCardListActivity.class, shadowOf(home).getNextStartedActivity());
        firstRow(cards).performLongClick();
        confirmLatestDialog();
        waitUntil(() -> CreditCardCache.getInstance().get().isEmpty());
        assertTrue(server.last("/creditcard").query().contains("1111"));

        ((GridView) home.findViewById(R.id.gridview_recharge_values)).performItemClick(null, 0, 0);
        ChooseNumberToRechargeActivity choose = open(ChooseNumberToRechargeActivity.class, shadowOf(home).getNextStartedActivity());
        choose.findViewById(R.id.linearlayout_msisdn).performClick();
        CreditCardAddActivity add = open(CreditCardAddActivity.class, shadowOf(choose).getNextStartedActivity());
        ((TextView) add.findViewById(R.id.edittext_credit_card)).setText("4242424242424242");
        ((TextView) add.findViewById(R.id.edittext_expiration_month)).setText("12");
        ((TextView) add.findViewById(R.id.edittext_expiration_year)).setText("2031");
        ((TextView) add.findViewById(R.id.edittext_security_code)).setText("321");
        add.findViewById(R.id.button_submit).performClick();
        RechargeSummaryActivity summary = open(RechargeSummaryActivity.class, shadowOf(add).getNextStartedActivity());
        summary.findViewById(R.id.button_submit).performClick();
        open(RechargeSuccessActivity.class, AppStart.waitForNext(summary, Duration.ofSeconds(10)));
        assertTrue(server.last("/recharge/1/" + MSISDN).body().contains("4242"));
    }

    /** J69: the home menu's schedules list the stand-in's schedule; its detail cancels it. */
    @Test
    public void cancelScheduledRecharge() throws Exception {
        HomeActivity home = openHome();
        shadowOf(home).clickMenuItem(R.id.action_recharge_scheduled);
        ScheduledRechargeListActivity list = open(ScheduledRechargeListActivity.class, shadowOf(home).getNextStartedActivity());
        android.widget.ListView rows = list.findViewById(R.id.listview_scheduled_recharge);
        rows.performItemClick(null, 0, 0);
        ScheduledRechargeDetailActivity detail = open(ScheduledRechargeDetailActivity.class, shadowOf(list).getNextStartedActivity());
        shadowOf(detail).clickMenuItem(R.id.menu_action_delete);
        waitUntil(() -> ShadowAlertDialog.getLatestDialog() != null);
        confirmLatestDialog();
        waitUntil(() -> ScheduleRechargeCache.getInstance().get().isEmpty());
        assertTrue(server.last("/schedule/s1").method().equals("DELETE"));
    }

    /** J71: another app starts the module with a number and a token; it loads config and home, then opens the home. */
    @Test
    public void externalLaunch() throws Exception {
        Intent intent = new Intent(app, ExternalLaunchActivity.class)
                .putExtra("EXTRA_START_FROM", "EXTRA_START_FROM_HOME")
                .putExtra("EXTRA_MSISDN", MSISDN)
                .putExtra("EXTRA_AUTHORIZATION_TOKEN", "TOKEN external");
        ExternalLaunchActivity launch = Robolectric.buildActivity(ExternalLaunchActivity.class, intent).setup().get();
        Intent next = AppStart.waitForNext(launch, Duration.ofSeconds(10));
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("TOKEN external", server.last("/recharge/1/" + MSISDN + "/home").header("X-MIP-Authorization"));
    }

    /** J71: the recharge entry without a session: number, SMS challenge, the code by SMS, then the home. */
    @Test
    public void signInBySms() throws Exception {
        server.set("rechargeAuth", "sms");
        br.com.bellalio.recarga.util.Preferences.clear();
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        NewRechargeWrapper.callRecharge(host);
        LaunchActivity launch = open(LaunchActivity.class, shadowOf(host).getNextStartedActivity());
        ((TextView) launch.findViewById(R.id.edittext_phone_number)).setText(MSISDN);
        launch.findViewById(R.id.button_submit).performClick();
        LoginSmsActivity sms = open(LoginSmsActivity.class, AppStart.waitForNext(launch, Duration.ofSeconds(10)));
        waitUntil(() -> server.last("/sms/success") != null);
        String pdu = "00040481232300006221710100000022CF340B342FD741E337397D7E83C86550785C9ECFDFA0B20E1493CD68351B";
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("format", "3gpp")
                .putExtra("pdus", new Object[] {java.util.HexFormat.of().parseHex(pdu)}));
        open(HomeActivity.class, AppStart.waitForNext(sms, Duration.ofSeconds(10)));
        String cookie = "SMS_COOKIE " + java.util.Base64.getEncoder().encodeToString(("55" + MSISDN + ":123456").getBytes());
        waitUntil(() -> cookie.equals(server.last("/home").header("X-MIP-Authorization")));
    }

    /** J72: the prepaid home's MCMS facade loads the store's services and opens it; a package reaches its confirmation. */
    @Test
    public void buyPackageInStore() throws Exception {
        Hawk.put(br.com.bellalio.oi.shared.model.ConfigurationModel.KEY_CONFIG_MODEL, new br.com.bellalio.oi.shared.model.ConfigurationModel());
        Activity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        br.com.bellalio.minhaoi.minhaoipre.utils.MOPMultiRecargaMultiServicoFacade.with(host).setMsisdn(MSISDN).setActivity(host).build().call();
        Intent intent = AppStart.waitForNext(host, Duration.ofSeconds(10));
        assertEquals("TOKEN mcms-token", intent.getStringExtra("MCMS-USER-TOKEN"));
        FragmentActivity store = (FragmentActivity) open(com.bellalio.mcms.home.HomeActivity.class, intent);
        GridView services = store.findViewById(com.bellalio.mcms.R.id.grid_product_list);
        services.performItemClick(null, 0, 0);
        waitUntil(() -> store.findViewById(com.bellalio.mcms.R.id.lst_products) != null);
        android.widget.ListView packages = store.findViewById(com.bellalio.mcms.R.id.lst_products);
        packages.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.CheckBox) store.findViewById(com.bellalio.mcms.R.id.chk_accept_terms)).setChecked(true);
        store.findViewById(com.bellalio.mcms.R.id.btn_action).performClick();
        waitUntil(() -> store.findViewById(com.bellalio.mcms.R.id.txt_protocol_number) != null);
        assertTrue(((TextView) store.findViewById(com.bellalio.mcms.R.id.txt_protocol_number)).getText().toString().contains("PRT-2026-0001"));
        assertEquals("POST", server.last("/rest/prepaid/mcms/1/" + MSISDN + "/8").method());
    }

    /** J67: the prepaid home's recharge entry, a value from the stand-in, own number, saved card, CVV, success. */
    @Test
    public void rechargeByCreditCard() throws Exception {
        HomeActivity home = openHome();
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
