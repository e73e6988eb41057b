/*
 * Drives the app from its splash screen through quick access, the web login and the pre-home's
 * confirmations under Robolectric, with the StandInServer returned by AppStart.prepare answering
 * every HTTP call. Tests reach each screen by following the intents the previous one starts: next
 * waits for that intent and checks its class name, open builds the activity it names, follow
 * chains both, and start begins every chain at a fresh SplashActivity. A test shapes the server's
 * replies with set or answer before opening the screen that makes the call. After each test the
 * main looper is idled, the server reset and AppStart.endProcess called, in that order.
 */
package jobs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.api.HandleUrlActivity;
import br.com.bellalio.minhaoi.module.hub.MinhaOiHubCorruptedActivity;
import br.com.bellalio.minhaoi.module.quickaccess.hub.MOIQuickAccessHubActivity;
import br.com.bellalio.minhaoi.module.splash.SplashActivity;
import br.com.bellalio.oi.shared.url.UrlConst;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.Status;
import com.google.android.material.navigation.NavigationView;
import com.orhanobut.hawk.Hawk;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import start.AppStart;
import start.ScreenTexts;
import stubs.server.StandInServer;

/** Launch notices, quick access, login and the pre-home's confirmations, from the start with the stand-in answering. */
@RunWith(RobolectricTestRunner.class)
public class QuickAccessLoginJobsTest {

    /**
     * Robolectric's application, shared by all tests to read string resources, grant permissions,
     * send broadcasts and change the debuggable flag.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Assigned anew before each test and reset after it, so replies overridden in one test do not
     * carry into the next.
     */
    private StandInServer server;

    @Before
    public void standIn() {
        // Runs before any activity is built, because start opens SplashActivity, which immediately
        // calls the server this returns.
        server = AppStart.prepare(app);
    }

    @After
    public void endProcess() {
        shadowOf(Looper.getMainLooper()).idle(); // re-arms butterknife's click debounce
        // Runs after the looper has drained, so callbacks still queued by the finished test run
        // against this test's replies before they are reset.
        server.reset();
        AppStart.endProcess();
    }

