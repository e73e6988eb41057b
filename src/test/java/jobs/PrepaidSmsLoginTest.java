package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;

import android.widget.EditText;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.module.home.MOPHomeActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.login.MOPLoginActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.sms.auth.MOPSmsAuthActivity;
import br.com.bellalio.minhaoi.minhaoipre.module.sms.auth.MOPSmsBroadcastReceiver;
import br.com.bellalio.minhaoi.minhaoipre.module.sms.code.MOPSmsCodeActivity;
import br.com.bellalio.minhaoi.module.splash.SplashActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDButton;
import java.io.ByteArrayOutputStream;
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

/** The prepaid login by phone number, with the SMS code from the system's SMS broadcast. */
@RunWith(RobolectricTestRunner.class)
public class PrepaidSmsLoginTest {

    @After
    public void end() {
        AppStart.endProcess();
        AppStart.server().reset();
    }

    /** The app started (splash, config), then the prepaid login started by intent. */
    static Intent login() throws Exception {
        return AppStart.waitForNext(signIn(), Duration.ofSeconds(10));
    }

    /** The number typed in and "sign in" tapped on the prepaid login. */
    private static MOPLoginActivity signIn() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.prepare(app);
        AppStart.waitForNext(Robolectric.buildActivity(SplashActivity.class).setup().get(), Duration.ofSeconds(15));
        MOPLoginActivity login = Robolectric.buildActivity(MOPLoginActivity.class, new Intent(app, MOPLoginActivity.class)).setup().get();
        ((EditText) login.findViewById(R.id.mop_login_ddd_edittext)).setText("21");
        ((EditText) login.findViewById(R.id.mop_login_phone_edittext)).setText("987654321");
        ScreenTexts.assertGood(login);
        login.findViewById(R.id.mop_login_signin_btn).performClick();
        return login;
    }

    @Test
    public void smsCodeLogsIn() throws Exception {
        Intent next = login();
        assertEquals(MOPSmsAuthActivity.class.getName(), next.getComponent().getClassName());
        MOPSmsAuthActivity auth = Robolectric.buildActivity(MOPSmsAuthActivity.class, next).setup().get();
        AppStart.waitForNext(auth, Duration.ofSeconds(1));
        assertTrue(AppStart.server().last("/sms/challenge").body().contains("21987654321"));
        deliver("4141", "Olá, seu código de acesso é: 123456");
        next = AppStart.waitForNext(auth, Duration.ofSeconds(10));
        assertEquals(MOPHomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The SMS permission denied, the user goes on without it from the rationale dialog. */
    @Test
    public void continueWithoutSmsPermissionLogsIn() throws Exception {
        MOPLoginActivity login = signIn();
        shadowOf(login.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_SMS, true);
        shadowOf(login).getNextStartedActivity(); // Android's permission dialog: "Deny"
        login.onRequestPermissionsResult(shadowOf(login).getLastRequestedPermission().requestCode,
                new String[] {Manifest.permission.READ_SMS}, new int[] {PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog rationale = (MaterialDialog) ShadowDialog.getLatestDialog();
        ScreenTexts.assertGood(rationale.getWindow().getDecorView());
        MDButton continueBtn = rationale.getActionButton(DialogAction.POSITIVE);
        if (!continueBtn.getText().toString().equals(login.getString(R.string.mop_permission_continue_btn))) {
            continueBtn = rationale.getActionButton(DialogAction.NEGATIVE);
        }
        continueBtn.performClick();
        assertEquals(MOPSmsAuthActivity.class.getName(), AppStart.waitForNext(login, Duration.ofSeconds(10)).getComponent().getClassName());
    }

    private final String[] code = new String[1];

    private void deliver(String from, String... parts) {
        Application app = RuntimeEnvironment.getApplication();
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(1000);
        app.registerReceiver(MOPSmsBroadcastReceiver.newInstance(c -> code[0] = c), filter);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", java.util.Arrays.stream(parts).map(text -> pdu(from, text)).toArray());
        sms.putExtra("format", "3gpp");
        app.sendOrderedBroadcast(sms, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void wrongTypedCodeShowsTheCodeError() throws Exception {
        MOPSmsAuthActivity auth = Robolectric.buildActivity(MOPSmsAuthActivity.class, login()).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        ScreenTexts.assertGood(auth);
        auth.findViewById(R.id.mop_sms_auth_received_btn).performClick();
        Activity screen = Robolectric.buildActivity(MOPSmsCodeActivity.class, AppStart.waitForNext(auth, Duration.ofSeconds(10))).setup().get();
        ((EditText) screen.findViewById(R.id.mop_sms_code_code_edittext)).setText("000000");
        ScreenTexts.assertGood(screen);
        screen.findViewById(R.id.mop_sms_code_continue_btn).performClick();
        assertNull(AppStart.waitForNext(screen, Duration.ofSeconds(2)));
        MaterialDialog error = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.mop_dialog_wrong_code_title), error.getTitleView().getText().toString());
    }

    @Test
    public void codeFromOperatorSms() {
        deliver("4141", "123456");
        assertEquals("123456", code[0]);
    }

    /** A code SMS too long for one message comes in two parts (67 characters each): the code is read from the whole text. */
    @Test
    public void codeFromOperatorSmsInTwoParts() throws Exception {
        AppStart.prepare(RuntimeEnvironment.getApplication());
        AppStart.waitForNext(Robolectric.buildActivity(SplashActivity.class).setup().get(), Duration.ofSeconds(15));
        deliver("4141", "Olá! Seu código de acesso ao Minha Oi Pré, válido por 5 min, é: 123", "456");
        assertEquals("123456", code[0]);
    }

    @Test
    public void smsFromAPhoneNumberIsIgnored() {
        deliver("21987654321", "123456");
        assertNull(code[0]);
    }

    /** A GSM SMS-DELIVER PDU (no SMSC, UCS-2 text) as the radio hands it to Android. */
    private static byte[] pdu(String from, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {0, 4, (byte) from.length(), (byte) 0x81});
        String digits = from.length() % 2 == 1 ? from + "F" : from;
        for (int i = 0; i < digits.length(); i += 2) {
            out.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        out.writeBytes(new byte[] {0, 8, 0x10, 0x10, 0x10, 0x10, 0x10, 0x10, 0x10, (byte) (text.length() * 2)});
        out.writeBytes(text.getBytes(java.nio.charset.StandardCharsets.UTF_16BE));
        return out.toByteArray();
    }
}
