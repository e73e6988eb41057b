package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.automaticdebit.MOIAutomaticDebitActivity;
import br.com.bellalio.minhaoi.module.internal.MOIInternalRowsV2Activity;
import br.com.bellalio.minhaoi.rows.model.RowParameter;
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.orhanobut.hawk.Hawk;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import start.AppStart;
import start.ScreenTexts;
import stubs.server.StandInServer;

/** Bills and payments: each job opens from its row target and works against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BillingJobsTest {

    /**
     * Static but reassigned in every setUp; the static helpers read it, and waitUntil uses it to
     * list the requests on a timeout.
     */
    private static StandInServer server;
    /**
     * A blank AppCompatActivity from which row targets and rows screens are started.
     */
    private Activity host;

    @Before
    public void setUp() {
        server = AppStart.prepare(RuntimeEnvironment.getApplication());
        // Reset in every setUp, before any screen opens, so each test begins from the server's
        // reset state.
        server.reset();
        Hawk.put("MINHAOI_USER_TOKEN", "TOKEN stand-in-user-token");
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        AppStart.endProcess();
    }

    /** Taps a row with this target, as a rows screen does, and builds the screen it opens. */
    private Activity open(String target, String... keyValues) throws Exception {
        // Arguments come in pairs of key then value: ("billingId", "B-1", "status", "INACTIVE")
        // builds two parameters. An odd count makes the last key read past the array and throw.
        ArrayList<RowParameter> params = new ArrayList<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.add(new RowParameter(keyValues[i], keyValues[i + 1]));
        }
        RowTargetUtil.simpleTargetAction(host, target, params);
        return next(host);
    }

    /** Builds the screen that this one starts next. */
    private static Activity next(Activity from) throws Exception {
        // Waits up to 8 seconds for the Intent this activity started; a null result fails the
        // test, naming the source activity.
        Intent next = AppStart.waitForNext(from, Duration.ofSeconds(8));
        assertNotNull("nothing started from " + from, next);
        // Builds the class named in the Intent's component with the Intent itself, so the screen
        // gets its extras; setup then takes it from create through resume.
        return Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
    }

    /** A rows screen loaded from the stand-in, as the home's tabs and https targets open them. */
    private Activity rows(String path) throws Exception {
        // Points the screen at the server's base URL plus path, so its rows come from
        // StandInServer.
        MOIInternalRowsV2Activity.start(host, "Contas", server.baseUrl() + path);
        Activity a = next(host);
        // The screen counts as loaded once "R$ 129,90" shows, so the server's answer for the path
        // must hold that amount.
        waitUntil(() -> shows(a, "R$ 129,90"));
        return a;
    }

    private static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // A 10-second deadline measured on nanoTime, which wall-clock changes do not move.
        long end = System.nanoTime() + Duration.ofSeconds(10).toNanos();
        while (!condition.getAsBoolean()) {
            assertTrue("timed out; requests: " + server.requests(), System.nanoTime() < end);
            // Each round runs the main looper's tasks due within 100 ms of Robolectric's clock,
            // then sleeps 30 ms of real time so background threads can post their results.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
        }
    }

    /** The first shown view with this text, depth first. */
    private static View find(View v, String text) {
        // Buttons and EditTexts are TextViews too, and matching is by contains, so "129,90" finds
        // "R$ 129,90". Views that are not shown never match, though a hidden group's children are
        // still walked.
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().contains(text)) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean shows(Activity a, String text) {
        // Starting at the decor view covers the whole window, action bar included.
        return find(a.getWindow().getDecorView(), text) != null;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void confirmDialog() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    private static String clip(Activity a) {
        // Reads the first item of the primary clip; if nothing was copied, this throws and the
        // test fails.
        return a.getSystemService(ClipboardManager.class).getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void barcodeOfTheChosenBillIsShownAndCopied() throws Exception {
        Activity bills = rows("/rest/rows/home/billings");
        bills.findViewById(R.id.row_billing_summary_more_details).performClick();
        Activity a = next(bills);
        // The barcode is shown split by hyphens; the copy checked below must be the same 16 digits
        // without them.
        assertTrue(shows(a, "23790-0000-1111-129"));
        assertTrue(shows(a, "A vencer"));
        a.findViewById(R.id.copyButton).performClick();
        assertEquals("2379000001111129", clip(a));
    }

    @Test
    public void pixCodeOfTheBillIsShownAndCopied() throws Exception {
        Activity bills = rows("/rest/rows/home/billings");
        ScreenTexts.says(bills, R.id.btn_pay_with_pix);
        bills.findViewById(R.id.btn_pay_with_pix).performClick();
        Activity a = next(bills);
        assertTrue(shows(a, "00020126pix-stand-in"));
        assertTrue(ScreenTexts.assertGood(a).contains("Copiar código PIX"));
        ScreenTexts.says(a, R.id.text_view_pay_with_pix_label, R.id.tv_step_01, R.id.tv_step_02, R.id.tv_step_03);
        a.findViewById(R.id.copyButton).performClick();
        assertEquals("00020126pix-stand-in", clip(a));
    }

    @Test
    public void creditCardFormOpensAndItsSuccessIsLogged() throws Exception {
        // The bill id and date given here reappear in the form's URL and in the log path awaited
        // below.
        Activity a = open("native://payWithCreditCard", "productGuid", "prod-1", "productName", "Celular",
                "billingId", "B-1", "date", "2026-12-10");
        WebView web = a.findViewById(R.id.billing_credit_card_web_view);
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://example.invalid/pay/B-1", shadowOf(web).getLastLoadedUrl());
        // Hands the WebView's client the success URL as if the form had navigated there, with id
        // 77, which the success log must carry.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.invalid/billing/card/credit/success?id=77");
        assertTrue(shows(next(a), "20240000000003"));
        // the form's other log of this bill may come before or after it: wait for the success's, which carries the id
        waitUntil(() -> server.requests().stream().anyMatch(r -> r.path().equals("/rest/billing/card/log/prod-1/B-1/2026-12-10")
                && r.body().contains("77")));
    }

    @Test
    public void fiberCardFormOpensForTheClient() throws Exception {
        Activity a = open("native://updateCreditCardFibra", "productName", "Fibra", "clientNumber", "C-9", "idBundle", "BD-1");
        WebView web = a.findViewById(R.id.billing_fiber_credit_card_web_view);
        waitUntil(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertEquals("https://example.invalid/card/C-9", shadowOf(web).getLastLoadedUrl());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://example.invalid/update/credit/card/success");
        // Only the next screen's class name is checked, and only for "Success".
        assertTrue(next(a).getClass().getSimpleName().contains("Success"));
    }

    @Test
    public void automaticDebitSendsTheBankDataAndRefusesAnEmptyAccount() throws Exception {
        Activity a = open("native://automaticdebit", "billingId", "B-1", "status", "UNREGISTERED",
                "productName", "Plano", "terminal", "21987654321");
        Spinner banks = a.findViewById(R.id.banksSpinner);
        // A null adapter, or one with at most one item, keeps the wait going.
        waitUntil(() -> banks.getAdapter() != null && banks.getAdapter().getCount() > 1);
        banks.setSelection(0);
        // A Spinner reports a selection through a posted callback, so idling runs it before the
        // fields are typed.
        shadowOf(Looper.getMainLooper()).idle();
        type(a, R.id.AgencyEditText, "1234");
        // With bank and agency set, an empty account keeps Activate disabled, and a non-empty one
        // enables it.
        type(a, R.id.AccountEditText, "");
        assertFalse(a.findViewById(R.id.ActivateButton).isEnabled());
        type(a, R.id.AccountEditText, "56789");
        assertTrue(a.findViewById(R.id.ActivateButton).isEnabled());
        a.findViewById(R.id.ActivateButton).performClick();
        // Activate opens a confirmation dialog, and its positive button carries the request on.
        confirmDialog();
        Activity done = next(a);
        assertTrue(shows(done, "56789"));
        ScreenTexts.assertGood(done);
        // The latest request to this path must carry the typed agency and account and the number
        // of the bank at position 0.
        String body = server.last("/rest/minhaoi/v2/automaticdebit").body();
        assertTrue(body, body.contains("\"agency\":\"1234\"") && body.contains("\"accountNumber\":\"56789\"")
                && body.contains("\"bankNumber\":\"001\""));
    }

    /** A rotation after the bank data is typed: the list comes back on its "BANCO" hint and Confirm waits for a real bank. */
    @Test
    public void automaticDebitAfterARotationWaitsForARealBank() throws Exception {
        ArrayList<RowParameter> params = new ArrayList<>();
        params.add(new RowParameter("billingId", "B-1"));
        params.add(new RowParameter("status", "UNREGISTERED"));
        params.add(new RowParameter("productName", "Plano"));
        params.add(new RowParameter("terminal", "21987654321"));
        RowTargetUtil.simpleTargetAction(host, "native://automaticdebit", params);
        // Kept as an ActivityController, built from the Intent the host started, so the screen can
        // be recreated below.
        ActivityController<MOIAutomaticDebitActivity> screen =
                Robolectric.buildActivity(MOIAutomaticDebitActivity.class, AppStart.waitForNext(host, Duration.ofSeconds(8))).setup();
        Spinner banks = screen.get().findViewById(R.id.banksSpinner);
        waitUntil(() -> banks.getAdapter() != null && banks.getAdapter().getCount() > 1);
        banks.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        type(screen.get(), R.id.AgencyEditText, "1234");
        type(screen.get(), R.id.AccountEditText, "56789");
        assertTrue(screen.get().findViewById(R.id.ActivateButton).isEnabled());
        // recreate rebuilds the activity as a rotation does, so the new instance and its views
        // must be looked up again.
        Activity a = screen.recreate().get();
        Spinner again = a.findViewById(R.id.banksSpinner);
        waitUntil(() -> again.getAdapter() != null && again.getAdapter().getCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("56789", ((EditText) a.findViewById(R.id.AccountEditText)).getText().toString());
        assertFalse(a.findViewById(R.id.ActivateButton).isEnabled());
    }

    @Test
    public void onlineBillIsTurnedOnWithTheEmailGiven() throws Exception {
        Activity a = open("native://onlinebilling", "billingId", "B-1", "productName", "Celular",
                "productMsisdn", "21987654321", "status", "INACTIVE");
        ScreenTexts.assertGood(a);
        ScreenTexts.says(a, R.id.billing_online_detail_terms_checkbox);
        type(a, R.id.billing_online_detail_email_edittext, "eu@example.com");
        type(a, R.id.billing_online_detail_msisdn_ddd_edittext, "21");
        type(a, R.id.billing_online_detail_msisdn_phone_edittext, "987654321");
        ((CheckBox) a.findViewById(R.id.billing_online_detail_terms_checkbox)).setChecked(true);
        // The email, both phone fields and the terms box are all set before proceeding.
        a.findViewById(R.id.billing_online_detail_proceed_btn).performClick();
        Activity info = next(a);
        assertTrue(ScreenTexts.assertGood(info.getWindow().getDecorView()).contains(info.getString(R.string.billing_online_info_activate_btn)));
        info.findViewById(R.id.billing_online_info_activate_btn).performClick();
        // Activating from the info screen leads to a screen that must show this number.
        assertTrue(shows(next(info), "20240000000006"));
        // The join request must carry the email typed on the first screen.
        assertTrue(server.last("/rest/onlinebilling/join").body().contains("eu@example.com"));
    }

    @Test
    public void chosenDueDateIsSentAndShownOnSuccess() throws Exception {
        Activity a = open("native://changeduedate", "productId", "prod-1");
        Spinner days = a.findViewById(R.id.due_date_spinner);
        // Needs more than two items because position 2 is chosen next.
        waitUntil(() -> days.getCount() > 2);
        days.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.findViewById(R.id.due_date_save_btn).isEnabled());
        ScreenTexts.assertGood(a);
        a.findViewById(R.id.due_date_save_btn).performClick();
        confirmDialog();
        Activity done = next(a);
        // The day is the chosen item's text with every non-digit removed. An item "Dia 15" gives
        // "15", which must appear as newDueDate in the request and on the success screen.
        String day = days.getItemAtPosition(2).toString().replaceAll("\\D", "");
        assertTrue(server.last("/detail/changeduedate").body().contains("\"newDueDate\":\"" + day + "\""));
        assertTrue(shows(done, day));
    }

    @Test
    public void contestationAnswersAreListedAndOpened() throws Exception {
        Activity a = open("native://contestation", "productGuid", "prod-1");
        waitUntil(() -> shows(a, "Posso contestar"));
        // The contestation request's path must name the product guid given to the target.
        assertTrue(server.last("/contestation").path().contains("prod-1"));
        ((View) find(a.getWindow().getDecorView(), "Posso contestar").getParent()).performClick();
        assertTrue(shows(next(a), "Sim, pelo app"));
    }

    @Test
    public void blockedLineIsUnblockedAndItsBillCanBePaid() throws Exception {
        Activity a = open("native://trustedunblockbillings");
        // findViewById gives null until the blocked item is shown, so this waits for the list to
        // load.
        waitUntil(() -> a.findViewById(R.id.item_blocked_unblock) != null);
        ScreenTexts.assertGood(a);
        a.findViewById(R.id.item_blocked_details).performClick();
        waitUntil(() -> a.findViewById(R.id.item_billing_pay) != null);
        a.findViewById(R.id.item_billing_pay).performClick();
        Activity choose = next(a);
        ScreenTexts.assertGood(choose);
        choose.findViewById(R.id.btn_pay_with_pix).performClick();
        assertTrue(shows(next(choose), "00020126pix-B-1"));
        // The first screen is still alive after the payment screens, so the unblock is started
        // from it. No parameter was passed to the target, so prod-1 in the request comes from what
        // the server listed.
        a.findViewById(R.id.item_blocked_unblock).performClick();
        confirmDialog();
        Activity done = next(a);
        assertTrue(shows(done, "20240000000002"));
        ScreenTexts.assertGood(done);
        ScreenTexts.says(done, R.id.product_unblock_success_result_title);
        assertTrue(server.last("/rest/trusted-unblock").body().contains("prod-1"));
    }
}