    private Activity open(Intent i) throws Exception {
        // The activity class comes from the intent's component by reflection, so the intent must
        // be explicit: an implicit one has a null component and fails here, which is why deep
        // links go through AppStart.resolve first. asSubclass throws when the named class is not
        // an Activity. setup takes the activity through create, start and resume, so its first
        // server calls are already queued when it returns.
        return Robolectric.buildActivity(Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class), i).setup().get();
    }

    /** Runs the looper until `from` starts a screen and checks which. */
    private static Intent next(Activity from, String screen) throws Exception {
        // The intent is null when nothing starts within 10 seconds, and the assertion catches that
        // case too. Matching on "." plus the simple name keeps screens with similar names apart:
        // "x.MOIHomeActivity" does not end with ".HomeActivity", so asking for HomeActivity would
        // fail.
        Intent next = AppStart.waitForNext(from, Duration.ofSeconds(10));
        assertTrue(screen + ": " + next, next != null && next.getComponent().getClassName().endsWith("." + screen));
        return next;
    }

    private Activity follow(Activity from, String screen) throws Exception {
        return open(next(from, screen));
    }

    private Activity start(String screen) throws Exception {
        // Every flow begins at a fresh splash, and the first screen the splash launches must be
        // the one asked for.
        return follow(Robolectric.buildActivity(SplashActivity.class).setup().get(), screen);
    }

    /** The hub's login opens the web login in a custom tab, whose page sends the code back on the return link. */
    private Intent login(String answer, String screen) throws Exception {
        // answer is passed to server.set("line", …) and picks the kind of account the login
        // returns; screen is where that account should land.
        return next(webLogin(answer), screen);
    }

    /** The login screen that the deep link opens (it asks the server for the account). */
    private Activity webLogin(String answer) throws Exception {
        // Set before the hub opens, because the account lookup runs after the return link arrives,
        // when it is too late to change the reply.
        server.set("line", answer);
        Activity hub = start("MOIQuickAccessHubActivity");
        hub.findViewById(R.id.moi_quick_access_login_btn).performClick();
        // The login button starts a view intent for the custom tab; its data string is the page
        // the tab would load.
        String page = AppStart.waitForNext(hub, Duration.ofSeconds(10)).getDataString();
        assertTrue(page, page.endsWith("/stand-in/login"));
        // The page is fetched over real HTTP, standing in for the browser, so the server's actual
        // redirect is used rather than a URL built inside the test.
        HttpURLConnection tab = (HttpURLConnection) new URL(page).openConnection();
        // Redirects are not followed, so the 302 is kept and its Location header, the app's return
        // link with the code, can be read.
        tab.setInstanceFollowRedirects(false);
        assertEquals(302, tab.getResponseCode());
        // The BROWSABLE category makes resolution match the deep-link filters the same way a link
        // opened from a browser does.
        Intent link = AppStart.resolve(new Intent(Intent.ACTION_VIEW, Uri.parse(tab.getHeaderField("Location"))).addCategory(Intent.CATEGORY_BROWSABLE));
        // The return link must reach HandleUrlActivity, which then starts LoginActivity.
        assertEquals(HandleUrlActivity.class.getName(), link.getComponent().getClassName());
        return follow(open(link), "LoginActivity");
    }

    /** The pre-home lists the ways to confirm; picking one opens it. */
    private Activity preHomeAuth(int way) throws Exception {
        // The "prehome" account makes the login land on MOIHomePreActivity, which must show the
        // confirmation subtitle before a way is picked.
        Activity pre = open(login("prehome", "MOIHomePreActivity"));
        assertTrue(shows(pre, "Confirme seu número"));
        ScreenTexts.assertGood(pre.getWindow().getDecorView());
        Spinner ways = pre.findViewById(R.id.moi_home_pre_with_product_choose_auth_spinner);
        // The listener is called directly, with a null view and the position doubling as the id.
        // The tests pass 1 for SMS, 2 for the fixed line, 3 for the invoice and 5 for the serial
        // number, so these positions follow the spinner's order.
        ways.getOnItemSelectedListener().onItemSelected(ways, null, way, way);
        return follow(pre, "MOIHomePreAuthActivity");
    }

    /**
     * Depth-first, parent before children: a TextView or any subclass of it (Button, EditText)
     * whose text contains the substring is returned, otherwise the first match among the children
     * in order, otherwise null.
     */
    private static TextView find(View v, String text) {
        TextView t = v instanceof TextView && ((TextView) v).getText().toString().contains(text) ? (TextView) v : null;
        // The loop stops at the first child subtree that yields a match, so later siblings are
        // never searched.
        for (int i = 0; t == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            t = find(((ViewGroup) v).getChildAt(i), text);
        }
        return t;
    }

    /** Runs the looper until the screen or its latest dialog shows the text. */
    private static boolean shows(Activity a, String text) throws InterruptedException {
        // Up to 300 rounds, each advancing looper time by 100 ms and sleeping 50 ms of real time,
        // which is about 30 s of simulated time and at least 15 s of wall time before the method
        // gives up with false.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // && binds tighter than ||, so the dialog is searched only when one exists; the
            // screen's own views are always checked first.
            if (find(a.getWindow().getDecorView(), text) != null || ShadowDialog.getLatestDialog() != null
                    && find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text) != null) {
                return true;
            }
            // The real sleep lets background threads finish network replies whose results are then
            // posted to the looper idled in the next round.
            Thread.sleep(50);
        }
        return false;
    }

    private static String store(Activity a) throws InterruptedException {
        return AppStart.waitForNext(a, Duration.ofSeconds(10)).getDataString();
    }

    /** No session: the hub, with the server's quick access map. */
    @Test
    public void noSessionOpensHub() throws Exception {
        Activity hub = start("MOIQuickAccessHubActivity");
        // The title must match exactly, not just contain the text, unlike the checks that use
        // shows.
        assertEquals("Acesso rápido", ((TextView) hub.findViewById(R.id.moi_quick_access_list_title)).getText().toString());
        List<String> texts = ScreenTexts.assertGood(hub);
        assertTrue(texts.toString(), texts.contains("Entrar") && texts.contains("Ver mais"));
        ScreenTexts.says(hub, R.id.moi_quick_access_login_title, R.id.moi_quick_access_login_desc);
    }

    /**
     * In a debug build: a long press on login lists the server types; CUSTOM asks the address (prefilled with
     * the current one), refuses an empty one, stores the one given, and the app starts over on it.
     */
    @Test
    public void serverSwitchStoresCustomServer() throws Exception {
        // The flag is set before the hub is built, so the hub already sees a debuggable build when
        // it sets up the long press.
        app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        Activity hub = start("MOIQuickAccessHubActivity");
        hub.findViewById(R.id.moi_quick_access_login_btn).performLongClick();
        // "HOMOLOG2" is one of the listed server types; seeing it means the list dialog is up.
        assertTrue(shows(hub, "HOMOLOG2"));
        MaterialDialog servers = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The list must hold every SharedServerType, in declaration order, rendered as the enum's
        // toString values.
        assertEquals(Arrays.toString(UrlConst.SharedServerType.values()), servers.getItems().toString());
        pick(servers, "CUSTOM");
        assertTrue(shows(hub, "URL customizada"));
        MaterialDialog input = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The input starts filled with the address the app uses now, which is this test's server.
        assertEquals(server.baseUrl(), input.getInputEditText().getText().toString());
        // An empty address must be refused with a toast, and no new screen may start within the
        // following second.
        input.getInputEditText().setText("");
        input.getActionButton(DialogAction.POSITIVE).performClick();
        assertEquals("Servidor vazio. Atualização não executada.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(null, AppStart.waitForNext(hub, Duration.ofSeconds(1)));
        // A second server is started so the switch can be seen in which server receives the
        // restarted app's requests; finally stops it even when an assertion fails.
        StandInServer custom = StandInServer.start(0);
        try {
            hub.findViewById(R.id.moi_quick_access_login_btn).performLongClick();
            assertTrue(shows(hub, "HOMOLOG2"));
            pick((MaterialDialog) ShadowDialog.getLatestDialog(), "CUSTOM");
            input = (MaterialDialog) ShadowDialog.getLatestDialog();
            input.getInputEditText().setText(custom.baseUrl());
            input.getActionButton(DialogAction.POSITIVE).performClick();
            // The choice is stored in Hawk as the CUSTOM type plus the typed address, under these
            // two keys.
            assertEquals(UrlConst.SharedServerType.CUSTOM, Hawk.get("APP_SERVER_URL_TYPE"));
            assertEquals(custom.baseUrl(), Hawk.get("APP_SERVER_CUSTOM_URL"));
            // After storing, the hub starts the splash again; following it to the hub proves the
            // restart completes.
            follow(open(next(hub, "SplashActivity")), "MOIQuickAccessHubActivity");
            // The restarted app's verification call reached the new server, so the stored address
            // is the one in use.
            assertTrue(custom.requests().toString(), custom.last("/rest/verification") != null);
        } finally {
            custom.stop();
        }
    }

    /** Taps the list item of the dialog that shows the text. */
    private static void pick(MaterialDialog list, String text) {
        // The matched text is usually a TextView inside the row, so the code climbs to the nearest
        // ancestor that has a click listener. When no text matches, item is null and the loop
        // throws at once. When no View ancestor has a listener, the cast fails once getParent
        // leaves the view tree.
        View item = find(list.getWindow().getDecorView(), text);
        while (!item.hasOnClickListeners()) {
            item = (View) item.getParent();
        }
        item.performClick();
    }

    /** The bills card asks the CPF (reCAPTCHA), then lists the product's open bills. */
    @Test
    @Config(qualifiers = "w360dp-h740dp") // a phone's height: the bills list gets the room below the screen's hidden notices
    public void cpfUnlocksOpenBills() throws Exception {
        Activity hub = start("MOIQuickAccessHubActivity");
        ((ViewGroup) hub.findViewById(R.id.moi_quick_access_list_recyclerview)).getChildAt(0).performClick();
        Activity auth = follow(hub, "MOIQuickAccessAuthActivity");
        ScreenTexts.assertGood(auth);
        ScreenTexts.says(auth, R.id.moi_quick_access_privacy_policy_text_link);
        // Sign-in stays disabled until the field holds a valid CPF.
        assertTrue(!auth.findViewById(R.id.moi_quick_access_signin_btn).isEnabled());
        ((EditText) auth.findViewById(R.id.moi_quick_access_cpf_edittext)).setText("12345678900");
        assertTrue(!auth.findViewById(R.id.moi_quick_access_signin_btn).isEnabled());
        ((EditText) auth.findViewById(R.id.moi_quick_access_cpf_edittext)).setText("12345678909");
        auth.findViewById(R.id.moi_quick_access_signin_btn).performClick();
        Activity bills = follow(auth, "QuickAccessBarCodeActivity");
        Spinner products = bills.findViewById(R.id.productSpinner);
        assertTrue(products.getAdapter().getCount() > 0);
        ScreenTexts.assertGood(bills.getWindow().getDecorView()); // the products listed, none picked: no error
        // The barcode request must carry the reCAPTCHA result in X-MIP-Authorization, prefixed
        // "RECAPTCHA".
        assertEquals("RECAPTCHA stand-in-login", server.last("barcode").header("X-MIP-Authorization"));
        // The accepted CPF is kept in Hawk under QUICK_ACCESS_CPF_REGISTERED.
        assertEquals("12345678909", Hawk.get("QUICK_ACCESS_CPF_REGISTERED"));
        products.setSelection(0);
        // The listener is also called directly, so the product pick is handled now and not left to
        // the spinner's own dispatch of setSelection.
        products.getOnItemSelectedListener().onItemSelected(products, null, 0, 0);
        assertTrue(shows(bills, "Contas do produto prod-1"));
        RecyclerView list = bills.findViewById(R.id.recyclerview);
        // Polls until the adapter holds at least 3 items (header, one or more bills, footer), with
        // the same 300-round limit as shows.
        for (int i = 0; i < 300 && (list.getAdapter() == null || list.getAdapter().getItemCount() < 3); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // header, the bills, footer: the bills come after the header
            Thread.sleep(50);
        }
        // Position 1 is the first bill after the header; scrolling lays its row out so the amount
        // is in the view tree.
        list.scrollToPosition(1);
        assertTrue(shows(bills, "R$ 129,90"));
        ScreenTexts.assertGood(bills);
    }

    /** The code goes to the server; a full account lands on the home. */
    @Test
    public void loginByDeepLinkOpensHome() throws Exception {
        Activity web = webLogin("postpaid");
        ScreenTexts.assertGood(web.getWindow().getDecorView());
        next(web, "MOIHomeActivity");
        // The code from the return link reaches the config call in X-MIP-Authorization, prefixed
        // "NAM".
        assertEquals("NAM stand-in-code", server.last("/7/config").header("X-MIP-Authorization"));
        // The token the server returns is stored under MINHAOI_USER_TOKEN with its "TOKEN" prefix.
        assertEquals("TOKEN stand-in-user-token", Hawk.get("MINHAOI_USER_TOKEN"));
    }

    /** A refused login (409, detail 1001) shows the server's notice and a way to reset the password. */
    @Test
    public void refusedLoginShowsNotice() throws Exception {
        // Only the config call is overridden; the 409 body's errorDetail description is the text
        // the warn screen must show.
        server.answer("GET", "/rest/minhaoi/7/config", 409, "{\"errorDetail\":{\"code\":\"1001\",\"description\":\"Sua senha expirou.\"}}");
        Activity warn = open(login("postpaid", "MOILoginWarnActivity"));
        List<String> shown = ScreenTexts.assertGood(warn.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(List.of("Sua senha expirou.", app.getString(R.string.moi_login_warn_top_btn))));
    }

    /** The mobile network (HE) does not identify the line after "Já desliguei o Wi-Fi": the dialog says so. */
    @Test
    public void preHomeLineNotIdentifiedByTheMobileNetwork() throws Exception {
        // A pre-home reply with no positivation types and heEnabled true, wifiEnabled false, so
        // the screen offers the turn-off-Wi-Fi button.
        server.answer("GET", "/rest/pre-home/products", 200, "{\"title\":\"Bem-vindo\",\"subtitle\":\"Confirme seu número\",\"userName\":\"${var.name}\","
                + "\"jwt\":\"stand-in-jwt\",\"apps\":[],\"positivationTypes\":[],\"wifiEnabled\":false,\"heEnabled\":true}");
        // The mobile network's token check is answered 400, the case in which the line is not
        // identified.
        server.answer("POST", "/rest/pre-home/he/validate-token", 400, "{}");
        Activity pre = open(login("prehome", "MOIHomePreActivity"));
        assertTrue(shows(pre, app.getString(R.string.moi_home_pre_with_product_turn_off_wifi_btn_title)));
        pre.findViewById(R.id.moi_home_pre_with_product_button).performClick();
        assertTrue(shows(pre, app.getString(R.string.moi_home_pre_with_product_message_error_identify_number_message)));
    }

    /** A line without products sees more apps than fit: scrolled, each cell still shows its own app. */
    @Test
    public void preHomeAppsKeepTheirNamesWhenScrolled() throws Exception {
        // Config reports PRE_HOME_NO_PRODUCT, so the pre-home shows the screen without products
        // and its app grid.
        server.answer("GET", "/rest/minhaoi/7/config", 200, "{\"configs\":{\"key\":\"${var.msisdn}\",\"preHome\":\"PRE_HOME_NO_PRODUCT\"}}");
        StringBuilder apps = new StringBuilder();
        // Builds 60 app entries: the one at position p (from 0) has appId p+1 and name "App p+1".
        // A comma is put before every entry except the first.
        for (int i = 1; i <= 60; i++) {
            apps.append(i > 1 ? "," : "").append("{\"appId\":\"").append(i).append("\",\"appName\":\"App ").append(i).append("\",\"icon\":\"FAQ\"}");
        }
        server.answer("GET", "/rest/pre-home/no-products", 200, "{\"title\":\"Bem-vindo\",\"subtitle\":\"Você ainda não tem produtos\",\"userName\":\"${var.name}\",\"apps\":[" + apps + "]}");
        Activity pre = open(login("prehome", "MOIHomePreActivity"));
        assertTrue(shows(pre, "App 1"));
        GridView grid = pre.findViewById(R.id.moi_home_pre_without_product_apps_gridview);
        // Scrolls by one and a half grid heights so cells are recycled; the screen must then bind
        // each reused cell to its new position.
        grid.scrollListBy(grid.getHeight() * 3 / 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(grid.getFirstVisiblePosition() > 0);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(R.id.moi_home_pre_app_button_title_textview);
            // Child i shows the app at position first+i, named "App first+i+1": with first visible
            // position 12, child 0 must read "App 13".
            assertEquals("App " + (grid.getFirstVisiblePosition() + i + 1), name.getText().toString());
        }
    }

    /** Signing out (pre-home menu) ends the session and starts over. */
    @Test
    public void signOutStartsOver() throws Exception {
        Activity pre = open(login("prehome", "MOIHomePreActivity"));
        ((NavigationView.OnNavigationItemSelectedListener) pre).onNavigationItemSelected(
                ((NavigationView) pre.findViewById(R.id.nav_view)).getMenu().findItem(R.id.moi_nav_logout));
        // The first launched intent opens the logout page and the second restarts at the splash,
        // in that order; the token must then be gone from Hawk.
        assertTrue(AppStart.waitForNext(pre, Duration.ofSeconds(10)).getDataString().endsWith("/stand-in/logout"));
        assertEquals(SplashActivity.class.getName(), AppStart.waitForNext(pre, Duration.ofSeconds(10)).getComponent().getClassName());
        assertEquals(null, Hawk.get("MINHAOI_USER_TOKEN"));
    }

    /** The home's rows answer 401: the session-expired dialog's button ends the session and the link opens the hub. */
    @Test
    public void expiredSessionReturnsToHub() throws Exception {
        // A stored token makes the splash go straight to the home, whose rows call is answered 401
        // below.
        Hawk.put("MINHAOI_USER_TOKEN", "TOKEN stand-in-user-token");
        server.answer("GET", "/rest/rows/home/summary", 401, "{}");
        Activity home = start("MOIHomeActivity");
        assertTrue(shows(home, app.getString(R.string.mop_dialog_session_expired_message)));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Intent link = AppStart.waitForNext(home, Duration.ofSeconds(10));
        // Intents that carry no data are skipped. The loop ends at the first intent that has a
        // link, or at null after 10 quiet seconds, in which case resolve gets null.
        while (link != null && link.getData() == null) {
            link = AppStart.waitForNext(home, Duration.ofSeconds(10)); // the dial-interceptor onboarding the home starts over itself
        }
        assertEquals(null, Hawk.get("MINHAOI_USER_TOKEN"));
        // The link is resolved like a deep link and must open the quick access hub.
        Activity hub = open(AppStart.resolve(link));
        assertEquals(MOIQuickAccessHubActivity.class, hub.getClass());
        assertTrue(shows(hub, "Acesso rápido"));
    }

    /** The SMS Retriever reads the code; a wrong one shows the server's error. */
    @Test
    public void smsCodeConfirmsMobileLine() throws Exception {
        Activity auth = preHomeAuth(1);
        assertTrue(ScreenTexts.assertGood(auth.getWindow().getDecorView()).contains(app.getString(R.string.moi_home_pre_auth_sms_send_token_button)));
        auth.findViewById(R.id.moi_home_pre_auth_sms_send_token_button).performClick();
        Activity wait = follow(auth, "MOIHomePreAuthSmsWaitCodeActivity");
        // The broadcast below names this permission as the one receivers must hold, so the app is
        // granted it to receive the broadcast.
        shadowOf(app).grantPermissions(SmsRetriever.SEND_PERMISSION);
        // A successful retrieval carrying a code the test expects the server to reject, so the
        // wait screen must show its error.
        app.sendBroadcast(new Intent(SmsRetriever.SMS_RETRIEVED_ACTION).putExtra(SmsRetriever.EXTRA_STATUS, Status.RESULT_SUCCESS)
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, "Seu código: 000000"), SmsRetriever.SEND_PERMISSION);
        assertTrue(shows(wait, "Código inválido"));
    }

    /** The fixed line's code opens the home. */
    @Test
    public void fixedLineCode() throws Exception {
        Activity auth = preHomeAuth(2);
        assertTrue(ScreenTexts.assertGood(auth.getWindow().getDecorView()).contains(app.getString(R.string.moi_home_pre_auth_fixo_send_token_button)));
        auth.findViewById(R.id.moi_home_pre_auth_fixo_send_token_button).performClick();
        Activity code = follow(auth, "MOIHomePreAuthFixoValidateCodeActivity");
        ScreenTexts.assertGood(code);
        // Continue stays disabled until a code is typed; six digits are then entered.
        assertTrue(!code.findViewById(R.id.moi_home_pre_auth_validate_code_continue_btn).isEnabled());
        ((EditText) code.findViewById(R.id.moi_home_pre_auth_validate_code_code_edittext)).setText("123456");
        code.findViewById(R.id.moi_home_pre_auth_validate_code_continue_btn).performClick();
        next(code, "MOIHomeActivity");
    }

    /** The invoice's code opens the home. */
    @Test
    public void invoiceCode() throws Exception {
        Activity auth = preHomeAuth(3);
        ScreenTexts.assertGood(auth);
        auth.findViewById(R.id.moi_home_pre_auth_validate_code_do_not_received_btn).performClick(); // where the code is: text and picture
        shadowOf(Looper.getMainLooper()).idle(); // the dialog is laid out
        assertTrue(ScreenTexts.assertGood(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(app.getString(R.string.moi_home_pre_auth_invoice_r1_dialog_message)));
        // The help dialog is closed before typing, so the following taps land on the screen and
        // not on the dialog.
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idle(); // re-arms the click debounce
        ((EditText) auth.findViewById(R.id.moi_home_pre_auth_validate_code_code_edittext)).setText("ABCDEF123456");
        auth.findViewById(R.id.moi_home_pre_auth_validate_code_continue_btn).performClick();
        next(auth, "MOIHomeActivity");
        // The validation request names the chosen way as FATURA in its positivationType.
        assertTrue(server.last("validate-token").body().contains("\"positivationType\":\"FATURA\""));
    }

    /** A serial the server refuses (403) gives the blocked result. */
    @Test
    public void fiberSerialBlocked() throws Exception {
        Activity auth = preHomeAuth(5);
        ScreenTexts.assertGood(auth.getWindow().getDecorView());
        assertTrue(!auth.findViewById(R.id.moi_home_pre_auth_validate_serial_number_continue_btn).isEnabled());
        ((EditText) auth.findViewById(R.id.moi_home_pre_auth_validate_serial_number_code_edit_text)).setText("BLOCKED1");
        auth.findViewById(R.id.moi_home_pre_auth_validate_serial_number_continue_btn).performClick();
        Activity blocked = follow(auth, "MOIHomePreAuthBlockedActivity");
        assertTrue(shows(blocked, app.getString(R.string.moi_home_pre_auth_blocked_title)));
    }

    /** The phone password is registered; the result shows the server's text. */
    @Test
    public void uraRegister() throws Exception {
        // The "ura" account lands on the phone-password warning before the form.
        Activity warn = open(login("ura", "MOIUraRegisterWarnActivity"));
        assertTrue(ScreenTexts.assertGood(warn.getWindow().getDecorView()).contains(app.getString(R.string.moi_ura_register_warn_message)));
        warn.findViewById(R.id.mop_ura_register_warn_continue_btn).performClick();
        Activity form = follow(warn, "MOIUraRegisterFormActivity");
        ScreenTexts.assertGood(form);
        assertTrue(!form.findViewById(R.id.moi_ura_register_form_continue_btn).isEnabled());
        ((EditText) form.findViewById(R.id.moi_ura_register_form_password_edittext)).setText("123456");
        ((EditText) form.findViewById(R.id.moi_ura_register_form_confirm_pass_edittext)).setText("123456");
        // Both password fields match and the terms box is checked before continuing.
        form.findViewById(R.id.moi_ura_register_form_terms_checkbox).performClick();
        form.findViewById(R.id.moi_ura_register_form_continue_btn).performClick();
        Activity result = follow(form, "MOIUraRegisterResultActivity");
        assertTrue(shows(result, "Enviamos um e-mail para cliente@example.invalid."));
    }

    /** A fiber-only account gets the fiber app's screen (store). */
    @Test
    public void fiberOnlyGoesToFiberApp() throws Exception {
        Activity fiber = open(login("fiber", "MOIFiberOiEActivity"));
        ScreenTexts.assertGood(fiber);
        fiber.findViewById(R.id.moi_fiber_oi_e_btn_title).performClick();
        // The button opens the store page of a separate app, not this one.
        assertEquals("market://details?id=br.com.oi.minhafibra", store(fiber));
    }

    /** The corrupted-install notice sends the user to the store. */
    @Test
    public void corruptedInstallToStore() throws Exception {
        // The screen's intent comes from its Kotlin companion; the notice is a dialog shown as
        // soon as the activity is set up.
        Activity screen = open(MinhaOiHubCorruptedActivity.Companion.intent(app));
        // The button is found by its text inside the latest dialog; find returns null if the text
        // is missing, and the click then throws.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), app.getString(R.string.moi_hub_corrupted_dialog_play_store)).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), store(screen));
    }

    /** The server's version block opens the update screen (store). */
    @Test
    public void versionBlockedSendsToStore() throws Exception {
        // The server's version check reports this build as blocked, so the splash goes to
        // VersionBlockedActivity.
        server.set("version", "blocked");
        Activity screen = start("VersionBlockedActivity");
        assertTrue(shows(screen, "Versão bloqueada"));
        screen.findViewById(R.id.screenLogin_version_store_button).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), store(screen));
    }

    /** An outage answer (509) opens the notice (WhatsApp assistant). */
    @Test
    public void outageSendsToAssistant() throws Exception {
        // A 509 on the verification call sends the splash to the outage notice.
        server.answer("GET", "/rest/verification", 509, "{}");
        Activity screen = start("MOIQosScreenActivity");
        assertTrue(ScreenTexts.assertGood(screen.getWindow().getDecorView()).contains(app.getString(R.string.moi_qos_message)));
        screen.findViewById(R.id.moi_talk_to_joice_button).performClick();
        // Only the host of the started intent is checked.
        assertEquals("api.whatsapp.com", AppStart.waitForNext(screen, Duration.ofSeconds(10)).getData().getHost());
    }
}
