package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.dialinterceptor.DialInterceptor;
import br.com.bellalio.minhaoi.dialog.UserFeedbackDialog;
import br.com.bellalio.minhaoi.module.about.MOIAboutActivity;
import br.com.bellalio.minhaoi.module.benefits.MOIBenefitsAndAdvantagesActivity;
import br.com.bellalio.minhaoi.module.chat.MOIChatActivity;
import br.com.bellalio.minhaoi.module.disableuseraccount.MOIDisableUserAccountActivity;
import br.com.bellalio.minhaoi.module.dma.permission.DMAPermissionActivity;
import br.com.bellalio.minhaoi.module.dma.phone.number.DMAPhoneNumberActivity;
import br.com.bellalio.minhaoi.module.formatcontactnumber.FormatContactNumberPresenter;
import br.com.bellalio.minhaoi.module.generic.result.MOIGenericResultActivity;
import br.com.bellalio.minhaoi.module.home.MOIHomeActivity;
import br.com.bellalio.minhaoi.module.internal.MOIInternalRowsV2Activity;
import br.com.bellalio.minhaoi.module.migration.prepaid.MOPPrepaidMigrationActivity;
import br.com.bellalio.minhaoi.module.nba.chat.MOINBAOfferChatActivity;
import br.com.bellalio.minhaoi.module.newfiber.MOINewFiberActivity;
import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.select.SelectDocumentValidationActivity;
import br.com.bellalio.minhaoi.module.quickaccess.documentvalidation.upload.UploadDocumentValidationActivity;
import br.com.bellalio.minhaoi.module.settings.MOISettingsActivity;
import br.com.bellalio.minhaoi.module.splash.SplashActivity;
import br.com.bellalio.minhaoi.module.upgrademyplan.MOIUpgradeMyPlanActivity;
import br.com.bellalio.minhaoi.rows.model.RowParameter;
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.fenberex.dialmyapp.sms.DmaVerificationBySmsProvider;
import org.fenberex.dialmyapp.util.RequestSendPrivateInfoHelper;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import start.AppStart;

/** Part B, second half: one test a job (J20-J33), from the home that the start opens with a session. */
@RunWith(RobolectricTestRunner.class)
public class PartB2JobsTest {

    @Before
    public void androidVm() throws Exception {
        // Retrofit answers on the main thread when it sees Android's VM, as on a device.
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        Class.forName("retrofit2.Platform");
        System.setProperty("java.vm.name", vm);
    }

