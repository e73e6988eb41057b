/*
 * Robolectric tests that start the app from its splash screen against a local server and follow
 * each flow through the screens it opens. The flows cover the More tab, settings, the quick-access
 * hub's document upload, and row targets, and the tests check both screen texts and the requests
 * that reach the server. home() stores a session token in Hawk so the splash leads to the home,
 * and it collects what the home starts by itself. more() picks a More option by its title; start
 * and open check an intent's class and run it; answer() plays a screen started for a result and
 * hands its result back. AddressBook serves an in-memory contacts table under the contacts
 * authority so the number-format screens have contacts to read and change.
 */
package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.fingerprint.FingerprintManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.dialog.UserFeedbackDialog;
import br.com.bellalio.minhaoi.module.splash.SplashActivity;
import br.com.bellalio.minhaoi.rows.model.RowParameter;
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.orhanobut.hawk.Hawk;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import org.fenberex.dialmyapp.sms.DmaVerificationBySmsProvider;
import org.fenberex.dialmyapp.util.RequestSendPrivateInfoHelper;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.util.ReflectionHelpers;
import start.AppStart;
import start.ScreenTexts;
import stubs.server.StandInServer;

/** The More tab, settings and the screens the home and the hub open beside the login: one test a job, along the routes the app takes from its start. */
@RunWith(RobolectricTestRunner.class)
public class MoreAndSettingsJobsTest {

    /**
     * JUnit makes a new test instance for each test method, so this field and homeStarted start
     * fresh each time. Each is filled from the application Robolectric set up for that test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The screens the home started by itself. */
    private final List<Intent> homeStarted = new ArrayList<>();

    /**
     * Runs after every test. It ends the app state and resets the server, so each test must call
     * AppStart.prepare again.
     */
    @After
    public void endProcess() {
        AppStart.endProcess();
        AppStart.server().reset();
    }

    /**
     * Polls up to 60 times. Each round moves the main looper clock on by 200 ms and sleeps 50 ms
     * of real time so background threads can progress, which gives at most 12 s of looper time and
     * about 3 s of real sleep. The final assert fails the test if the condition never became true.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 60 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            LockSupport.parkNanos(50_000_000);
        }
        assertTrue(done.getAsBoolean());
    }

    /** Checks that the intent opens the screen (a simple class name) and opens it. */
    private static ActivityController<? extends Activity> start(String screen, Intent intent) {
        // Requires a non-null intent whose class name ends with "." plus the simple name. For
        // example, "HomeActivity" does not match a class named "a.b.MOIHomeActivity", because
        // ".HomeActivity" is not a suffix of it.
        assertTrue(screen + " <- " + intent, intent != null && intent.getComponent().getClassName().endsWith("." + screen));
        // Loads the class through the test's own class loader, which under Robolectric is the
        // instrumenting one.
        Class<?> type = ReflectionHelpers.loadClass(MoreAndSettingsJobsTest.class.getClassLoader(), intent.getComponent().getClassName());
        // setup() runs the screen through create, start, postCreate, resume and visible. The
        // controller is returned so callers can drive the lifecycle further.
        return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup();
    }

    private static Activity open(String screen, Intent intent) {
        return start(screen, intent).get();
    }

    /** The launch (splash) and the screen it opens. */
    private Activity launch(String screen) throws Exception {
        AppStart.prepare(app);
        // The splash is given 15 s to start the screen it leads to, which must be the one named by
        // `screen`.
        return open(screen, AppStart.waitForNext(Robolectric.buildActivity(SplashActivity.class).setup().get(), Duration.ofSeconds(15)));
    }

