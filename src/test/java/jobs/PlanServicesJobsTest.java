/*
 * Drives the plan-service and TV screens through Robolectric, from tapping a row target to the
 * request the local StandInServer records. Each test hands a target and key/value parameters to
 * RowTargetUtil from a host FragmentActivity, then follows each started Intent by building the
 * activity it names. After each action the test runs the main looper until the server has logged
 * the expected method and path, and only then reads views filled from the answer. The server, the
 * host and its attached "rows" fragment are set up fresh before each test, and AppStart.endProcess
 * runs after it.
 */
package jobs;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.*;
import android.webkit.WebView;
import android.widget.*;
import androidx.fragment.app.*;
import androidx.recyclerview.widget.RecyclerView;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.cingapura.data.distribution.confirmed.MOIDataDistributionConfirmedActivity;
import br.com.bellalio.minhaoi.module.generic.result.MOIGenericResultActivity;
import br.com.bellalio.minhaoi.module.tv.services.success.MOITvServiceSuccessActivity;
import br.com.bellalio.minhaoi.rows.model.RowParameter;
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil;
import com.afollestad.materialdialogs.*;
import com.google.android.material.tabs.TabLayout;
import com.orhanobut.hawk.Hawk;
import java.io.IOException;
import java.net.*;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import start.AppStart;
import start.ScreenTexts;
import stubs.server.StandInServer;

/** Plan services (data, roaming, add-on services, technician visits) and TV: each job opened from its row target, the stand-in answering. */
@RunWith(RobolectricTestRunner.class)
public class PlanServicesJobsTest {

    /**
     * The main line; it appears literally in the transfer path and in the hire body check, so
     * those assertions change with it.
     */
    private static final String M = "21987654321";
    /**
     * Comma-joined lines of the plan, main line first, passed as planMsisdns.
     */
    private static final String PLAN = M + ",21912345678";
    /**
     * Replaced before every test by AppStart.prepare, then reset, so last() never returns a
     * request from an earlier test.
     */
    private StandInServer server;
    /**
     * Origin of every row tap; next(host) reads the intents it started.
     */
    private FragmentActivity host;
    /**
     * Empty fragment that RowTargetUtil receives as the rows owner.
     */
    private final Fragment rows = new Fragment();

    @Before
    public void session() throws Exception {
        // Prepared and reset first, so no screen opened later can reach a server that still holds
        // an earlier test's state.
        server = AppStart.prepare(RuntimeEnvironment.getApplication());
        server.reset();
        // Stored before any row is tapped, so it is already in Hawk when the first screen starts.
        Hawk.put("MINHAOI_USER_TOKEN", "TOKEN stand-in-user-token");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once; a plain commit would leave it detached until
        // the looper ran, and the first row tap could come before that.
        host.getSupportFragmentManager().beginTransaction().add(rows, "rows").commitNow();
    }

    @After
    public void end() {
        // Ends the process state that AppStart.prepare began, so the next test starts from a fresh
        // server.
        AppStart.endProcess();
    }

    /** Taps a row with this target and parameters: the screen it opens. */
    private Activity row(String target, String... kv) throws InterruptedException {
        // Parameters come in key/value pairs; ("mainMsisdn", M, "planMsisdns", PLAN) gives two
        // RowParameters, and an odd count throws at kv[i + 1].
        List<RowParameter> params = new ArrayList<>();
        for (int i = 0; i < kv.length; i += 2) params.add(new RowParameter(kv[i], kv[i + 1]));
        RowTargetUtil.simpleTargetAction(host, target, params, rows);
        // The row action only starts an intent; the screen itself is built by next.
        return next(host);
    }

