package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.home.MOPHomeActivity;
import br.com.bellalio.minhaoi.module.api.HandleUrlActivity;
import br.com.bellalio.minhaoi.module.auth.login.LoginActivity;
import br.com.bellalio.minhaoi.module.quickaccess.hub.MOIQuickAccessHubActivity;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.navigation.NavigationView;
import com.orhanobut.hawk.Hawk;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import start.AppStart;
import start.ScreenTexts;
import stubs.server.StandInServer;

/** The prepaid home, opened as the SMS login opens it, and the screens it leads to. */
@RunWith(RobolectricTestRunner.class)
public class PrepaidHomeJobsTest {

    private final StandInServer server = AppStart.server();

    @After
    public void end() {
        AppStart.endProcess();
        server.reset();
    }

    /** A line logged in by SMS (the SMS login stores number and token), home started as the SMS screens start it. */
    private static Activity home() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.prepare(app);
        Hawk.put("MOP_MSISDN", "21987654321");
        Hawk.put("PREFERENCE_HEADER_AUTHORIZATION", "TOKEN stand-in-prepaid-token");
        MOPHomeActivity.startInstanceCallHome(app);
        return open(shadowOf(app).getNextStartedActivity());
    }

    private static Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        AppStart.waitForNext(activity, Duration.ofSeconds(1));
        return activity;
    }

    private static Activity tap(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        return open(AppStart.waitForNext(activity, Duration.ofSeconds(5)));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void j61HomeShowsBalanceBenefitsAndBonus() throws Exception {
        Activity home = home();
        assertEquals("R$ 25,50", text(home, R.id.mop_balance_main_value));
        assertEquals("Seus benefícios", text(home, R.id.mop_benefits_title));
        ScreenTexts.assertGood(home);
        assertTrue(((RecyclerView) home.findViewById(R.id.mop_more_benefits_benefits_recyclerview)).getChildCount() > 0);
        MaterialDialog bonus = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("Ganhe 1GB", bonus.getTitleView().getText().toString());
        assertEquals("Você ganhou 1GB de internet.", bonus.getContentView().getText().toString());
    }

    /** A bonus whose terms text opens the link and never closes it: the link runs to the end of the text. */
    @Test
    public void j61BonusTermsLinkRunsToTheEnd() throws Exception {
        server.answer("GET", "/rest/prepaid/{version}/{msisdn}/home", 200, Files.readString(server.dataDir().resolve("mop-home.json"))
                .replace("\"${var.bonus|false}\"", "true")
                .replace("\"Veja os termos.\"", "\"Veja os <terms>termos\",\"termsUrl\":\"https://example.invalid/termos.pdf\""));
        home();
        Spanned terms = (Spanned) ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.mop_bonus_success_bottom_text)).getText();
        ClickableSpan link = terms.getSpans(0, terms.length(), ClickableSpan.class)[0];
        assertEquals("Veja os termos", terms.toString());
        assertEquals("termos", terms.subSequence(terms.getSpanStart(link), terms.getSpanEnd(link)).toString());
    }

    /** A line whose plan has a single benefit, with nothing to swap it for: the home opens and lists it. */
    @Test
    public void j61HomeWithASingleBenefitListsIt() throws Exception {
        server.answer("GET", "/rest/prepaid/{version}/{msisdn}/home", 200, Files.readString(server.dataDir().resolve("mop-home.json"))
                .replaceAll(",\\s*\\{\"name\":\"(Ligações|SMS)\".*?\"type\":\"\\w+\"}", ""));
        Activity home = home();
        assertEquals("R$ 25,50", text(home, R.id.mop_balance_main_value));
        assertTrue(RowsJobsTest.find(home.getWindow().getDecorView(), "Internet") != null);
    }

    /** The menu's register item goes through the web login's return link to the login; signing out ends the session at the hub. */
    @Test
    public void j61MenuLinksToLoginAndHub() throws Exception {
        Activity home = home();
        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        menu.performIdentifierAction(R.id.nav_register, 0);
        Intent login = AppStart.resolve(AppStart.waitForNext(home, Duration.ofSeconds(5)));
        assertEquals(HandleUrlActivity.class.getName(), login.getComponent().getClassName());
        Activity handler = Robolectric.buildActivity(HandleUrlActivity.class, login).setup().get();
        assertEquals(LoginActivity.class.getName(), AppStart.waitForNext(handler, Duration.ofSeconds(5)).getComponent().getClassName());
        menu.performIdentifierAction(R.id.nav_logout, 0);
        assertEquals(MOIQuickAccessHubActivity.class.getName(), AppStart.resolve(AppStart.waitForNext(home, Duration.ofSeconds(5))).getComponent().getClassName());
        assertEquals(null, Hawk.get("PREFERENCE_HEADER_AUTHORIZATION"));
    }

    @Test
    public void j62SwapSendsTheChosenAmountAndHomeShowsTheNewBalances() throws Exception {
        Activity exchange = tap(home(), R.id.mop_balance_exchange_btn);
        ScreenTexts.assertGood(exchange);
        SeekBar bar = exchange.findViewById(R.id.mop_exchange_seekbar);
        bar.setProgress(bar.getProgress() - 2);
        exchange.findViewById(R.id.mop_exchange_confirm_btn).performClick();
        Intent next = AppStart.waitForNext(exchange, Duration.ofSeconds(5));
        assertTrue(server.last("/exchange").body().contains("\"amount\":200"));
        assertEquals(MOPHomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(MOPHomeActivity.EXTRA_ANIMATE_JACKPOT, false));
        Activity home = open(next);
        AppStart.waitForNext(home, Duration.ofSeconds(2));
        assertEquals("1800,00", text(home, R.id.mop_benefits_value1_amount));
        assertEquals("120,00", text(home, R.id.mop_benefits_value2_amount));
    }

    @Test
    public void j63YourOfferShowsTheCurrentOffer() throws Exception {
        Activity offer = tap(home(), R.id.mop_credit_your_offer_link);
        ScreenTexts.assertGood(offer);
        assertEquals("Pré Mix", text(offer, R.id.mop_your_offer_name));
        assertEquals("Todo dia 10", text(offer, R.id.mop_your_offer_anniversary));
    }

    private static Activity changeOffer() throws Exception {
        Activity home = home();
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.nav_change_plan, 0);
        return open(AppStart.waitForNext(home, Duration.ofSeconds(5)));
    }

    /** Scrolls the view showing text into sight, as a user does, and taps it; returns the screen it opens. */
    private static Activity tapShown(Activity activity, String text) throws Exception {
        View v = RowsJobsTest.find(activity.getWindow().getDecorView(), text);
        assertTrue(text + " not on the screen", v != null);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text + " out of sight", v.getGlobalVisibleRect(new Rect()));
        while (!v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
        return open(AppStart.waitForNext(activity, Duration.ofSeconds(5)));
    }

    @Test
    public void j64OfferChangeShowsTheSuccessScreen() throws Exception {
        Activity detail = tapShown(changeOffer(), "Pague por dia de uso");
        ScreenTexts.assertGood(detail);
        detail.findViewById(R.id.mop_offer_detail_confirm_btn).performClick();
        confirm();
        Activity success = open(AppStart.waitForNext(detail, Duration.ofSeconds(5)));
        assertTrue(server.last("/offer/migrate").body().contains("\"benefitId\":22"));
        assertTrue(text(success, R.id.mop_offer_success_protocol_text).contains("20240000000011"));
        ScreenTexts.assertGood(success);
    }

    /** The Controle offer chosen and confirmed; the stand-in's payment flags pick the next screen. */
    private static Activity controle() throws Exception {
        Activity offers = changeOffer();
        offers.findViewById(R.id.mop_control_offer_container).performClick();
        confirm();
        return tap(open(AppStart.waitForNext(offers, Duration.ofSeconds(5))), R.id.mop_offer_detail_confirm_btn);
    }

    @Test
    public void j65MigrationToControleByBankSlip() throws Exception {
        Activity payment = controle();
        ScreenTexts.assertGood(payment);
        assertEquals(View.GONE, payment.findViewById(R.id.mop_change_offer_control_payment_cpf).getVisibility());
        payment.findViewById(R.id.mop_change_offer_control_payment_slip_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) payment.findViewById(R.id.mop_change_offer_control_payment_cpf_edittext)).setText("123.456.789-09");
        Activity success = tap(payment, R.id.mop_change_offer_control_payment_cpf_btn);
        assertTrue(server.last("/control/subscribe").body().contains("CTRL10"));
        assertTrue(text(success, R.id.mop_offer_success_protocol_text).contains("20240000000012"));
        ScreenTexts.assertGood(success);
    }

    @Test
    public void j65CardOnlyAsksForACallBack() throws Exception {
        server.set("slip", "false");
        Activity callMe = controle();
        ScreenTexts.assertGood(callMe);
        ((EditText) callMe.findViewById(R.id.mop_change_offer_control_call_me_ddd_edittext)).setText("21");
        ((EditText) callMe.findViewById(R.id.mop_change_offer_control_call_me_phone_edittext)).setText("912345678");
        callMe.findViewById(R.id.mop_change_offer_control_call_me_call_me_btn).performClick();
        AppStart.waitForNext(callMe, Duration.ofSeconds(2));
        assertTrue(server.last("/call-me").body().contains("\"callTo\":\"21912345678\",\"benefitId\":11,\"programId\":7,\"offerCode\":\"CTRL10\""));
        assertEquals("Vamos ligar para 21912345678.", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
    }

    /** The button starts a call of the stand-in's sales number with this action. */
    private static void calls(Activity activity, int button, String action) throws Exception {
        activity.findViewById(button).performClick();
        Intent call = AppStart.waitForNext(activity, Duration.ofSeconds(2));
        assertEquals(action, call.getAction());
        assertEquals("tel:08000000000", call.getDataString());
    }

    @Test
    public void j65NoPaymentMethodDialsTheSalesNumber() throws Exception {
        server.set("slip", "false").set("card", "false");
        Activity clickToCall = controle();
        ScreenTexts.assertGood(clickToCall);
        calls(clickToCall, R.id.mop_change_offer_clicktocall_btn, Intent.ACTION_DIAL);
    }

    @Test
    public void j65ClickToCallFromTheControleTabCallsTheSalesNumber() throws Exception {
        server.set("migration", "CLICK-TO-CALL");
        Activity offers = changeOffer();
        ScreenTexts.assertGood(offers);
        calls(offers, R.id.mop_change_offer_control_clicktocall_btn, Intent.ACTION_CALL);
    }

    @Test
    public void j66BankSlipIsViewedAndShared() throws Exception {
        Activity slip = tap(home(), R.id.mop_barcode_share_btn);
        // The device's media store takes the image the app saves for sharing.
        shadowOf(slip.getContentResolver()).registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), new ByteArrayOutputStream());
        assertEquals("R$ 49,99", text(slip, R.id.mop_bankslip_view_row_value));
        ScreenTexts.assertGood(slip);
        slip.findViewById(R.id.mop_bankslip_view_share_btn).performClick();
        Intent share = AppStart.waitForNext(slip, Duration.ofSeconds(5));
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("Boleto Controle", text(slip, R.id.mop_bankslip_view_print_title));
    }
}