    /** The start with a stored session: the splash opens the home. */
    private Activity home() throws Exception {
        AppStart.prepare(app);
        // With this token stored, the splash is expected to open the home, and launch asserts that
        // it does.
        Hawk.put("MINHAOI_USER_TOKEN", "TOKEN stand-in-user-token");
        Activity home = launch("MOIHomeActivity");
        // Drains every intent the home has started so far. After each one, the main looper is
        // idled so anything started next is queued before the next poll. The loop stops at the
        // first null.
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; shadowOf(Looper.getMainLooper()).idle()) {
            homeStarted.add(next);
        }
        return home;
    }

    /** Opens the home's More tab and taps the option titled so (the list laid out on a tall screen); returns the screen it opens. */
    private static Intent more(Activity home, int title) throws Exception {
        ((BottomNavigationView) home.findViewById(R.id.moi_bottom_navigation_view)).setSelectedItemId(R.id.bottom_nav_more);
        // Idles after switching tabs so the More fragment is attached before it is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        View screen = home.getWindow().getDecorView();
        // Measures and lays out the whole window at 1080 x 20000 px so the options list binds all
        // of its rows. click only searches views that exist, so an option beyond a normal screen
        // height would not be found otherwise.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 20000);
        assertTrue(click(home.findViewById(R.id.moi_more_options_recycler_view), home.getString(title)));
        // Returns the intent the chosen option starts, waiting up to 10 s for it.
        return AppStart.waitForNext(home, Duration.ofSeconds(10));
    }

    private static String text(Activity a, int id) {
        // Fails with a cast error or a null pointer if the id is missing or is not a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Depth-first search for a TextView whose text equals `text` exactly. contentEquals compares
     * characters, so styled text still matches. On a match, it clicks the nearest of the view and
     * its ancestors that has a click listener and returns that click's result. A match with no
     * clickable ancestor falls through, and the search goes on to later siblings.
     */
    private static boolean click(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) {
                    return v.performClick();
                }
            }
        }
        // The instanceof check in the loop condition makes plain views end the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (click(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** More option, then its screen's button: the address opened. */
    private String moreThenButton(int title, String screen, int button, int... notices) throws Exception {
        // Reaches the option through a fresh home. The screen's texts are checked, the notices
        // given as ids are checked, and then the button is pressed.
        Activity activity = open(screen, more(home(), title));
        ScreenTexts.assertGood(activity);
        ScreenTexts.says(activity, notices);
        activity.findViewById(button).performClick();
        // Returns the data URI of the intent the button starts, such as the address a view intent
        // opens.
        return AppStart.waitForNext(activity, Duration.ofSeconds(5)).getDataString();
    }

    /** The More tab shows the user from the stand-in's config and opens settings. */
    @Test
    public void moreTabShowsUserAndOpensSettings() throws Exception {
        Activity home = home();
        open("MOISettingsActivity", more(home, R.string.moi_settings_title));
        // assertGood returns the texts under the home's window, which must include the protocol
        // line from the server's config.
        assertTrue(ScreenTexts.assertGood(home.getWindow().getDecorView()).contains("Protocolo: 20240000000001"));
        assertEquals("Cliente Teste", text(home, R.id.moi_user_name_text_view));
        assertEquals("123.456.789-09", text(home, R.id.moi_user_cpf_text_view));
    }

    /** With an enrolled fingerprint the biometry switch asks for it; "about" opens. */
    @Test
    public void settingsBiometryAndAbout() throws Exception {
        // Fingerprint hardware and one enrolled fingerprint are set up before the home starts, so
        // the settings screen sees them when it is built.
        ShadowFingerprintManager finger = Shadow.extract(app.getSystemService(FingerprintManager.class));
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        Activity settings = open("MOISettingsActivity", more(home(), R.string.moi_settings_title));
        // Settings must list the about, exit, biometry and disable-account entries together.
        assertTrue(ScreenTexts.assertGood(settings.getWindow().getDecorView()).containsAll(List.of(settings.getString(R.string.moi_settings_about_text),
                settings.getString(R.string.moi_settings_exit_text), settings.getString(R.string.moi_settings_biometry_title),
                settings.getString(R.string.moi_settings_disable_account_text_view))));
        settings.findViewById(R.id.moi_settings_biometry_switch).performClick();
        // Idles so the dialog fragment's transaction is committed before it is looked up by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(((FragmentActivity) settings).getSupportFragmentManager().findFragmentByTag("MOITouchIdAuthenticationDialog"));
        settings.findViewById(R.id.moi_container_settings_about).performClick();
        open("MOIAboutActivity", AppStart.waitForNext(settings, Duration.ofSeconds(10)));
    }

    /** Confirms the latest dialog; returns the screen that opens then. */
    private static Intent yes(Activity from) throws Exception {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // Waits up to 10 s for the screen that the confirmation starts.
        return AppStart.waitForNext(from, Duration.ofSeconds(10));
    }

    /** Settings -> delete my account -> confirm: the stand-in gets the request and the result shows. */
    @Test
    public void deleteMyAccount() throws Exception {
        Activity settings = open("MOISettingsActivity", more(home(), R.string.moi_settings_title));
        // The disable-account entry opens the delete screen, which must show its warning message.
        settings.findViewById(R.id.moi_settings_disable_account_text_view).performClick();
        Activity delete = open("MOIDisableUserAccountActivity", AppStart.waitForNext(settings, Duration.ofSeconds(10)));
        assertTrue(ScreenTexts.assertGood(delete.getWindow().getDecorView()).contains(delete.getString(R.string.moi_disable_account_message_text_view)));
        delete.findViewById(R.id.moi_disable_account_btn).performClick();
        open("MOIGenericResultActivity", yes(delete));
        // A recorded request on the profile deletion path shows that confirming reached the
        // server.
        assertNotNull(AppStart.server().last("user/profile/deletion"));
    }

    /** More -> chat -> the chat address from the stand-in's config. */
    @Test
    public void chatWithSupport() throws Exception {
        // The chat button's intent must carry the chat address from the server's config. The title
        // and message ids must show notices on the chat screen.
        assertEquals("https://example.invalid/chat", moreThenButton(R.string.moi_chat_screen_title, "MOIChatActivity", R.id.btn_chat,
                R.id.chat_title_text_view, R.id.chat_message_text_view));
    }

    /** More -> new fiber -> the offer page from the config. */
    @Test
    public void newFiberOffer() throws Exception {
        // The purchase button must open the new-fiber address from the config.
        assertEquals("https://example.invalid/new-fiber", moreThenButton(R.string.moi_noi_new_fiber_title, "MOINewFiberActivity", R.id.btn_purchase_new_fiber,
                R.id.new_fiber_message_text_view));
    }

    /** More -> upgrade my plan -> WhatsApp. */
    @Test
    public void upgradeMyPlanByWhatsApp() throws Exception {
        // Only the prefix of the messaging link is checked, not the number or text it carries.
        assertTrue(moreThenButton(R.string.moi_upgrade_my_plan, "MOIUpgradeMyPlanActivity", R.id.upgrade_my_plan_joice_btn,
                R.id.upgrade_my_plan_title_view, R.id.upgrade_my_plan_desc_view).startsWith("https://wa.me/"));
    }

    /** More -> benefits (a rows screen, no action marked "Em breve") -> "more happiness" -> its page from the config. */
    @Test
    public void benefitsMoreHappiness() throws Exception {
        Activity rows = open("MOIInternalRowsV2Activity", more(home(), R.string.moi_benefits_advantages_title));
        // Idles so the rows from the server are bound before their texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        // No action on the benefits rows may still be marked as coming soon.
        assertFalse(ScreenTexts.assertGood(rows).contains(rows.getString(R.string.contas_soon_text)));
        // Clicks the row titled with the happiness benefit. click finds it by its exact text
        // anywhere in the window.
        assertTrue(click(rows.getWindow().getDecorView(), rows.getString(R.string.benefits_and_advantages_happiness_title)));
        Activity benefits = open("MOIBenefitsAndAdvantagesActivity", AppStart.waitForNext(rows, Duration.ofSeconds(10)));
        benefits.findViewById(R.id.benefits_and_advantages_button).performClick();
        assertEquals("https://example.invalid/more-joy", AppStart.waitForNext(benefits, Duration.ofSeconds(10)).getDataString());
    }

    /** Android's address book (com.android.contacts) as the format screens query and change it. */
    public static class AddressBook extends ContentProvider {
        /**
         * SQLiteDatabase.create(null) gives an in-memory database that lives as long as the
         * provider. A single data table holds every row, and the contacts view is derived from it.
         */
        final SQLiteDatabase db = SQLiteDatabase.create(null);

        @Override
        public boolean onCreate() {
            // has_phone_number defaults to 1 and account_type to local, so a row inserted with
            // only name, mimetype and number still looks like a local contact with a phone.
            db.execSQL("CREATE TABLE data(_id INTEGER PRIMARY KEY, contact_id INTEGER, raw_contact_id INTEGER, display_name,"
                    + " has_phone_number DEFAULT 1, mimetype, data1, account_type DEFAULT 'local', account_name)");
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // A path of "/contacts" is answered from a subquery with one row per contact_id, with
            // _id set to the contact_id. Every other path queries the data table directly with the
            // caller's columns, filter and order.
            String contacts = "(SELECT contact_id _id, display_name, has_phone_number FROM data GROUP BY contact_id)";
            return db.query(uri.getPath().equals("/contacts") ? contacts : "data", columns, where, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Appends the new row id to the URI. SQLiteDatabase.insert returns -1 on failure,
            // which would give a URI ending in -1.
            return Uri.withAppendedPath(uri, String.valueOf(db.insert("data", null, values)));
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            // Updates the data table whatever URI is given, so changes to phone rows land where
            // number() reads.
            return db.update("data", values, where, args);
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return 0;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        String number(int contact) {
            // Returns the data1 of the contact's row. stringForQuery throws if the contact has no
            // row.
            return DatabaseUtils.stringForQuery(db, "SELECT data1 FROM data WHERE contact_id=" + contact, null);
        }
    }

    /** More -> DDD: the old-format number in the address book is listed, rewritten to +55 and restored by the undo. */
    @Test
    public void addressBookNewFormatAndUndo() throws Exception {
        // Registers the provider under the contacts authority, so the screens' ContentResolver
        // calls reach this table.
        AddressBook book = Robolectric.setupContentProvider(AddressBook.class, ContactsContract.AUTHORITY);
        String phone = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
        // Contact 1 holds a number in the old format with a leading zero and no country code.
        // Contact 2 is already in +55 form, so only contact 1 should need rewriting.
        book.db.execSQL("INSERT INTO data(contact_id, raw_contact_id, display_name, mimetype, data1) VALUES"
                + "(1, 1, 'Ana', ?, '021987654321'), (2, 2, 'Bia', ?, '+55 21 91234-5678')", new Object[] {phone, phone});
        // Granting both contact permissions lets the format screens read and write contacts
        // without asking.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
        // A controller is kept, not only the activity, so the format screen's lifecycle can be
        // cycled later.
        ActivityController<? extends Activity> format = start("FormatContactNumberActivity", more(home(), R.string.moi_settings_save_ddd_title));
        View next = format.get().findViewById(R.id.showUnformattedContacts);
        // The show button becomes visible once the screen has scanned the contacts, which can take
        // several looper rounds.
        await(() -> next.getVisibility() == View.VISIBLE);
        next.performClick();
        Activity list = open("ListUnformattedContactsActivity", AppStart.waitForNext(format.get(), Duration.ofSeconds(10)));
        // Only contact 1 is listed as unformatted, because contact 2 already has the country code.
        assertEquals(1, ((RecyclerView) list.findViewById(R.id.recycler)).getAdapter().getItemCount());
        list.findViewById(R.id.updateContacts).performClick();
        open("MOIGenericResultActivity", yes(list));
        // After the update, contact 1 is rewritten to +55 form and contact 2 keeps its number
        // unchanged.
        assertEquals("+55 21 98765-4321 +55 21 91234-5678", book.number(1) + " " + book.number(2));
        // Moves the format screen to the background and back, as returning from the result screen
        // would, before its backup label is tapped.
        format.pause().stop().start().resume();
        format.get().findViewById(R.id.backupLabel).performClick();
        Activity undo = open("ListFormattedContactsActivity", AppStart.waitForNext(format.get(), Duration.ofSeconds(10)));
        undo.findViewById(R.id.updateContacts).performClick();
        open("MOIGenericResultActivity", yes(undo));
        // The undo must restore contact 1's original text exactly, leading zero included.
        assertEquals("021987654321", book.number(1));
        // Closing the in-memory database discards its rows.
        book.db.close();
    }

    /** The screen `from` started last for a result. */
    private static Intent forResult(Activity from) throws InterruptedException {
        AppStart.waitForNext(from, Duration.ofSeconds(10));
        // Reads the next intent that `from` started for a result, after waiting for it to start
        // one.
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    /** Opens the screen `from` started for a result, lets the user act there and hands its result back. */
    private static void answer(Activity from, String screen, Consumer<Activity> user) throws InterruptedException {
        // Opens the requested screen and lets the test act on it. The idle lets setResult and
        // finish run before the result code and data are read from its shadow. receiveResult then
        // delivers them to `from` as the answer to that same request.
        Intent request = forResult(from);
        Activity to = open(screen, request);
        user.accept(to);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(from).receiveResult(request, shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
    }

    /** Whether the whole of the view lies in sight. */
    private static boolean inSight(View v) {
        Rect seen = new Rect();
        // getGlobalVisibleRect is false when nothing of the view shows. Matching sizes mean no
        // part is clipped. For example, a 100 px tall view with 60 px in sight gives seen.height()
        // 60, and the method returns false.
        return v.getGlobalVisibleRect(seen) && seen.width() == v.getWidth() && seen.height() == v.getHeight();
    }

    /** Hub (CPF from an earlier visit) -> send documents: tutorial, photo, checklist, captcha; send waits for the photo, which goes to the stand-in. */
    @Test
    public void sendDocumentPhotoWithCaptcha() throws Exception {
        AppStart.prepare(app);
        // A registered CPF and a quick-access token are stored before launch, so the splash opens
        // the hub.
        Hawk.put("QUICK_ACCESS_CPF_REGISTERED", "12345678909");
        Hawk.put("QUICK_ACCESS_USER_TOKEN", "stand-in-quick-token");
        Activity hub = launch("MOIQuickAccessHubActivity");
        ((ViewGroup) hub.findViewById(R.id.moi_quick_access_list_recyclerview)).getChildAt(2).performClick();
        // The hub row at index 2 opens document selection.
        Activity select = open("SelectDocumentValidationActivity", AppStart.waitForNext(hub, Duration.ofSeconds(10)));
        ScreenTexts.assertGood(select);
        // The selection screen's text must be fully in sight without scrolling.
        assertTrue(inSight(select.findViewById(R.id.text)));
        assertTrue(click(select.getWindow().getDecorView(), "RG"));
        select.findViewById(R.id.continueButton).performClick();
        Activity upload = open("UploadDocumentValidationActivity", AppStart.waitForNext(select, Duration.ofSeconds(10)));
        // Upload stays disabled until a step has a photo.
        assertFalse(upload.findViewById(R.id.upload).isEnabled());
        // The camera permission is granted before tapping the front step, so the flow goes on to
        // the tutorial.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(click(upload.getWindow().getDecorView(), "Frente"));
        answer(upload, "TutorialDocumentValidationActivity", tutorial -> tutorial.findViewById(R.id.next).performClick());
        File photo = smallPhoto();
        // After the tutorial, the upload screen starts a chooser for a result. The test answers it
        // with the file URI of the small JPEG, as a camera or gallery would.
        Intent camera = forResult(upload);
        assertEquals(Intent.ACTION_CHOOSER, camera.getAction());
        shadowOf(upload).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        answer(upload, "ChecklistDocumentValidationActivity", checklist -> {
            // The checklist loads the photo in the background, so the test waits until its image
            // has a drawable.
            await(() -> ((ImageView) checklist.findViewById(R.id.image)).getDrawable() != null);
            ScreenTexts.assertGood(checklist);
            checklist.findViewById(R.id.next).performClick();
        });
        // Upload becomes enabled once the front step holds a photo.
        assertTrue(upload.findViewById(R.id.upload).isEnabled());
        // Waits until the preview shows the photo with no color filter over it.
        await(() -> ((ImageView) upload.findViewById(R.id.image)).getColorFilter() == null && ((ImageView) upload.findViewById(R.id.image)).getDrawable() != null);
        ScreenTexts.assertGood(upload);
        // The preview's container must be fully in sight.
        assertTrue(inSight((View) upload.findViewById(R.id.image).getParent()));
        upload.findViewById(R.id.upload).performClick();
        answer(upload, "MOICaptchaActivity", captcha -> {
            // The captcha image loads in the background. The hidden progress bar marks the end of
            // that load, and next stays disabled until text is typed.
            await(() -> captcha.findViewById(R.id.progressBar).getVisibility() == View.GONE);
            ScreenTexts.assertGood(captcha);
            assertFalse(captcha.findViewById(R.id.next).isEnabled());
            ((TextView) captcha.findViewById(R.id.editCaptchaText)).setText("x7k2p");
            captcha.findViewById(R.id.next).performClick();
        });
        // The result screen is given 15 s, covering the captcha answer and the upload request.
        open("MOIGenericResultActivity", AppStart.waitForNext(upload, Duration.ofSeconds(15)));
        StandInServer.Request sent = AppStart.server().last("send-document");
        // The upload request carries the captcha id from the server and the typed text in its own
        // headers, joined here with a space.
        assertEquals("CAPTCHA-1 x7k2p", sent.header("X-CORE-CAPTCHA-ID") + " " + sent.header("X-CORE-CAPTCHA-TEXT"));
        // The multipart body names the file from the document and the step. The JFIF marker found
        // in JPEG headers shows that the photo bytes themselves were sent.
        assertTrue(sent.body().contains("filename=\"RG-frente.jpg\"") && sent.body().contains("JFIF"));
    }

    /** A "no" to the checklist's CPF question adds a CPF photo below that page, above the next page. */
    @Test
    public void sendDocumentAsksForCpfPhoto() throws Exception {
        AppStart.prepare(app);
        Hawk.put("QUICK_ACCESS_CPF_REGISTERED", "12345678909");
        Hawk.put("QUICK_ACCESS_USER_TOKEN", "stand-in-quick-token");
        // Replaces the server's document answer with one RG type of two steps. The front step asks
        // a checklist question of type cpf, and the back step has an empty checklist.
        AppStart.server().answer("GET", "/rest/quick-access-v2/1/validateDocument", 200, "{\"validateDocument\":{\"valid\":true,\"message\":\"Documento válido\","
                + "\"userName\":\"Cliente Teste\",\"userCpf\":\"12345678909\",\"documentTypes\":[{\"id\":\"RG\",\"name\":\"RG\",\"description\":\"Frente e verso\","
                + "\"status\":\"unchecked\",\"steps\":[{\"id\":\"RG_FRONT\",\"name\":\"Frente\",\"contentType\":\"image/jpeg\",\"galleryAllowed\":true,\"checklist\":"
                + "[{\"type\":\"cpf\",\"text\":\"O CPF aparece no documento?\",\"positiveButton\":\"Sim\",\"negativeButton\":\"Não\"}]},"
                + "{\"id\":\"RG_BACK\",\"name\":\"Verso\",\"contentType\":\"image/jpeg\",\"galleryAllowed\":true,\"checklist\":[]}]}]}}");
        Activity hub = launch("MOIQuickAccessHubActivity");
        ((ViewGroup) hub.findViewById(R.id.moi_quick_access_list_recyclerview)).getChildAt(2).performClick();
        Activity select = open("SelectDocumentValidationActivity", AppStart.waitForNext(hub, Duration.ofSeconds(10)));
        assertTrue(click(select.getWindow().getDecorView(), "RG"));
        select.findViewById(R.id.continueButton).performClick();
        Activity upload = open("UploadDocumentValidationActivity", AppStart.waitForNext(select, Duration.ofSeconds(10)));
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(click(upload.getWindow().getDecorView(), "Frente"));
        answer(upload, "TutorialDocumentValidationActivity", tutorial -> tutorial.findViewById(R.id.next).performClick());
        File photo = smallPhoto();
        shadowOf(upload).receiveResult(forResult(upload), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Pressing back on the checklist is taken here as the negative answer to its CPF question.
        answer(upload, "ChecklistDocumentValidationActivity", checklist -> checklist.findViewById(R.id.back).performClick());
        View screen = upload.getWindow().getDecorView();
        // A tall layout binds every row of the step list. findViewHolderForAdapterPosition returns
        // null for a row that is not bound, and the title read would then fail.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 20000);
        List<String> rows = new ArrayList<>();
        RecyclerView list = upload.findViewById(R.id.recycler);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title)).getText().toString());
        }
        // The CPF step must be inserted after the front step and before the back step, under the
        // document header.
        assertEquals(List.of("RG", "Frente", "CPF", "Verso"), rows);
    }

    /** An 8x8 JPEG in the cache folder, as a camera or gallery hands one back. */
    private File smallPhoto() throws Exception {
        // Always writes the same file name in the cache folder, so a later call overwrites the
        // earlier photo.
        File photo = new File(app.getCacheDir(), "rg.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // Encodes a blank 8 x 8 ARGB bitmap as a JPEG at quality 90.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return photo;
    }

    /** With a session the home opens the dial-interceptor consent; consent -> own number -> SMS code -> enabled. */
    @Test
    public void dialInterceptorFromHome() throws Exception {
        home();
        // Takes the first intent the home started by itself whose component names the permission
        // screen. If there is none, null reaches start, whose assertion fails with a message.
        Activity consent = open("DMAPermissionActivity", homeStarted.stream()
                .filter(i -> String.valueOf(i.getComponent()).contains("DMAPermission")).findFirst().orElse(null));
        RecyclerView items = consent.findViewById(R.id.dma_permission_list);
        // Creates a holder of view type 1 directly and clicks its footer button, without laying
        // out the list.
        items.getAdapter().createViewHolder(items, 1).itemView.findViewById(R.id.dma_permission_footer_button).performClick();
        Activity number = open("DMAPhoneNumberActivity", AppStart.waitForNext(consent, Duration.ofSeconds(10)));
        // Send stays disabled until both the area code and the number are typed.
        assertFalse(number.findViewById(R.id.dma_phone_number_send).isEnabled());
        ((TextView) number.findViewById(R.id.dma_phone_number_area)).setText("21");
        ((TextView) number.findViewById(R.id.dma_phone_number_number)).setText("999999999");
        number.findViewById(R.id.dma_phone_number_send).performClick();
        Activity sms = open("DMAPhoneSmsActivity", AppStart.waitForNext(number, Duration.ofSeconds(10)));
        // The countdown shows only digits once the SMS screen's timer is running.
        await(() -> text(sms, R.id.dma_phone_sms_countdown).matches("\\d+"));
        ScreenTexts.assertGood(sms);
        ((TextView) sms.findViewById(R.id.dma_phone_sms_input_field)).setText("123456");
        sms.findViewById(R.id.dma_phone_sms_input_continue).performClick();
        open("MOIGenericResultActivity", AppStart.waitForNext(sms, Duration.ofSeconds(10)));
        // The verify request carries the typed code in its user-token header.
        assertEquals("123456", AppStart.server().last("token/verify").header("X-MIP-USER-TOKEN"));
        assertTrue(RequestSendPrivateInfoHelper.getSendPrivateInfoValue(app));
        // The verified number is stored as "+55" plus the area code and the number typed. For
        // example, "21" and "999999999" give "+5521999999999".
        assertEquals("+5521999999999", DmaVerificationBySmsProvider.getVerifiedNumber(app));
    }

    /** A row's native://nbaOffer opens the offer chat; it asks the stand-in and shows its plan card, once with each feature. */
    @Test
    public void offerChatAnswers() throws Exception {
        Activity home = home();
        // Replaces the server's answer to the offer questions with a plan card for one plan that
        // has two features.
        AppStart.server().answer("POST", "/rest/nba-offers/questions", 200, "{\"type\":\"PLAN\",\"text\":\"Veja este plano\",\"idleTime\":60,"
                + "\"plans\":[{\"name\":\"Plano 20 GB\",\"value\":\"R$ 59\",\"valueCents\":\",90\",\"features\":[{\"type\":\"INTERNET\",\"title\":\"20 GB\"},"
                + "{\"type\":\"PHONE\",\"title\":\"Ligações\"}]}]}");
        // Runs the native target directly, as a row tap would.
        RowTargetUtil.simpleTargetAction(home, "native://nbaOffer");
        Activity chat = open("MOINBAOfferChatActivity", AppStart.waitForNext(home, Duration.ofSeconds(10)));
        chat.findViewById(R.id.moi_nba_chat_start_btn).performClick();
        // The like button exists only once the plan card is shown.
        await(() -> chat.findViewById(R.id.plans_card_like_btn) != null);
        assertNotNull(AppStart.server().last("nba-offers/questions"));
        assertTrue(ScreenTexts.assertGood(chat.getWindow().getDecorView()).containsAll(List.of("Plano 20 GB", "20 GB", "Ligações")));
        // Exactly one touchable like button means the plan card was added once, not repeated.
        assertEquals(1, chat.getWindow().getDecorView().getTouchables().stream().filter(v -> v.getId() == R.id.plans_card_like_btn).count());
    }

    /** The offer chat's phone question keeps the number's mask when the user corrects its last digit. */
    @Test
    public void offerChatPhoneCorrected() throws Exception {
        Activity home = home();
        // Replaces the server's answer with a question that asks for a phone number.
        AppStart.server().answer("POST", "/rest/nba-offers/questions", 200, "{\"type\":\"PHONE\",\"text\":\"Qual é o seu número?\",\"idleTime\":60}");
        RowTargetUtil.simpleTargetAction(home, "native://nbaOffer");
        Activity chat = open("MOINBAOfferChatActivity", AppStart.waitForNext(home, Duration.ofSeconds(10)));
        chat.findViewById(R.id.moi_nba_chat_start_btn).performClick();
        await(() -> chat.findViewById(R.id.phone_message_edittext) != null);
        EditText phone = chat.findViewById(R.id.phone_message_edittext);
        // Typing 11 digits gives the masked 15-character form "(NN) NNNNN-NNNN", where index 14 is
        // the last digit. The replace swaps only that digit, and the mask must stay in place.
        phone.setText("21987654321");
        phone.getText().replace(14, 15, "0");
        assertEquals("(21) 98765-4320", phone.getText().toString());
    }

    /** A row's native://inactivePrepaid target opens the migration notice with the row's texts. */
    @Test
    public void inactivePrepaidNotice() throws Exception {
        Activity home = home();
        List<RowParameter> row = new ArrayList<>();
        // Flat key and value pairs. The loop steps by two, turning these 12 entries into 6 row
        // parameters.
        String[] p = {"screenName", "s", "title", "Linha inativa", "message", "Migre.", "redirectURL", "u", "btnText", "b", "status", "s"};
        for (int i = 0; i < p.length; i += 2) {
            row.add(new RowParameter(p[i], p[i + 1]));
        }
        // The row parameters reach the notice screen through the target action, which gives it its
        // title and message.
        RowTargetUtil.simpleTargetAction(home, "native://inactivePrepaid", row);
        Activity notice = open("MOPPrepaidMigrationActivity", AppStart.waitForNext(home, Duration.ofSeconds(10)));
        assertEquals("Linha inativa", text(notice, R.id.mop_title_text_view));
        assertEquals("Migre.", text(notice, R.id.mop_message_text_view));
    }

    /** A row that gives no analytics screen name still opens the notice. */
    @Test
    public void inactivePrepaidNoticeWithoutScreenName() throws Exception {
        Activity home = home();
        List<RowParameter> row = new ArrayList<>();
        // Leaves out screenName and title; only the message is checked on the notice.
        String[] p = {"message", "Migre.", "redirectURL", "u", "btnText", "b", "status", "s"};
        for (int i = 0; i < p.length; i += 2) {
            row.add(new RowParameter(p[i], p[i + 1]));
        }
        RowTargetUtil.simpleTargetAction(home, "native://inactivePrepaid", row);
        Activity notice = open("MOPPrepaidMigrationActivity", AppStart.waitForNext(home, Duration.ofSeconds(10)));
        assertEquals("Migre.", text(notice, R.id.mop_message_text_view));
    }

    /** The third home visit within 60 days asks for a rating; the sheet is answered by its words and the "why not" text goes to the stand-in. */
    @Test
    public void rateTheAppOnThirdVisit() throws Exception {
        AppStart.prepare(app);
        // Stores the first visit as now with a count of two, so this home visit is the third
        // within the window.
        Hawk.put("PREFERENCE_RATING_HOME_ACCESS_DATE", new Date());
        Hawk.put("PREFERENCE_RATING_HOME_ACCESS_COUNT", 2);
        home();
        // The rating sheet shows in the background after the home opens, so the test waits for a
        // dialog of that type.
        await(() -> ShadowDialog.getLatestDialog() instanceof UserFeedbackDialog);
        Dialog rating = ShadowDialog.getLatestDialog();
        View sheet = rating.getWindow().getDecorView();
        // The sheet's options are found by their texts, starting with the negative review.
        assertTrue(click(sheet, app.getString(R.string.user_feedback_options_review_negative)));
        ((TextView) rating.findViewById(R.id.user_feedback_reason_message)).setText("Falta uma função");
        assertTrue(click(sheet, app.getString(R.string.user_feedback_reason_send)));
        // The success continue view appears only after the reason is sent.
        await(() -> rating.findViewById(R.id.user_feedback_success_continue) != null);
        // The feedback request body must contain the typed reason.
        assertTrue(AppStart.server().last("/rest/feedback").body().contains("Falta uma função"));
        assertTrue(click(sheet, app.getString(R.string.user_feedback_success_continue)));
        // Continuing on the success view closes the rating sheet.
        assertFalse(rating.isShowing());
    }
}
