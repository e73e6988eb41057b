package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.automaticdebit.MOIAutomaticDebitActivity;
import br.com.bellalio.minhaoi.module.home.MOIHomeActivity;
import br.com.bellalio.minhaoi.module.internal.MOIInternalRowsV2Activity;
import br.com.bellalio.minhaoi.module.internal.MOIInternalRowsV2TabActivity;
import br.com.bellalio.minhaoi.module.onlinesupport.MOIOnlineSupportActivity;
import br.com.bellalio.minhaoi.module.rows.MOIRowsV2Fragment;
import br.com.bellalio.minhaoi.module.splash.SplashActivity;
import br.com.bellalio.minhaoi.module.webview.toolbar.MOIToolbarWebviewActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonParser;
import com.orhanobut.hawk.Hawk;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Map;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import start.AppStart;
import start.ScreenTexts;

/** The home rows and the row targets, from the start with a stored session. */
@RunWith(RobolectricTestRunner.class)
public class RowsJobsTest {

    @After
    public void end() {
        AppStart.endProcess();
        AppStart.server().reset();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) throws Exception {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle(3000);
        return activity;
    }

    private MOIHomeActivity home() throws Exception {
        AppStart.prepare(RuntimeEnvironment.getApplication());
        Hawk.put("MINHAOI_USER_TOKEN", "TOKEN stand-in-user-token");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MOIHomeActivity home = open(MOIHomeActivity.class, AppStart.waitForNext(splash, Duration.ofSeconds(15)));
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the dial-interceptor onboarding that the home starts over itself
        }
        return home;
    }

    static void idle(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    /** Lays the screen out tall enough for every row, then finds the view showing text. */
    static TextView text(Activity a, String text) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        TextView found = find(root, text);
        if (found == null) dump(root, "");
        assertNotNull(text, found);
        return found;
    }

    static void dump(View v, String ind) {
        System.out.println(ind + v.getClass().getSimpleName() + (v instanceof TextView ? " '" + ((TextView) v).getText() + "'" : "") + (v.isShown() ? "" : " hidden"));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + " ");
    }

    static TextView find(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Taps the row that shows text (the nearest view with a click listener). */
    static Intent tap(Activity a, String text) throws Exception {
        View v = text(a, text);
        CharSequence t = ((TextView) v).getText();
        if (t instanceof android.text.Spanned) {
            for (android.text.style.ClickableSpan s : ((android.text.Spanned) t).getSpans(0, t.length(), android.text.style.ClickableSpan.class)) s.onClick(v);
        } else {
            while (!v.hasOnClickListeners()) v = (View) v.getParent();
            v.performClick();
        }
        return AppStart.waitForNext(a, Duration.ofSeconds(10));
    }

    static Fragment tab(FragmentActivity home) {
        return home.getSupportFragmentManager().findFragmentById(R.id.home_fragment_container_view)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The home shows the stand-in's summary rows; each server tab opens its rows (the bills tab with a bill of an unknown status). */
    @Test
    public void homeRowsAndTabs() throws Exception {
        MOIHomeActivity home = home();
        text(home, "Olá, Cliente Teste");
        text(home, "Conta digital ativa para 21987654321.");
        text(home, "Ligações"); // the consumption summary's labels, in Portuguese
        BottomNavigationView nav = home.findViewById(R.id.moi_bottom_navigation_view);
        assertEquals(4, nav.getMenu().size());
        for (int i = 0; i < 4; i++) {
            assertTrue(ScreenTexts.texts(nav).contains(nav.getMenu().getItem(i).getTitle().toString())); // a word under each tab
        }
        String[] tabs = {"/rest/rows/home/summary", "/rest/rows/home/products", "/rest/rows/home/billings"};
        for (int i = 0; i < 3; i++) {
            nav.setSelectedItemId(nav.getMenu().getItem(i).getItemId());
            idle(1500);
            assertEquals(tabs[i], ((MOIRowsV2Fragment) tab(home)).mTargetUrl);
            if (i == 1) {
                ScreenTexts.assertGood(text(home, "Celular").getRootView()); // the products, with no blocked/error parts of their details
            }
        }
        text(home, "Suas contas");
        text(home, "Conta em processamento");
    }

    /** A finger on a home row's item ("Débito automático" under "Serviços") opens its screen. */
    @Test
    public void homeRowItemTap() throws Exception {
        MOIHomeActivity home = home();
        ScreenTexts.assertGood(text(home, "Serviços").getRootView());
        ScreenTexts.assertGood(open(MOIAutomaticDebitActivity.class, tap(home, "Débito automático")));
    }

    /** A product row opens the tabbed detail screen (every row kind of the catalog draws); an https link opens a single one loaded from its URL. */
    @Test
    public void detailRowsScreens() throws Exception {
        MOIHomeActivity home = home();
        text(open(MOIInternalRowsV2Activity.class, tap(home, "Ver")), "Plano Controle");
        ((BottomNavigationView) home.findViewById(R.id.moi_bottom_navigation_view))
                .setSelectedItemId(((BottomNavigationView) home.findViewById(R.id.moi_bottom_navigation_view)).getMenu().getItem(1).getItemId());
        idle(1500);
        MOIInternalRowsV2TabActivity tabs = open(MOIInternalRowsV2TabActivity.class, tap(home, "Plano Controle"));
        int kinds = JsonParser.parseString(Files.readString(Paths.get("stubs/data/rows-catalog.json")))
                .getAsJsonObject().getAsJsonArray("rows").size();
        text(tabs, "Todos os tipos de linha");
        ViewGroup rows = (ViewGroup) text(tabs, "Todos os tipos de linha").getParent().getParent().getParent();
        assertEquals(kinds, rows.getChildCount());
    }

    /** A detail rows screen turned (recreated) keeps the one rows list it restores. */
    @Test
    public void detailRowsScreenTurned() throws Exception {
        Intent detail = tap(home(), "Ver");
        ActivityController<MOIInternalRowsV2Activity> screen = Robolectric.buildActivity(MOIInternalRowsV2Activity.class, detail).setup();
        idle(3000);
        screen.recreate();
        idle(3000);
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MOIRowsV2Fragment).count());
        text(screen.get(), "Plano Controle");
    }

    /** The catalog screen: the products tab's product row opens it (the tabbed detail screen). */
    private MOIInternalRowsV2TabActivity catalog(MOIHomeActivity home) throws Exception {
        BottomNavigationView nav = home.findViewById(R.id.moi_bottom_navigation_view);
        nav.setSelectedItemId(nav.getMenu().getItem(1).getItemId());
        idle(1500);
        return open(MOIInternalRowsV2TabActivity.class, tap(home, "Plano Controle"));
    }

    /** A webview:// link opens the in-app web page at its URL; a browser:// link goes to the browser. */
    @Test
    public void webPages() throws Exception {
        MOIHomeActivity home = home();
        MOIToolbarWebviewActivity web = open(MOIToolbarWebviewActivity.class, tap(home, "Abrir"));
        WebView view = web.findViewById(R.id.moi_fullscreen_webview);
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(AppStart.server().baseUrl() + "/rest/pages/faq?"));
        Intent browser = tap(catalog(home), "Abrir");
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.invalid/", browser.getDataString());
    }

    /** A message row whose text is all bold ("<bold>...</bold>") opens and shows the text. */
    @Test
    public void boldMessageRow() throws Exception {
        AppStart.server().answer("GET", "/rest/rows/catalog", 200, Files.readString(AppStart.server().dataDir().resolve("rows-catalog.json"))
                .replace("\"Mensagem\"", "\"<bold>Conta paga</bold>\""));
        text(catalog(home()), "Conta paga");
    }

    /** The catalog's web page row keeps its loaded page when only an image of the page fails. */
    @Test
    public void webRowKeepsPageWhenAnImageFails() throws Exception {
        MOIInternalRowsV2TabActivity catalog = catalog(home());
        text(catalog, "Todos os tipos de linha");
        WebView page = catalog.findViewById(R.id.fullscreen_web_wiew_row);
        WebViewClient client = shadowOf(page).getWebViewClient();
        String url = shadowOf(page).getLastLoadedUrl();
        client.onPageStarted(page, url, null);
        client.onReceivedError(page, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse(url).buildUpon().path("/logo.png").build(); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_FILE_NOT_FOUND; }
            public CharSequence getDescription() { return "404"; }
        });
        client.onPageFinished(page, url);
        assertTrue(page.isShown());
    }

    /** The catalog's banner row loads the stand-in's ad for its zone; tapping it opens the campaign's link for the user the home set and reports the click. */
    @Test
    public void adBanner() throws Exception {
        MOIInternalRowsV2TabActivity catalog = catalog(home());
        View banner = catalog.findViewById(R.id.banner_view_image);
        for (int i = 0; i < 100 && !banner.hasOnClickListeners(); i++) idle(100);
        text(catalog, "Todos os tipos de linha");
        assertTrue(AppStart.server().last("/artemis/campaign/v3/").path().endsWith("/zone-rows"));
        banner.performClick();
        Intent link = AppStart.waitForNext(catalog, Duration.ofSeconds(10));
        assertEquals("camp-1", link.getData().getQueryParameter("campaignId"));
        assertEquals("stand-in-ads", link.getData().getQueryParameter("userId"));
        java.util.function.BooleanSupplier reported = () -> AppStart.server().requests().stream()
                .anyMatch(r -> r.path().endsWith("/artemis/tracker") && r.query().contains("e=click") && r.query().contains("m=media-1"));
        for (int i = 0; i < 100 && !reported.getAsBoolean(); i++) idle(100);
        assertTrue(reported.getAsBoolean());
    }

    /** The virtual-technician app is not installed, so its row opens the download screen, which goes to the store. */
    @Test
    public void partnerAppNotInstalled() throws Exception {
        MOIInternalRowsV2TabActivity catalog = catalog(home());
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent next = tap(catalog, "Técnico virtual");
        while (Intent.ACTION_VIEW.equals(next.getAction())) next = AppStart.waitForNext(catalog, Duration.ofSeconds(10));
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(false);
        MOIOnlineSupportActivity support = open(MOIOnlineSupportActivity.class, next);
        support.findViewById(R.id.online_support_btn).performClick();
        assertTrue(AppStart.waitForNext(support, Duration.ofSeconds(10)).getDataString().startsWith("market://details?id="));
    }

    /** "View the bill" downloads the PDF from the stand-in and hands it to a PDF viewer through the file provider. */
    @Test
    public void billPdf() throws Exception {
        Intent view = tap(catalog(home()), "Ver conta em PDF");
        assertEquals(view.toString(), "application/pdf", view.getType());
        byte[] head = new byte[4];
        RuntimeEnvironment.getApplication().getContentResolver().openInputStream(view.getData()).read(head);
        assertEquals("%PDF", new String(head));
    }
}
