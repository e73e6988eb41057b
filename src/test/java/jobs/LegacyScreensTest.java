/*
 * Robolectric tests that open the app's older screens through the same static starters their
 * callers use, then check what each screen shows once the local server from AppStart has answered.
 * The helper open turns a recorded Intent into a running activity and gives it time to load.
 * legacyRows reaches the old rows screen through callProductScreen, and pick taps a row and
 * chooses an item from the dialog list it opens. Tests named for recreation use
 * ActivityController.recreate to rebuild a screen from its saved state, as a rotation does. After
 * every test, end() clears the process and server state, so each test must call AppStart.prepare
 * again.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.activity.ConfigActivity;
import br.com.bellalio.minhaoi.activity.HomeActivity;
import br.com.bellalio.minhaoi.activity.InternalActivity;
import br.com.bellalio.minhaoi.activity.NotificationPoolActivity;
import br.com.bellalio.minhaoi.activity.PromotionalListActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.home.MOPHomeActivity;
import br.com.bellalio.minhaoi.model.MOITrustedUnblockResult;
import br.com.bellalio.minhaoi.module.trustedunblock.loggedin.list.MOITrustedUnblockPosListActivity;
import br.com.bellalio.minhaoi.module.trustedunblock.loggedin.success.MOITrustedUnblockPosSuccessActivity;
import br.com.bellalio.minhaoi.module.trustedunblock.loggedin.warn.MOITrustedUnblockPosWarnActivity;
import br.com.bellalio.minhaoi.recharge.activity.MinhaOiRechargeActivity;
import br.com.bellalio.minhaoi.recharge.activity.MinhaOiTermsActivity;
import br.com.bellalio.minhaoi.util.MOIBackToLegacyUtils;
import com.google.gson.Gson;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import start.AppStart;
import start.ScreenTexts;

/** The legacy screens open as their callers start them, with the stand-in answering. */
@RunWith(RobolectricTestRunner.class)
public class LegacyScreensTest {

    /**
     * Runs after every test. It ends the app state built by AppStart and resets the server, so
     * recorded requests and custom answers from one test cannot be seen by the next.
     */
    @After
    public void end() {
        AppStart.endProcess();
        AppStart.server().reset();
    }

    private static Activity open(Intent intent) throws Exception {
        // Loads the activity class named by the intent's explicit component. An intent without a
        // component would have a null getComponent() and fail here, so only explicit intents can
        // be opened this way.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup() drives the activity through create, start, postCreate, resume and visible, so
        // its views exist and its first requests are sent before get() returns it.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // Gives the new screen 2000 ms through RowsJobsTest.idle before any caller inspects it, so
        // server answers can reach the views.
        RowsJobsTest.idle(2000);
        return activity;
    }