    @After
    public void endProcess() {
        AppStart.endProcess();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /** The start with a stored session: the splash opens the home. */
    private static MOIHomeActivity home() throws Exception {
        AppStart.prepare(RuntimeEnvironment.getApplication());
        Hawk.put("MINHAOI_USER_TOKEN", "TOKEN stand-in-user-token");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MOIHomeActivity home = open(MOIHomeActivity.class, AppStart.waitForNext(splash, Duration.ofSeconds(15)));
        while (shadowOf(home).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return home;
    }

    /** Opens the home's More tab and taps the option titled so; returns the screen it opens. */
    private static Intent more(MOIHomeActivity home, int title) throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.moi_bottom_navigation_view)).setSelectedItemId(R.id.bottom_nav_more);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = home.findViewById(R.id.moi_more_options_recycler_view);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder item = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(item, i);
            if (home.getString(title).equals(((TextView) item.itemView.findViewById(R.id.moi_item_text_view)).getText().toString())) {
                item.itemView.findViewById(R.id.moi_ll_items_root_container).performClick();
                return AppStart.waitForNext(home, Duration.ofSeconds(10));
            }
        }
        return null;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** More option, then its screen's button: the address opened. */
    private static String moreThenButton(int title, Class<? extends Activity> screen, int button) throws Exception {
        Activity activity = open(screen, more(home(), title));
        activity.findViewById(button).performClick();
        return AppStart.waitForNext(activity, Duration.ofSeconds(5)).getDataString();
    }

    /** J20: the More tab shows the user from the stand-in's config and opens settings. */
    @Test
    public void moreTabShowsUserAndOpensSettings() throws Exception {
        MOIHomeActivity home = home();
        assertEquals(MOISettingsActivity.class.getName(), more(home, R.string.moi_settings_title).getComponent().getClassName());
        assertEquals("Cliente Teste", text(home, R.id.moi_user_name_text_view));
        assertEquals("123.456.789-09", text(home, R.id.moi_user_cpf_text_view));
    }

    /** J21: with an enrolled fingerprint the biometry switch asks for it; "about" opens. */
    @Test
    public void settingsBiometryAndAbout() throws Exception {
        ShadowFingerprintManager finger = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        MOISettingsActivity settings = open(MOISettingsActivity.class, more(home(), R.string.moi_settings_title));
        settings.findViewById(R.id.moi_settings_biometry_switch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(settings.getSupportFragmentManager().findFragmentByTag("MOITouchIdAuthenticationDialog"));
        settings.findViewById(R.id.moi_container_settings_about).performClick();
        open(MOIAboutActivity.class, shadowOf(settings).getNextStartedActivity());
    }

    /** J22: settings -> delete my account -> confirm: the stand-in gets the request and the result shows. */
    @Test
    public void deleteMyAccount() throws Exception {
        MOISettingsActivity settings = open(MOISettingsActivity.class, more(home(), R.string.moi_settings_title));
        settings.findViewById(R.id.moi_settings_disable_account_text_view).performClick();
        MOIDisableUserAccountActivity delete = open(MOIDisableUserAccountActivity.class, shadowOf(settings).getNextStartedActivity());
        delete.findViewById(R.id.moi_disable_account_btn).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        open(MOIGenericResultActivity.class, AppStart.waitForNext(delete, Duration.ofSeconds(10)));
        assertNotNull(AppStart.server().last("user/profile/deletion"));
    }

    /** J23: More -> chat -> the chat address from the stand-in's config. */
    @Test
    public void chatWithSupport() throws Exception {
        assertEquals("https://example.invalid/chat", moreThenButton(R.string.moi_chat_screen_title, MOIChatActivity.class, R.id.btn_chat));
    }

    /** J24: More -> new fiber -> the offer page from the config. */
    @Test
    public void newFiberOffer() throws Exception {
        assertEquals("https://example.invalid/new-fiber", moreThenButton(R.string.moi_noi_new_fiber_title, MOINewFiberActivity.class, R.id.btn_purchase_new_fiber));
    }

    /** J25: More -> upgrade my plan -> WhatsApp. */
    @Test
    public void upgradeMyPlanByWhatsApp() throws Exception {
        assertTrue(moreThenButton(R.string.moi_upgrade_my_plan, MOIUpgradeMyPlanActivity.class, R.id.upgrade_my_plan_joice_btn).startsWith("https://wa.me/"));
    }

    /** J26: More -> benefits (a rows screen) -> "more happiness" -> its page from the config. */
    @Test
    public void benefitsMoreHappiness() throws Exception {
        Activity rows = open(MOIInternalRowsV2Activity.class, more(home(), R.string.moi_benefits_advantages_title));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(click(rows.getWindow().getDecorView(), rows.getString(R.string.benefits_and_advantages_happiness_title)));
        Activity benefits = open(MOIBenefitsAndAdvantagesActivity.class, shadowOf(rows).getNextStartedActivity());
        benefits.findViewById(R.id.benefits_and_advantages_button).performClick();
        assertEquals("https://example.invalid/more-joy", shadowOf(benefits).getNextStartedActivity().getDataString());
    }

    /** J27's rule: address-book numbers get +55, area code and hyphen; foreign and formatted ones stay. */
    @Test
    public void contactNumbersNewFormat() {
        FormatContactNumberPresenter presenter = new FormatContactNumberPresenter();
        assertEquals("+55 21 98765-4321", presenter.formatNumber("021987654321"));
        assertFalse(presenter.phoneHasToFormat("+55 21 98765-4321"));
        assertFalse(presenter.phoneHasToFormat("+1 555 123 4567"));
    }

    /** J28: More -> send documents: the stand-in lists the documents; choosing one leads to its photos. */
    @Test
    public void sendDocumentsChoice() throws Exception {
        Activity select = open(SelectDocumentValidationActivity.class, more(home(), R.string.moi_settings_send_documents_title));
        assertNotNull(AppStart.server().last("send-documents/validate"));
        assertTrue(click(select.getWindow().getDecorView(), "RG"));
        select.findViewById(R.id.continueButton).performClick();
        open(UploadDocumentValidationActivity.class, shadowOf(select).getNextStartedActivity());
    }

    /** J29: the consent goes to the SDK and opens the own-number step; the number reaches the SDK in E.164. */
    @Test
    public void dialInterceptorConsentAndOwnNumber() {
        Application app = RuntimeEnvironment.getApplication();
        DMAPermissionActivity consent = Robolectric.buildActivity(DMAPermissionActivity.class).setup().get();
        consent.onAcceptClick();
        open(DMAPhoneNumberActivity.class, shadowOf(consent).getNextStartedActivity());
        assertTrue(RequestSendPrivateInfoHelper.getSendPrivateInfoValue(app));
        assertFalse(DMAPermissionActivity.Companion.shouldShow());
        DialInterceptor.getPhone(app).set("21 99999-9999");
        assertEquals("+5521999999999", DmaVerificationBySmsProvider.getVerifiedNumber(app));
    }

    /** J30: a row's native://nbaOffer opens the offer chat; it asks the stand-in and shows the answer. */
    @Test
    public void offerChatAnswers() throws Exception {
        MOIHomeActivity home = home();
        RowTargetUtil.simpleTargetAction(home, "native://nbaOffer");
        MOINBAOfferChatActivity chat = open(MOINBAOfferChatActivity.class, shadowOf(home).getNextStartedActivity());
        chat.findViewById(R.id.moi_nba_chat_start_btn).performClick();
        ViewGroup root = chat.findViewById(R.id.moi_nba_chat_root);
        await(() -> root.getChildCount() > 0);
        assertNotNull(AppStart.server().last("nba-offers/questions"));
    }

    /** J32: a row's native://inactivePrepaid target opens the migration notice with the row's texts. */
    @Test
    public void inactivePrepaidNotice() throws Exception {
        MOIHomeActivity home = home();
        List<RowParameter> row = new ArrayList<>();
        String[] p = {"screenName", "s", "title", "Linha inativa", "message", "Migre.", "redirectURL", "u", "btnText", "b", "status", "s"};
        for (int i = 0; i < p.length; i += 2) {
            row.add(new RowParameter(p[i], p[i + 1]));
        }
        RowTargetUtil.simpleTargetAction(home, "native://inactivePrepaid", row);
        Activity notice = open(MOPPrepaidMigrationActivity.class, shadowOf(home).getNextStartedActivity());
        assertEquals("Linha inativa", text(notice, R.id.mop_title_text_view));
        assertEquals("Migre.", text(notice, R.id.mop_message_text_view));
    }

    /** J33: the third home visit within 60 days asks for a rating; the "why not" text goes to the stand-in. */
    @Test
    public void rateTheAppOnThirdVisit() throws Exception {
        AppStart.prepare(RuntimeEnvironment.getApplication());
        Hawk.put("PREFERENCE_RATING_HOME_ACCESS_DATE", new Date());
        Hawk.put("PREFERENCE_RATING_HOME_ACCESS_COUNT", 2);
        home();
        await(() -> ShadowDialog.getLatestDialog() instanceof UserFeedbackDialog);
        Dialog rating = ShadowDialog.getLatestDialog();
        rating.findViewById(R.id.user_feedback_options_review_negative).performClick();
        ((TextView) rating.findViewById(R.id.user_feedback_reason_message)).setText("Falta uma função");
        rating.findViewById(R.id.user_feedback_reason_send).performClick();
        await(() -> rating.findViewById(R.id.user_feedback_success_continue) != null);
        assertTrue(AppStart.server().last("/rest/feedback").body().contains("Falta uma função"));
    }
}