    /**
     * Builds the screen for the next intent started from this activity, driving it through setup
     * so its onCreate and onResume have run.
     */
    private Activity next(Activity from) throws InterruptedException {
        // Waits up to ten seconds; a null result fails with the origin named in the message.
        Intent it = AppStart.waitForNext(from, Duration.ofSeconds(10));
        assertNotNull("no screen opened from " + from, it);
        try {
            // The intent must carry an explicit component, since the class is loaded by that name;
            // an ACTION_VIEW intent must be taken off the queue first, as buyPack does.
            return Robolectric.buildActivity(Class.forName(it.getComponent().getClassName()).asSubclass(Activity.class), it).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the looper until the stand-in received such a request (and a bit after). */
    private StandInServer.Request await(String method, String part) throws InterruptedException {
        // Polls until the newest request whose path contains part has the wanted method.
        until(() -> server.last(part) != null && server.last(part).method().equals(method));
        // A supplier that is always true makes until run exactly one round, 100 ms of looper time
        // and a 50 ms sleep, so five calls let the response reach the screen.
        for (int j = 0; j < 5; j++) until(() -> true);
        // Read again, so a request that arrived during the extra rounds is the one returned.
        return server.last(part);
    }

    /**
     * Depth-first, pre-order collection that includes v itself; returning out lets callers write
     * the whole search in one expression.
     */
    private static <T extends View> List<T> all(View v, Class<T> type, List<T> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) all(((ViewGroup) v).getChildAt(i), type, out);
        return out;
    }

    private static <T extends View> T first(Activity a, Class<T> type) {
        // The first match in that order; with no match get(0) throws.
        return all(a.getWindow().getDecorView(), type, new ArrayList<>()).get(0);
    }

    /**
     * A RecyclerView creates no view holders until laid out; measure with zero specs and a 480 by
     * 2000 layout makes the first rows exist, and a position outside that area gives a null
     * holder.
     */
    private static View item(Activity a, int list, int pos) {
        RecyclerView rv = a.findViewById(list);
        rv.measure(0, 0);
        rv.layout(0, 0, 480, 2000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    private static void click(Activity a, int id) {
        // Runs posted work first, so enabled states and bound data are current when the click
        // lands.
        idle();
        a.findViewById(id).performClick();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        // The first round always runs, even when done is already true; at most 100 rounds, about
        // 10 s of looper time and 5 s of real time.
        for (int i = 0; i < 100 && (i == 0 || !done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // The real sleep gives background network threads time to answer while the looper
            // clock advances.
            Thread.sleep(50);
        }
        // Checked once more, so running out of rounds fails the test instead of going on silently.
        assertTrue(done.getAsBoolean());
    }

    /**
     * The newest dialog must be a MaterialDialog, or the cast throws; idle first so it has been
     * shown.
     */
    private static void positive() {
        idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Moving the bars changes the split that is sent; the confirmed screen shows it. */
    @Test
    public void dataDistribution() throws Exception {
        Activity seen = row("native://franchiseDistribution", "mainMsisdn", M, "planMsisdns", PLAN);
        // The distribute button is clicked only after the current split has loaded.
        await("GET", "/franchises/distribution");
        click(seen, R.id.moi_dt_dist_btn_distribute);
        Activity edit = next(seen);
        // Bars in view-tree order; the first one is the one whose value the POST check expects as
        // futureAmount "8.0".
        List<SeekBar> bars = all(edit.getWindow().getDecorView(), SeekBar.class, new ArrayList<>());
        bars.get(0).setProgress(80);
        bars.get(1).setProgress(120);
        click(edit, R.id.moi_data_ditribution_activity_btn_apply);
        positive();
        assertTrue(await("POST", "/franchises/distribution").body().contains("\"futureAmount\":\"8.0\""));
        Activity confirmed = next(edit);
        assertEquals(MOIDataDistributionConfirmedActivity.class, confirmed.getClass());
        ScreenTexts.assertGood(confirmed);
        idle();
        TextView gb = item(confirmed, R.id.moi_data_distribution_confirmed_activity_data_recycler, 0)
                .findViewById(R.id.moi_data_distribution_list_item_gb);
        // Accepts "8 GB", "8,0 GB" or "8.00 GB", since the decimal separator follows the locale.
        assertTrue(gb.getText().toString(), gb.getText().toString().matches("8([,.]0+)? GB"));
    }

    /** The lines picked and the amount moved go to the stand-in; more than the balance is refused. */
    @Test
    public void dataTransfer() throws Exception {
        Activity list = row("native://balancetransfer", "mainMsisdn", M, "planMsisdns", PLAN, "renewalDate", "10/12");
        await("GET", "/balance/distribution");
        // Confirm starts disabled until lines are picked.
        assertFalse(list.findViewById(R.id.moi_data_transfer_confirm_btn).isEnabled());
        // The first two lines of the list are picked as the transfer's source and target.
        item(list, R.id.moi_data_transfer_recyclerview, 0).findViewById(R.id.moi_data_transfer_list_item_root).performClick();
        item(list, R.id.moi_data_transfer_recyclerview, 1).findViewById(R.id.moi_data_transfer_list_item_root).performClick();
        click(list, R.id.moi_data_transfer_confirm_btn);
        Activity move = next(list);
        SeekBar bar = first(move, SeekBar.class);
        ScreenTexts.assertGood(move);
        bar.setProgress(bar.getMax());
        // Asking for the maximum leaves progress one below it, so the screen keeps the bar short
        // of its top.
        assertEquals(bar.getMax() - 1, bar.getProgress());
        bar.setProgress(500);
        click(move, R.id.moi_data_transfer_confirm_btn);
        // The path ends with the main line M.
        String sent = await("POST", "/balance/transfer/21987654321").body();
        assertTrue(sent, sent.contains("\"transferredAmount\":1.0"));
        assertNotNull(next(move));
    }

    /** The history lists the stand-in's actions; a filter asks for its own list. */
    @Test
    public void actionHistory() throws Exception {
        Activity history = row("native://actionHistory", "mainMsisdn", M);
        assertTrue(await("GET", "/history-list").query().contains("filter=TODOS"));
        // The empty container is hidden once the server's entries are listed.
        until(() -> history.findViewById(R.id.moi_history_empty_container).getVisibility() == View.GONE);
        ((Spinner) history.findViewById(R.id.moi_history_filter_spinner)).setSelection(1);
        idle();
        // server.last is read directly because a newer GET to the same path must carry the filter
        // of spinner entry 1.
        until(() -> server.last("/history-list").query().contains("filter=PACOTE_EXTRA"));
    }

    /** An edited nickname is sent and the screen returns OK to the rows (request 200). */
    @Test
    public void nicknames() throws Exception {
        // The nicknames service names its own host; that host is the stand-in here.
        Proxy standIn = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", URI.create(server.baseUrl()).getPort()));
        // Routes only the nickname host through an HTTP proxy at the server's port; every other
        // host connects directly.
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) {
                return List.of("nickname-mock.example".equals(uri.getHost()) ? standIn : Proxy.NO_PROXY);
            }

            // Failed connections are ignored here; the request simply fails.
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        Activity names = row("native://nicknames");
        await("GET", "apelidos");
        ScreenTexts.assertGood(names);
        first(names, EditText.class).setText("Trabalho");
        click(names, R.id.moi_dt_dist_btn_distribute);
        assertTrue(await("POST", "apelidos").body().contains("Trabalho"));
        // The screen's result for the rows that opened it.
        assertEquals(Activity.RESULT_OK, shadowOf(names).getResultCode());
    }

    /** A first load that fails offers a retry, which loads the nicknames again and saves nothing. */
    @Test
    public void nicknamesRetryAfterAFailedLoad() throws Exception {
        // An array rather than a plain int, so the anonymous selector reads a value the test can
        // still change.
        int[] port = {1}; // nothing listens there: the first load fails
        ProxySelector.setDefault(new ProxySelector() {
            public List<Proxy> select(URI uri) {
                // The proxy is rebuilt on every select, so changing port[0] redirects the next
                // request.
                return List.of("nickname-mock.example".equals(uri.getHost())
                        ? new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port[0])) : Proxy.NO_PROXY);
            }

            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        Activity names = row("native://nicknames");
        // Waits until the failed load shows the error view with its retry button.
        until(() -> names.findViewById(R.id.mop_include_error_view).getVisibility() == View.VISIBLE);
        // From here the nickname host reaches the server, so the retry can succeed.
        port[0] = URI.create(server.baseUrl()).getPort();
        click(names, R.id.mop_error_btn);
        await("GET", "lista-de-apelidos");
        // No save request was recorded: the retry only reloads.
        assertNull(server.last("apelidos-sucesso"));
        ScreenTexts.assertGood(names);
    }

    /** Product, pack, confirm ("Veja as condições" opens the stand-in's conditions page): the pack is bought and the result shows the protocol. */
    @Test
    public void buyPack() throws Exception {
        // Only the main line is passed as the plan's lines.
        Activity products = row("native://buypackages", "mainMsisdn", M, "planMsisdns", M);
        await("GET", "/packages/products");
        item(products, R.id.moi_purchase_products_recyclerview, 0).performClick();
        Activity packs = next(products);
        await("GET", "/packages/list");
        ScreenTexts.assertGood(packs);
        // The second package in the list (position 1) is chosen.
        item(packs, R.id.moi_purchase_packages_recyclerview, 1).findViewById(R.id.moi_purchase_packages_container).performClick();
        click(packs, R.id.moi_purchase_packages_btn);
        Activity confirm = next(packs);
        ScreenTexts.assertGood(confirm);
        TextView warn = confirm.findViewById(R.id.moi_purchase_package_confirm_billing_warn);
        String linkText = confirm.getString(R.string.moi_purchase_package_confirm_warn_link_text);
        // The link is located by its string resource inside the full warning text.
        int at = warn.getText().toString().indexOf(linkText);
        assertNotEquals("the link text stands inside the warning", -1, at);
        ((Spanned) warn.getText()).getSpans(at, at + linkText.length(), ClickableSpan.class)[0].onClick(warn);
        // Without this, next(confirm) would meet the ACTION_VIEW intent, which names no component.
        Intent link = shadowOf(confirm).getNextStartedActivity(); // taken here, so next(confirm) below finds the result screen
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://localhost/rest/pages/conditions", link.getDataString());
        // The page is read over a real URL connection and must carry this title.
        assertTrue(new String(URI.create(link.getDataString()).toURL().openStream().readAllBytes(), "UTF-8").contains("<title>Condições do pacote</title>"));
        click(confirm, R.id.moi_purchase_package_confirm_btn);
        assertTrue(await("POST", "/packages/buy").body().contains("PKG-5"));
        Activity result = next(confirm);
        // The protocol number comes from the server's buy answer.
        assertTrue(((TextView) result.findViewById(R.id.moi_pack_purchase_result_protocol_text)).getText().toString().contains("20240000000011"));
    }

    /** A deactivated line offers activation; confirm waits for the terms box; accepting the terms enables roaming. */
    @Test
    public void roaming() throws Exception {
        Activity status = row("native://roaming", "msisdn", M);
        await("GET", "/roaming/status");
        ScreenTexts.assertGood(status);
        click(status, R.id.international_roaming_status_change);
        Activity confirm = next(status);
        View accept = confirm.findViewById(R.id.international_roaming_confirm_confirm);
        // Confirm stays disabled until the terms box is checked; the check click needs no idle to
        // enable it.
        assertFalse(accept.isEnabled());
        confirm.findViewById(R.id.international_roaming_confirm_check).performClick();
        assertTrue(accept.isEnabled());
        click(confirm, R.id.international_roaming_confirm_confirm);
        await("POST", "/roaming/enable");
    }

    /** A service of the line is opened and cancelled. */
    @Test
    public void cancelService() throws Exception {
        Activity plan = row("native://planContents", "mainMsisdn", M, "planMsisdns", PLAN);
        await("POST", "/sva/list");
        // The whole decor view is checked, so tabs beside the list must show no error text either.
        ScreenTexts.assertGood(plan.getWindow().getDecorView()); // the tabs beside it show no error either
        item(plan, R.id.moi_sva_recyclerview, 0).findViewById(R.id.moi_sva_content_item_root).performClick();
        Activity detail = next(plan);
        ScreenTexts.assertGood(detail);
        click(detail, R.id.moi_sva_content_detail_cancel_btn);
        positive();
        // The service id and type in the path come from the server's first list entry.
        await("POST", "/sva/cancel/S-1/MUSIC");
        assertEquals(MOIGenericResultActivity.class, next(detail).getClass());
    }

    /** The "hire" tab lists the offers; one is hired for the line. */
    @Test
    public void hireService() throws Exception {
        Activity plan = row("native://planContents", "mainMsisdn", M, "planMsisdns", PLAN);
        await("POST", "/sva/customer-sva");
        // Tab 1 is the hire tab; its list uses R.id.recycler.
        first(plan, TabLayout.class).getTabAt(1).select();
        item(plan, R.id.recycler, 0).performClick();
        Activity detail = next(plan);
        click(detail, R.id.hire);
        positive();
        assertTrue(await("POST", "/sva/hire/MUSIC").body().contains("21987654321"));
    }

    /** A date and hour from the stand-in's free dates are booked; send waits for both. */
    @Test
    public void technicalVisit() throws Exception {
        Activity list = visitList();
        // assertGood returns the screen's text, so it can also be checked for the visit title.
        assertTrue(ScreenTexts.assertGood(list).contains("Visita técnica"));
        Activity schedule = reschedule(list);
        View send = schedule.findViewById(R.id.moi_technical_visit_schedule_btn);
        assertFalse(send.isEnabled());
        ((Spinner) schedule.findViewById(R.id.moi_technical_visit_day_spinner)).setSelection(0);
        idle();
        ((Spinner) schedule.findViewById(R.id.moi_technical_visit_period_spinner)).setSelection(1);
        idle();
        assertTrue(send.isEnabled());
        click(schedule, R.id.moi_technical_visit_schedule_btn);
        positive();
        // Period 1 of the first day is expected to be sent as "13:00-18:00".
        assertTrue(await("PUT", "/SO-1/V-1").body().contains("13:00-18:00"));
    }

    /** Another day after an hour was picked waits for that day's hour; the hour sent is the new day's. */
    @Test
    public void technicalVisitOtherDay() throws Exception {
        Activity schedule = reschedule(visitList());
        View send = schedule.findViewById(R.id.moi_technical_visit_schedule_btn);
        Spinner day = schedule.findViewById(R.id.moi_technical_visit_day_spinner);
        day.setSelection(0);
        idle();
        ((Spinner) schedule.findViewById(R.id.moi_technical_visit_period_spinner)).setSelection(1);
        idle();
        // Changing the day drops the hour picked for the old day.
        day.setSelection(1);
        idle();
        assertFalse(send.isEnabled());
        ((Spinner) schedule.findViewById(R.id.moi_technical_visit_period_spinner)).setSelection(0);
        idle();
        click(schedule, R.id.moi_technical_visit_schedule_btn);
        positive();
        // Period 0 of the second day is expected to be sent as "08:00-12:00".
        assertTrue(await("PUT", "/SO-1/V-1").body().contains("08:00-12:00"));
    }

    /** The technician visits of the row's product, once the stand-in's list is loaded. */
    private Activity visitList() throws Exception {
        // The product guid becomes part of the list path awaited below.
        Activity list = row("native://technicalvisit", "productGuid", "g-1", "msisdn", "2133334444");
        await("GET", "/technical-visit/v2/g-1/list");
        return list;
    }

    /** The visit list's first visit rescheduled: its schedule screen once the free dates are loaded. */
    private Activity reschedule(Activity list) throws Exception {
        // The first visit's reschedule button opens the schedule screen.
        item(list, R.id.moi_technical_visit_recyclerview, 0).findViewById(R.id.moi_technical_visit_list_item_reschedule).performClick();
        Activity schedule = next(list);
        await("GET", "/dates/SO-1");
        return schedule;
    }

    /** The TV recharge from a period's package through a movie pack and a channel: the ones chosen reach validatePayment. */
    private Activity tvPackages() throws Exception {
        // The endpoint parameter is a full URL built from the server's base URL, so the periods
        // request goes to it.
        Activity a = row("native://tvRecharge", "terminal", "2133334444", "endpoint", server.baseUrl() + "/rest/tvprepaid/2133334444/recharge/periods", "billingType", "PREPAID");
        await("GET", "/recharge/periods");
        ScreenTexts.assertGood(a);
        ScreenTexts.says(a, R.id.recharge_period_label);
        ((Spinner) a.findViewById(R.id.recharge_start_spinner)).setSelection(1);
        idle();
        // Parallel arrays, one entry per step; each step taps a row, continues, awaits its POST
        // and moves to the screen it opens, so the same list id in steps 1 and 2 belongs to two
        // different screens.
        int[] lists = {R.id.recharge_start_fragment_recyclerview, R.id.movie_packages_recycler, R.id.movie_packages_recycler};
        int[] taps = {R.id.recharge_item_container, R.id.item_movie_parent_container, R.id.item_special_channel_container};
        String[] asks = {"moviepackages", "specialchannels", "validatePayment"};
        for (int i = 0; i < 3; i++) {
            // Position i % 2 gives rows 0, 1 and 0: the first period package, the second movie
            // pack, the first channel.
            item(a, lists[i], i % 2).findViewById(taps[i]).performClick();
            a.findViewById(R.id.recarga_continuar_button).performClick();
            await("POST", asks[i]);
            a = next(a);
        }
        // The payment body must name plan id 2, then movie pack id 21, then id 31 later on.
        assertTrue(server.last("validatePayment").body().matches(".*selectedPlan[^}]*\"id\":2,.*selectedMoviePackage[^}]*\"id\":21,.*\"id\":31,.*"));
        // The screen opened after validatePayment, where the payment method is chosen.
        return a;
    }

    /** The recharge is finished on the confirmation screen and the result opens: what the checkout sent. */
    private String checkout(Activity confirm) throws Exception {
        confirm.findViewById(R.id.recarga_continuar_button).performClick();
        // The checkout body is returned so each payment test can check its own fields.
        String sent = await("POST", "/recharge/checkout").body();
        assertEquals(MOIGenericResultActivity.class, next(confirm).getClass());
        return sent;
    }

    /** The TV recharge paid by bank slip: the slip id is fetched and sent with the package. */
    @Test
    public void tvRechargeTicket() throws Exception {
        Activity choice = tvPackages();
        ScreenTexts.assertGood(choice);
        click(choice, R.id.moi_payment_choice_ticket_button);
        Activity confirm = next(choice);
        ScreenTexts.assertGood(confirm);
        String sent = checkout(confirm);
        // The slip id is built from the terminal, and plan id 2 is still sent.
        assertTrue(sent, sent.contains("\"bankSlipId\":\"BS-2133334444\"") && sent.contains("\"id\":2,"));
    }

    /** The TV recharge by card: no saved card opens the add page; once added, the saved card pays. */
    @Test
    public void tvRechargeCard() throws Exception {
        Activity choice = tvPackages();
        click(choice, R.id.moi_payment_choice_credit_card_button);
        // Card choice opens one screen, which opens the add page; next is applied twice to reach
        // it.
        Activity add = next(next(choice));
        // Set before the success URL, so the card list loaded next holds a saved card.
        server.set("tvCards", "saved");
        WebView page = add.findViewById(R.id.moi_add_credit_card_webview);
        // Starting a page on the success URL is how the add page learns that a card was added.
        shadowOf(page).getWebViewClient().onPageStarted(page, "https://example.invalid/cards/success", null);
        Activity cards = next(add);
        await("GET", "/list/cards");
        ScreenTexts.assertGood(cards);
        item(cards, R.id.moi_credit_card_list_recycler_view, 0).findViewById(R.id.moi_recharge_credit_card_item_parent).performClick();
        cards.findViewById(R.id.recarga_continuar_button).performClick();
        // Continue on the card list opens the confirmation screen that checkout finishes.
        String sent = checkout(next(cards));
        assertTrue(sent, sent.contains("\"cardId\":\"C-1\"") && !sent.contains("bankSlipId"));
    }

    /** The unlock request is sent and the protocol screen opens. */
    @Test
    public void tvUnlock() throws Exception {
        // The guid is used in both the GET and the POST paths.
        Activity ask = row("native://unlockTv", "guid", "g-1", "nextScreenTitle", "Desbloqueio");
        await("GET", "/tv/unlock/g-1");
        click(ask, R.id.moi_tv_service_btn_confirm);
        await("POST", "/tv/unlock/g-1");
        // A successful unlock opens the TV success screen.
        assertEquals(MOITvServiceSuccessActivity.class, next(ask).getClass());
    }
}