    @Test
    public void legacyScreensOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Builds the rows address from the base URL that prepare returns for this run. The same
        // address is passed to every starter below, so each screen asks the same server path.
        String rows = AppStart.prepare(app).baseUrl() + "/rest/legacy/rows";
        // A bare activity that is only created. It acts as the caller, so each starter's
        // startActivity is recorded on its shadow instead of being launched.
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        List<Intent> intents = new ArrayList<>();
        // Each starter call below only records an intent on `from`. None of the screens is opened
        // until the loop further down.
        MOIBackToLegacyUtils.callProductScreen(from, "Produtos", rows);
        MOITrustedUnblockPosListActivity.startInstance(from, "21999990000", rows, "Produtos");
        // Gson reads this single-quoted, unquoted-key text leniently. The parsed result, with its
        // blocking bill value and due date, feeds both the warn screen and the success screen.
        MOITrustedUnblockResult result = new Gson().fromJson("{title:'Desbloqueio',message:'',protocol:'1',date:'17/12',"
                + "warningText:'',blockingBill:{value:'R$ 129,90',dueDate:'10/12'}}", MOITrustedUnblockResult.class);
        MOITrustedUnblockPosWarnActivity.startInstance(from, result, "P-1", "Celular", rows, "Produtos");
        MOITrustedUnblockPosSuccessActivity.startInstance(from, result, "P-1", "Celular", rows, "Produtos");
        // Drains the shadow's queue of started intents in the order they were started.
        // getNextStartedActivity returns null once the queue is empty, which ends the loop.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            intents.add(i);
        }
        // Screens with no starter helper get explicit intents built here. The InternalActivity
        // intent carries the same target and title extras that the product screen starter passes.
        intents.add(new Intent(app, HomeActivity.class));
        intents.add(new Intent(app, InternalActivity.class).putExtra("target", rows).putExtra("title", "Produtos"));
        // The terminals extra is JSON text with one number and one plan. The promotional screen's
        // confirmation text names that plan and that number, as the shown table expects.
        intents.add(new Intent(app, PromotionalListActivity.class).putExtra("terminals",
                "{terminals:[{number:'21',plans:[{text:'1 GB',code:7}]}]}"));
        intents.add(new Intent(app, NotificationPoolActivity.class));
        // what the stand-in answered: the old rows, the trusted unblock's product, the old home's first tab
        String[][] shown = {{"MOIInternalActivity", "Pré 21987654321"}, {"MOITrustedUnblockPosListActivity", "Celular"},
                {"HomeActivity", "Aba home"}, {"InternalActivity", "Pré 21987654321"},
                {"PromotionalListActivity", "Deseja ativar a promoção 1 GB no número 21"}};
        // Every intent is opened in turn, and no screen may finish on its own. The shown table
        // pairs a simple class name with one text; that text is checked only on screens of that
        // class. Classes missing from the table are checked only for not finishing.
        for (Intent i : intents) {
            Activity a = open(i);
            assertFalse(i.getComponent().getClassName(), a.isFinishing());
            for (String[] s : shown) {
                if (a.getClass().getSimpleName().equals(s[0])) {
                    RowsJobsTest.text(a, s[1]);
                }
            }
        }
    }

    /** The old home, recreated by Android (a rotation): the recharge and help tabs still show no "last updated" line, the others do. */
    @Test
    public void legacyHomeTabsAfterRecreation() throws Exception {
        // Prepares the server and app state; the returned base URL is not needed here.
        AppStart.prepare(RuntimeEnvironment.getApplication());
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        RowsJobsTest.idle(2000);
        // The first idle lets the tabs load. recreate() then destroys the activity and builds a
        // new one from its saved state, restoring its fragments, and the second idle lets the
        // restored tabs load again.
        home.recreate();
        RowsJobsTest.idle(2000);
        List<String> tabs = new ArrayList<>();
        // Walks every fragment the rebuilt home holds. Each one must carry arguments with
        // "parentTab", or getArguments() is null and the loop throws.
        for (Fragment tab : home.get().getSupportFragmentManager().getFragments()) {
            String name = tab.getArguments().getString("parentTab");
            tabs.add(name);
            boolean updated = ScreenTexts.texts(tab.getView()).stream().anyMatch(t -> t.startsWith("Informações atualizadas em"));
            // Expects the "last updated" line on every tab except "Recarga" and "Ajuda". For
            // example, a tab named "Recarga" must give updated == false. The tab name is the
            // failure message.
            assertEquals(name, !"Recarga".equals(name) && !"Ajuda".equals(name), updated);
        }
        // Without this check, an empty fragment list, or one without the recharge tab, would let
        // the loop above pass without testing anything.
        assertTrue(tabs.toString(), tabs.contains("Recarga"));
    }

    @Test
    public void prepaidRowOfTheLegacyListenerOpensThePrepaidHome() throws Exception {
        Activity internal = legacyRows();
        // Only the class of the intent the prepaid row starts is checked; that screen is not
        // opened.
        assertEquals(MOPHomeActivity.class.getName(), RowsJobsTest.tap(internal, "Pré 21987654321").getComponent().getClassName());
    }

    /** The legacy rows' recharge row runs the old recharge: value, card, terms page, CVV (refused, then accepted), result. */
    @Test
    public void rechargeRowRunsTheOldRecharge() throws Exception {
        Activity internal = legacyRows();
        // tap returns the intent the recharge row starts, and open builds that screen from it.
        Activity recharge = open(RowsJobsTest.tap(internal, "Fazer recarga de R$ 20"));
        ScreenTexts.assertGood(recharge);
        // The number and the default value come from the row that was tapped, before any choice is
        // made.
        RowsJobsTest.text(recharge, "(21) 98765-4321");
        RowsJobsTest.text(recharge, "R$ 20,00");
        // Each pick also asserts that its choice then shows on the screen, so both the value and
        // the card are confirmed before the terms are opened.
        pick(recharge, R.id.screenRecharge_viewAmount, "R$ 30,00");
        pick(recharge, R.id.screenRecharge_viewCreditCard, "Visa final 1234");
        ScreenTexts.assertGood(recharge);
        recharge.findViewById(R.id.screenRecharge_textTerms).performClick();
        // Tapping the terms link records the terms screen's intent on the recharge shadow without
        // opening it, so the test opens it itself next.
        Intent termsScreen = shadowOf(recharge).getNextStartedActivity();
        assertEquals(MinhaOiTermsActivity.class.getName(), termsScreen.getComponent().getClassName());
        // The WebView's shadow keeps the last address passed to loadUrl. This shows which page the
        // terms screen asked for without rendering it.
        String terms = shadowOf((WebView) open(termsScreen).findViewById(R.id.webView)).getLastLoadedUrl();
        assertEquals("http://localhost/rest/pages/terms", terms);
        // The terms address points at localhost. Reading it with plain java.net shows that the
        // server actually returns a page titled as expected.
        assertTrue(new String(new URL(terms).openStream().readAllBytes(), StandardCharsets.UTF_8).contains("<title>Termos de uso</title>"));
        View confirm = recharge.findViewById(R.id.screenRecharge_buttonConfirm);
        // With a number, a value and a card chosen, confirm must be enabled before it is clicked.
        assertTrue(confirm.isEnabled());
        confirm.performClick();
        // Waits up to 5 s for the recharge screen to start its next screen, which is opened as the
        // CVV screen.
        Activity cvv = open(AppStart.waitForNext(recharge, Duration.ofSeconds(5)));
        // results[i] holds the texts expected after codes[i]. The refused attempt shows two lines,
        // and the accepted one shows one.
        String[][] results = {{"Não foi possível fazer a recarga de R$ 30,00 para (21) 98765-4321 com o cartão VISA final 1234.",
                "Cartão VISA final 1234 recusado: confira o código de segurança."}, {"Recarga de R$ 30,00 para (21) 98765-4321 feita com o cartão VISA final 1234."}};
        String[] codes = {"000", "123"}; // the stand-in refuses 000
        // Two rounds on the same CVV screen. After each round, the result screen's confirm must
        // finish that result screen, and the CVV screen must still take the second code.
        for (int i = 0; i < 2; i++) {
            ScreenTexts.assertGood(cvv);
            ((EditText) cvv.findViewById(R.id.screenCvv_editCvv)).setText(codes[i]);
            cvv.findViewById(R.id.screenCvv_buttonConfirm).performClick();
            // Each round allows 10 s for the request to the server and the result screen to start.
            Activity result = open(AppStart.waitForNext(cvv, Duration.ofSeconds(10)));
            ScreenTexts.assertGood(result);
            for (String text : results[i]) {
                RowsJobsTest.text(result, text);
            }
            result.findViewById(R.id.screenRechargeResult_buttonConfirm).performClick();
            assertTrue(result.isFinishing());
        }
        // Reads the JSON body of the latest recharge request. A JSON double 30.0 prints as "30.0",
        // while an integer 30 would print "30", so this checks both the chosen value (not the
        // row's 20) and its number type.
        assertEquals("30.0", new JSONObject(AppStart.server().last("/rest/recharge/1/recharge").body()).get("amount").toString());
    }

    /** The old recharge, recreated by Android (a rotation), still shows the number, value and card picked, and confirms. */
    @Test
    public void oldRechargeChoicesAfterRecreation() throws Exception {
        Intent intent = RowsJobsTest.tap(legacyRows(), "Fazer recarga de R$ 20");
        // Built through the controller, not through open, so that recreate() can be called on it
        // later.
        ActivityController<MinhaOiRechargeActivity> recharge = Robolectric.buildActivity(MinhaOiRechargeActivity.class, intent).setup();
        RowsJobsTest.idle(2000);
        pick(recharge.get(), R.id.screenRecharge_viewAmount, "R$ 30,00");
        pick(recharge.get(), R.id.screenRecharge_viewCreditCard, "Visa final 1234");
        // Rebuilds the activity. The new instance must show the earlier choices from saved state
        // alone, read after 300 ms of idle.
        recharge.recreate();
        RowsJobsTest.idle(300);
        for (String shown : new String[] {"(21) 98765-4321", "R$ 30,00", "Visa final 1234"}) {
            RowsJobsTest.text(recharge.get(), shown);
        }
        // An enabled confirm shows that the choices were restored as state, not only as text.
        assertTrue(recharge.get().findViewById(R.id.screenRecharge_buttonConfirm).isEnabled());
    }

    /** The old recharge's "Novo número": a hyphenated name typed after the number leaves the number as typed. */
    @Test
    public void oldRechargeNewNumberWithHyphenatedName() throws Exception {
        Activity recharge = open(RowsJobsTest.tap(legacyRows(), "Fazer recarga de R$ 20"));
        recharge.findViewById(R.id.screenRecharge_viewReceiver).performClick();
        RowsJobsTest.idle(300);
        // The receiver row opens an AlertDialog, and getLatestDialog returns the newest dialog
        // shown.
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        int last = list.getAdapter().getCount() - 1; // "Novo número", after the saved numbers
        // Clicks the last position with a null view. The id passed equals the position.
        list.performItemClick(null, last, last);
        // The screen for adding a receiver is recorded on the recharge shadow, not launched, so it
        // is opened here.
        Activity add = open(shadowOf(recharge).getNextStartedActivity());
        EditText phone = add.findViewById(R.id.screenAddReceiver_editPhone);
        ((EditText) add.findViewById(R.id.screenAddReceiver_editDdd)).setText("21");
        phone.setText("98765-4321");
        ((EditText) add.findViewById(R.id.screenAddReceiver_editName)).setText("Joao-Paulo");
        // After the name is typed, the phone field must still read exactly what was typed into it.
        assertEquals("98765-4321", phone.getText().toString());
    }

    /** The old recharge's menu "Usuário" opens the account screen with the user; recreated by Android (a rotation), it still shows the user. */
    @Test
    public void accountScreenAfterRecreation() throws Exception {
        Activity recharge = open(RowsJobsTest.tap(legacyRows(), "Fazer recarga de R$ 20"));
        // clickMenuItem sends the user menu item to the activity's options-item handling, as a tap
        // on the menu would.
        shadowOf(recharge).clickMenuItem(R.id.menu_user);
        Intent account = shadowOf(recharge).getNextStartedActivity();
        assertEquals(ConfigActivity.class.getName(), account.getComponent().getClassName());
        // A controller is kept here, rather than using open, so the account screen can be
        // recreated below.
        ActivityController<ConfigActivity> config = Robolectric.buildActivity(ConfigActivity.class, account).setup();
        RowsJobsTest.idle(2000);
        RowsJobsTest.text(config.get(), "12345678909");
        config.recreate();
        RowsJobsTest.idle(2000);
        // The same user text must show again after recreate, from saved state or a new load.
        RowsJobsTest.text(config.get(), "12345678909");
    }

    /** The old rows screen as its callers open it, on the stand-in's legacy rows answer, checked as shown. */
    private static Activity legacyRows() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).create().get();
        // Prepares the app each time it is called and records the product screen intent on a bare
        // caller, in the same way that legacyScreensOpen does.
        MOIBackToLegacyUtils.callProductScreen(from, "Produtos", AppStart.prepare(RuntimeEnvironment.getApplication()).baseUrl() + "/rest/legacy/rows");
        Activity internal = open(shadowOf(from).getNextStartedActivity());
        // The old rows screen is checked with assertGood before any test taps it.
        ScreenTexts.assertGood(internal);
        return internal;
    }

    /** Taps the row with this id, then the item of the list it opens that shows text. */
    private static void pick(Activity screen, int row, String text) throws Exception {
        // Tapping the row opens a dialog, which is given 300 ms to show.
        screen.findViewById(row).performClick();
        RowsJobsTest.idle(300);
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Finds the list item view that shows the text. performItemClick then needs that item's
        // position, taken from getPositionForView; the id passed is 0.
        View item = RowsJobsTest.find(list, text);
        list.performItemClick(item, list.getPositionForView(item), 0);
        RowsJobsTest.idle(300);
        // The chosen text must show on the screen afterwards, which proves the choice reached the
        // row and not only the dialog.
        RowsJobsTest.text(screen, text);
    }
}
