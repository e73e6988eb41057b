/*
 * Runs the recharge and store modules under Robolectric against the StandInServer, with the plain
 * Application as app class, so the modules are driven directly through their own entry points.
 * Before each test, Hawk is initialised, the server prepared and reset, the user's number stored
 * under MOP_MSISDN and the phone, account and contacts permissions granted. A test reaches its
 * first module screen from a bare FragmentActivity host through NewRechargeWrapper or
 * MOPMultiRecargaMultiServicoFacade. Each following screen is built from the intent its
 * predecessor started, after open checks the class. waitUntil and tap pump the main looper while
 * background requests finish; assertions then read views, the module's caches and the requests the
 * server recorded.
 */
package jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.*;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.*;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.utils.*;
import br.com.bellalio.oi.shared.model.ConfigurationModel;
import br.com.bellalio.recarga.cache.*;
import br.com.bellalio.recarga.ui.activity.*;
import com.orhanobut.hawk.Hawk;
import io.card.payment.CardIOActivity;
import io.card.payment.CreditCard;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;
import start.AppStart;
import start.ScreenTexts;
import stubs.server.StandInServer;

/** Recharge and store jobs with the stand-in server answering. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RechargeJobsTest {

    /**
     * The user's own number, stored in Hawk before each test and used in request paths such as
     * "/recharge/1/" + MSISDN.
     */
    private static final String MSISDN = "21987654321";
    /**
     * A second number, typed as the "other number" that rechargeByCreditCard recharges.
     */
    private static final String OTHER = "21912345678";
    /**
     * Robolectric's application, used to init Hawk, grant permissions and send broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private StandInServer server;

    @Before
    public void prepare() {
        // Hawk is initialised here, before prepare and before the Hawk.put calls below.
        Hawk.init(app).build();
        server = AppStart.prepare(app);
        // Reset right after preparing, because this class has no @After to undo the replies a
        // previous test set.
        server.reset();
        // Several screens read the user's number from this key; rechargeOwnNumberOfAreaCode55
        // overwrites it before opening them.
        Hawk.put("MOP_MSISDN", MSISDN);
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS,
                Manifest.permission.READ_CONTACTS);
    }

    private static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // The limit is 10 s of wall time. Each round advances the looper 100 ms and sleeps 30 ms
        // so background threads can post their results.
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
        // Checked once more after the loop, so a timeout fails with "condition not reached" and
        // not silently.
        assertTrue("condition not reached", done.getAsBoolean());
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A null intent means nothing started within next's 10 seconds.
        assertNotNull("no activity started", intent);
        // The class name must match exactly, unlike the suffix match in QuickAccessLoginJobsTest.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static <T extends Activity> T open(Class<T> type, Activity from) throws InterruptedException {
        // Waits for the activity's next started intent and opens it as the given type.
        return open(type, next(from));
    }

    private static Intent next(Activity activity) throws InterruptedException {
        return AppStart.waitForNext(activity, Duration.ofSeconds(10));
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static Activity host() {
        // A bare FragmentActivity acts as the caller that starts the recharge and store modules,
        // as the prepaid home would.
        return Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** A butterknife tap, then the looper runs as between a user's taps (its debounce re-enables). */
    private static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens the recharge home as the prepaid home does: its presenter loads the recharge
     * configuration through NewRechargeWrapper, then the recharge entry starts the module's home.
     */
    private HomeActivity openHome() throws InterruptedException {
        Activity host = host();
        // The call is asynchronous and its success listener does nothing; the configuration's
        // arrival is seen instead through ConfigurationCache.
        NewRechargeWrapper.with(host).setMsisdn(MSISDN).setOnSuccessListener((response, retrofit) -> { }).build().call();
        waitUntil(() -> ConfigurationCache.getInstance().get() != null);
        // The home is started only once the configuration is cached, and open takes the intent the
        // host started.
        NewRechargeWrapper.callRechargeHome(host);
        var home = open(HomeActivity.class, host);
        // Waits until the values grid exists, since the home builds it from the home reply.
        waitUntil(() -> home.findViewById(R.id.gridview_recharge_values) != null);
        return home;
    }

    private static void confirmLatestDialog() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void chooseInLatestDialog(int position) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getListView().performItemClick(null, position, position);
        confirmLatestDialog();
    }

    private static View firstRow(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        // The list is measured and laid out at 480 by 800 so it creates child views; without a
        // layout pass, getChildAt(0) returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    /** The home menu's history lists the stand-in's two recharges. */
    @Test
    public void rechargeHistory() throws Exception {
        var home = openHome();
        shadowOf(home).clickMenuItem(R.id.action_recharge_history);
        var history = open(RechargeHistoryActivity.class, home);
        waitUntil(() -> history.findViewById(R.id.recyclerview) != null);
        // The server's history reply yields exactly two rows.
        assertEquals(2, ((RecyclerView) history.findViewById(R.id.recyclerview)).getAdapter().getItemCount());
    }

    /** The scanner's answer as Android hands an activity result back: through a parcel. */
    private static Intent scanResult(CreditCard card) {
        Parcel parcel = Parcel.obtain();
        // The card is written into a parcel and read back, as a real activity result would be, so
        // the scan extra goes through CreditCard's parceling.
        new Intent().putExtra(CardIOActivity.EXTRA_SCAN_RESULT, card).writeToParcel(parcel, 0);
        // Rewinds to the start before reading; without it, createFromParcel would read past the
        // written data.
        parcel.setDataPosition(0);
        return Intent.CREATOR.createFromParcel(parcel);
    }

    /** Delete the saved card from "my cards", then add one by scanning it on the way to a recharge that carries it. */
    @Test
    @Config(qualifiers = "w360dp-h740dp") // a phone's height: the card form stands below the recharge's details, in a container that doesn't scroll
    public void manageCreditCards() throws Exception {
        var home = openHome();
        shadowOf(home).clickMenuItem(R.id.action_credit_cards);
        var cards = open(CreditCardListActivity.class, home);
        ScreenTexts.assertGood(cards);
        // A long press on the saved card asks to delete it; the positive button confirms.
        firstRow(cards).performLongClick();
        confirmLatestDialog();
        waitUntil(() -> CreditCardCache.getInstance().get().isEmpty());
        // The delete request's query names the saved card by "1111".
        assertTrue(server.last("/creditcard").query().contains("1111"));
        ((GridView) home.findViewById(R.id.gridview_recharge_values)).performItemClick(null, 0, 0);
        var choose = open(ChooseNumberToRechargeActivity.class, home);
        // Tapping the own-number row moves on to the card form, since no card is saved any more.
        choose.findViewById(R.id.linearlayout_msisdn).performClick();
        ShadowBuild.setSupported64BitAbis(new String[0]); // the scanner is offered on 32-bit devices
        var add = open(CreditCardAddActivity.class, choose);
        // Camera permission is granted before the reader is tapped, so the scan starts without a
        // permission prompt.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        View reader = add.findViewById(R.id.linearlayout_credit_card_reader);
        assertEquals(View.VISIBLE, reader.getVisibility());
        ScreenTexts.assertGood(add);
        reader.performClick();
        assertEquals(CardIOActivity.class.getName(), next(add).getComponent().getClassName());
        // Takes the request that started the scanner, so receiveResult can pair the result with
        // it.
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        // A scan of card 4242424242424242 expiring 12/2031, with the other fields left null.
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, scanResult(new CreditCard("4242424242424242", 12, 2031, null, null, null)));
        // Non-digits are stripped because the field shows the number formatted.
        assertEquals("4242424242424242", text(add, R.id.edittext_credit_card).replaceAll("\\D", ""));
        assertEquals("12/2031", text(add, R.id.edittext_expiration_month) + "/" + text(add, R.id.edittext_expiration_year));
        type(add, R.id.edittext_security_code, "321");
        add.findViewById(R.id.button_submit).performClick();
        // Submitting the form goes to the summary, and the summary's submit to success.
        var summary = open(RechargeSummaryActivity.class, add);
        summary.findViewById(R.id.button_submit).performClick();
        open(RechargeSuccessActivity.class, next(summary));
        // The recharge request body must carry the scanned card: its "4242" digits and the year
        // 2031.
        String sent = server.last("/recharge/1/" + MSISDN).body();
        assertTrue(sent, sent.contains("4242") && sent.contains("2031"));
    }

    /** The schedules list adds a schedule (number, value, day, saved card) that it then lists; its detail cancels it. */
    @Test
    public void addAndCancelScheduledRecharge() throws Exception {
        var home = openHome();
        shadowOf(home).clickMenuItem(R.id.action_recharge_scheduled);
        // The controller is kept so the list can be paused and resumed later to show the new
        // schedule.
        var controller = Robolectric.buildActivity(ScheduledRechargeListActivity.class, next(home)).setup();
        ScheduledRechargeListActivity list = controller.get();
        list.findViewById(R.id.linearlayout_add_scheduled_recharge).performClick();
        var add = open(ScheduledRechargeAddActivity.class, list);
        ScreenTexts.assertGood(add);
        ScreenTexts.says(add, R.id.textview_recharge_value_header, R.id.textview_recharge_date_header);
        type(add, R.id.edittext_phone_number, MSISDN);
        // tap idles after each click, so butterknife's debounce lets the next tap through.
        tap(add, R.id.linearlayout_recharge_value);
        // Position 2 of the value dialog is the value sent as "30".
        chooseInLatestDialog(2);
        tap(add, R.id.linearlayout_recharge_date);
        // Position 4 of the day dialog is sent as day 5; the days are listed from day 1, so day =
        // position + 1.
        chooseInLatestDialog(4);
        tap(add, R.id.linearlayout_credit_card_last_4_numbers);
        ListView cards = ShadowDialog.getLatestDialog().findViewById(R.id.listview_credit_cards);
        // getView builds row 0 of the card dialog, and its item view's click picks that card.
        cards.getAdapter().getView(0, null, cards).findViewById(R.id.linearlayout_credit_card_item).performClick();
        tap(add, R.id.button_submit);
        // The cache grows from one schedule to two once the creation succeeds.
        waitUntil(() -> ScheduleRechargeCache.getInstance().get().size() == 2);
        String body = server.last("/schedule").body();
        // The body carries the chosen day, the value and the saved card's "1111".
        assertTrue(body, body.contains("\"day\":5") && body.contains("\"value\":\"30\"") && body.contains("1111"));
        // The success dialog's confirmation finishes the add screen.
        confirmLatestDialog();
        assertTrue(add.isFinishing());
        // Pausing and resuming the list makes it show the new schedule alongside the old one.
        controller.pause().resume();
        ListView rows = list.findViewById(R.id.listview_scheduled_recharge);
        assertEquals(2, rows.getAdapter().getCount());
        // Position 1 is the schedule just added, whose id is s2 in the delete below.
        rows.performItemClick(null, 1, 1);
        var detail = open(ScheduledRechargeDetailActivity.class, list);
        ScreenTexts.says(detail, R.id.textview_recharge_value_header, R.id.textview_recharge_date_header);
        // The dialog shown before the delete is remembered, so the wait below ends only when the
        // confirmation replaces it.
        Dialog shown = ShadowAlertDialog.getLatestDialog();
        shadowOf(detail).clickMenuItem(R.id.menu_action_delete);
        waitUntil(() -> ShadowAlertDialog.getLatestDialog() != shown);
        confirmLatestDialog();
        waitUntil(() -> ScheduleRechargeCache.getInstance().get().size() == 1);
        // The cancellation is a DELETE on the schedule's own path.
        assertEquals("DELETE", server.last("/schedule/s2").method());
    }

    /** Another app starts the module with a number and a token; it loads config and home, then opens the home. */
    @Test
    public void externalLaunch() throws Exception {
        // The three extras are the start target (the home), the number and the token that
        // ExternalLaunchActivity passes on.
        Intent intent = new Intent(app, ExternalLaunchActivity.class)
                .putExtra("EXTRA_START_FROM", "EXTRA_START_FROM_HOME")
                .putExtra("EXTRA_MSISDN", MSISDN)
                .putExtra("EXTRA_AUTHORIZATION_TOKEN", "TOKEN external");
        Intent next = next(Robolectric.buildActivity(ExternalLaunchActivity.class, intent).setup().get());
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The home request carries the token from the extra unchanged.
        assertEquals("TOKEN external", server.last("/recharge/1/" + MSISDN + "/home").header("X-MIP-Authorization"));
    }

    /** A number whose area code is blocked (home answers 403): the error view's button opens the configured link. */
    @Test
    public void blockedAreaOpensLink() throws Exception {
        // The configuration supplies the blocked-area button's link and label; the home reply is
        // 403 with a title and text.
        server.answer("GET", "/rest/prepaid/recharge/1/configuration", 200, "{\"parameters\":[{\"key\":\"BLOCKED_DDD_BUTTON_LINK\","
                + "\"value\":\"https://example.invalid/ddd\"},{\"key\":\"BLOCKED_DDD_BUTTON_LABEL\",\"value\":\"Saiba mais\"}]}");
        server.answer("GET", "/rest/prepaid/recharge/1/{msisdn}/home", 403, "{\"title\":\"DDD bloqueado\",\"text\":\"Recarga indisponível no seu DDD.\"}");
        Activity host = host();
        NewRechargeWrapper.with(host).setMsisdn(MSISDN).setOnSuccessListener((response, retrofit) -> { }).build().call();
        // Waits for the home request itself and not for ConfigurationCache, since here the home
        // call fails.
        waitUntil(() -> server.last("/home") != null);
        NewRechargeWrapper.callRechargeHome(host);
        var home = open(HomeActivity.class, host);
        waitUntil(() -> home.findViewById(R.id.button_try_again) != null);
        // The error view's button takes the configured label in place of its usual try-again text.
        assertEquals("Saiba mais", text(home, R.id.button_try_again));
        tap(home, R.id.button_try_again);
        // The tap opens the configured link as the started intent's data.
        assertEquals("https://example.invalid/ddd", next(home).getDataString());
    }

    /** Recharge entry without a session: number, SMS challenge, code by SMS, home. */
    @Test
    public void signInBySms() throws Exception {
        // The server asks for the SMS challenge on recharge sign-in, and any stored recharge
        // session is cleared first.
        server.set("rechargeAuth", "sms");
        br.com.bellalio.recarga.util.Preferences.clear();
        // Granted so the SMS receiver can get the SMS_RECEIVED broadcast sent below.
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
        Activity host = host();
        NewRechargeWrapper.callRecharge(host);
        var launch = open(LaunchActivity.class, host);
        type(launch, R.id.edittext_phone_number, MSISDN);
        launch.findViewById(R.id.button_submit).performClick();
        var sms = open(LoginSmsActivity.class, next(launch));
        // The message is sent only after the challenge's success call reaches the server, so the
        // screen is already waiting for it.
        waitUntil(() -> server.last("/sms/success") != null);
        String pdu = "00040481232300006221710100000022CF340B342FD741E337397D7E83C86550785C9ECFDFA0B20E1493CD68351B";
        // The PDU bytes go in the "pdus" extra with format "3gpp", the form in which the
        // platform's SMS_RECEIVED broadcast carries a message.
        app.sendBroadcast(new Intent("android.provider.Telephony.SMS_RECEIVED").putExtra("format", "3gpp")
                .putExtra("pdus", new Object[] {java.util.HexFormat.of().parseHex(pdu)}));
        open(HomeActivity.class, next(sms));
        // The expected header is "SMS_COOKIE " plus the Base64 of "55", the number, ":" and the
        // code, for example "5521987654321:123456".
        String cookie = "SMS_COOKIE " + java.util.Base64.getEncoder().encodeToString(("55" + MSISDN + ":123456").getBytes());
        waitUntil(() -> cookie.equals(server.last("/home").header("X-MIP-Authorization")));
    }

    /** The recharge's SMS screen without network: the code request fails, the spinner closes and the no-network message shows. */
    @Test
    public void signInBySmsWithoutNetwork() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.RECEIVE_SMS);
        open(LoginSmsActivity.class, new Intent(app, LoginSmsActivity.class).putExtra("ARGS_MSISDN", MSISDN)
                .putExtra("ARGS_REQUEST_AUTH_URL", "http://127.0.0.1:1/rest/prepaid/sms/challenge")); // nothing listens there
        // Waits until some dialog other than a ProgressDialog is showing, then checks that no
        // ProgressDialog is still open.
        waitUntil(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> !(d instanceof ProgressDialog) && d.isShowing()));
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing()));
    }

    /** The prepaid MCMS facade opens the store; a package reaches its confirmation. */
    @Test
    public void buyPackageInStore() throws Exception {
        // An empty ConfigurationModel is stored first, so the facade finds a configuration in
        // Hawk.
        Hawk.put(ConfigurationModel.KEY_CONFIG_MODEL, new ConfigurationModel());
        Activity host = host();
        MOPMultiRecargaMultiServicoFacade.with(host).setMsisdn(MSISDN).setActivity(host).build().call();
        Intent intent = next(host);
        // The facade passes the user's MCMS token to the store in the MCMS-USER-TOKEN extra.
        assertEquals("TOKEN mcms-token", intent.getStringExtra("MCMS-USER-TOKEN"));
        var store = open(com.bellalio.mcms.home.HomeActivity.class, intent);
        ScreenTexts.assertGood(store);
        confirmFirstPackage(store);
        assertTrue(text(store, R.id.txt_protocol_number).contains("PRT-2026-0001"));
        // The purchase is a POST on the store path ending in 8.
        assertEquals("POST", server.last("/rest/prepaid/mcms/1/" + MSISDN + "/8").method());
    }

    /** In the opened store: the first group's first package, terms accepted, confirmed. */
    private static void confirmFirstPackage(Activity store) throws Exception {
        ((GridView) store.findViewById(R.id.grid_product_list)).performItemClick(null, 0, 0);
        // Tapping a group loads its packages; the list appears once the reply arrives.
        waitUntil(() -> store.findViewById(R.id.lst_products) != null);
        ((ListView) store.findViewById(R.id.lst_products)).performItemClick(null, 0, 0);
        // Idles so the package click's effects, such as the terms checkbox, are in place before
        // they are used.
        shadowOf(Looper.getMainLooper()).idle();
        ((CheckBox) store.findViewById(R.id.chk_accept_terms)).setChecked(true);
        store.findViewById(R.id.btn_action).performClick();
        // The protocol view appears only on the confirmation.
        waitUntil(() -> store.findViewById(R.id.txt_protocol_number) != null);
    }

    /** From the recharge home: the first value, one's own number, up to the summary. */
    private RechargeSummaryActivity ownNumberSummary() throws Exception {
        var home = openHome();
        ((GridView) home.findViewById(R.id.gridview_recharge_values)).performItemClick(null, 0, 0);
        var choose = open(ChooseNumberToRechargeActivity.class, home);
        // Choosing one's own number goes straight to the summary, using the saved card.
        choose.findViewById(R.id.linearlayout_msisdn).performClick();
        return open(RechargeSummaryActivity.class, choose);
    }

    /** A recharge of one's own number, saved card: the summary, then the success screen, whose offers show after its header. */
    @Test
    public void rechargeOwnNumberShowsOffers() throws Exception {
        var summary = ownNumberSummary();
        type(summary, R.id.edittext_cvv, "123");
        summary.findViewById(R.id.button_submit).performClick();
        var success = open(RechargeSuccessActivity.class, next(summary));
        // The offers are loaded after the success header, so the test waits until the first banner
        // button is shown.
        waitUntil(() -> success.findViewById(R.id.linearlayout_banner_btn_1).isShown());
    }

    /** A recharge for a customer of area code 55: the own number keeps its area code on the summary. */
    @Test
    public void rechargeOwnNumberOfAreaCode55() throws Exception {
        Hawk.put("MOP_MSISDN", "55987654321");
        var summary = ownNumberSummary();
        // The summary must keep the full 11 digits, area code 55 included.
        assertEquals("55987654321", text(summary, R.id.edittext_phone_number).replaceAll("\\D", ""));
    }

    /** A purchase answered without an observation still shows its confirmation. */
    @Test
    public void buyPackageWithoutObservation() throws Exception {
        // The purchase reply has a protocol but no observation field; the confirmation must still
        // show the protocol.
        server.answer("POST", "/rest/prepaid/mcms/1/{msisdn}/{version}", 200, "{\"title\":\"Compra realizada\","
                + "\"subTitle\":\"Seu pacote foi contratado.\",\"description\":\"Pacote contratado.\",\"protocol\":\"PRT-2026-0002\",\"type\":\"SUCCESS\"}");
        Hawk.put(ConfigurationModel.KEY_CONFIG_MODEL, new ConfigurationModel());
        Activity host = host();
        MOPMultiRecargaMultiServicoFacade.with(host).setMsisdn(MSISDN).setActivity(host).build().call();
        var store = open(com.bellalio.mcms.home.HomeActivity.class, next(host));
        confirmFirstPackage(store);
        assertTrue(text(store, R.id.txt_protocol_number).contains("PRT-2026-0002"));
    }

    /** A service that has no tabs opens its product list with the number and no packages. */
    @Test
    public void openServiceWithoutTabs() throws Exception {
        // A service reply whose tabs array is empty.
        server.answer("GET", "/rest/prepaid/mcms/1/{msisdn}/7", 200, "{\"msisdn\":\"" + MSISDN + "\",\"title\":\"Internet\",\"tabs\":[]}");
        Hawk.put(ConfigurationModel.KEY_CONFIG_MODEL, new ConfigurationModel());
        Activity host = host();
        MOPMultiRecargaMultiServicoFacade.with(host).setMsisdn(MSISDN).setActivity(host).build().call();
        var store = open(com.bellalio.mcms.home.HomeActivity.class, next(host));
        ((GridView) store.findViewById(R.id.grid_product_list)).performItemClick(null, 0, 0);
        // The group grid disappearing means the product screen has replaced the store's home.
        waitUntil(() -> store.findViewById(R.id.grid_product_list) == null);
        assertEquals(MSISDN, text(store, R.id.txt_phone));
        // With no tabs, no package list is built, but the number is still shown.
        assertNull(store.findViewById(R.id.lst_products));
    }

    /** The store turned (recreated) on its home and on a product list keeps the screen shown. */
    @Test
    public void storeKeepsScreenWhenTurned() throws Exception {
        Hawk.put(ConfigurationModel.KEY_CONFIG_MODEL, new ConfigurationModel());
        Activity host = host();
        MOPMultiRecargaMultiServicoFacade.with(host).setMsisdn(MSISDN).setActivity(host).build().call();
        // The controller is kept so the store can be recreated, as when the device turns.
        var store = Robolectric.buildActivity(com.bellalio.mcms.home.HomeActivity.class, next(host)).setup();
        // After the first recreate, the home's grid must still have items.
        store.recreate();
        GridView grid = store.get().findViewById(R.id.grid_product_list);
        assertTrue("home lost its items", grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        grid.performItemClick(null, 0, 0);
        waitUntil(() -> store.get().findViewById(R.id.lst_products) != null);
        // The second recreate happens on the product list, which must survive without the home's
        // grid coming back.
        store.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("product list lost", store.get().findViewById(R.id.lst_products));
        assertNull(store.get().findViewById(R.id.grid_product_list));
    }

    /** The prepaid home's recharge entry, a value from the stand-in, "other number" opened and another number typed, saved card, CVV, summary, success. */
    @Test
    public void rechargeByCreditCard() throws Exception {
        var home = openHome();
        ScreenTexts.assertGood(home);
        GridView grid = home.findViewById(R.id.gridview_recharge_values);
        // Child 3 must be the R$ 100 value.
        View value = grid.getChildAt(3);
        assertTrue("R$ 100 not in the grid", value != null && ScreenTexts.texts(value).contains("R$ 100"));
        // With immediate true, ancestors scroll the cell into view at once, and
        // getGlobalVisibleRect confirms it is on screen.
        value.requestRectangleOnScreen(new Rect(0, 0, value.getWidth(), value.getHeight()), true);
        assertTrue("R$ 100 out of sight", value.getGlobalVisibleRect(new Rect()));
        // Passes the cell itself with position and id 3, so R$ 100 is the value chosen.
        grid.performItemClick(value, 3, 3);
        var choose = open(ChooseNumberToRechargeActivity.class, home);
        View other = choose.findViewById(R.id.textview_other_numbers);
        assertFalse(text(choose, R.id.textview_other_numbers).isEmpty());
        while (!other.hasOnClickListeners()) other = (View) other.getParent();
        other.performClick();
        // Idles so the other-number field is shown before it is typed into.
        shadowOf(Looper.getMainLooper()).idle();
        type(choose, R.id.edittext_phone_number, OTHER);
        assertTrue(ScreenTexts.assertGood(choose).contains("Continuar"));
        choose.findViewById(R.id.linearlayout_continue).performClick();
        var summary = open(RechargeSummaryActivity.class, choose);
        assertTrue(text(summary, R.id.edittext_recharge_value).contains("100"));
        ScreenTexts.assertGood(summary);
        assertEquals(OTHER, text(summary, R.id.edittext_phone_number).replaceAll("\\D", ""));
        type(summary, R.id.edittext_cvv, "123");
        summary.findViewById(R.id.button_submit).performClick();
        var success = open(RechargeSuccessActivity.class, next(summary));
        // The recharge is posted under the own number's path, while the body names the other
        // number as the one recharged.
        String body = server.last("/recharge/1/" + MSISDN).body();
        // The body carries value 100, the CVV typed on the summary and the other number.
        assertTrue(body, body.contains("\"value\":\"100\"") && body.contains("\"cvv\":\"123\"") && body.contains(OTHER));
        assertTrue(text(success, R.id.textview_recharge_value).contains("100"));
        ScreenTexts.assertGood(success);
        assertEquals(OTHER, text(success, R.id.textview_msisdn).replaceAll("\\D", ""));
    }
}
