package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import br.com.bellalio.minhaoi.minhaoipre.module.sms.auth.MOPSmsBroadcastReceiver;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** J60: the prepaid SMS code arrives by the system's SMS broadcast, as MOPSmsAuthActivity listens for it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrepaidSmsLoginTest {

    private final String[] code = new String[1];

    private void deliver(String from, String text) {
        Application app = RuntimeEnvironment.getApplication();
        IntentFilter filter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
        filter.setPriority(1000);
        app.registerReceiver(MOPSmsBroadcastReceiver.newInstance(c -> code[0] = c), filter);
        Intent sms = new Intent("android.provider.Telephony.SMS_RECEIVED");
        sms.putExtra("pdus", new Object[] {pdu(from, text)});
        sms.putExtra("format", "3gpp");
        app.sendOrderedBroadcast(sms, null);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void codeFromOperatorSms() {
        deliver("4141", "123456");
        assertEquals("123456", code[0]);
    }

    @Test
    public void smsFromAPhoneNumberIsIgnored() {
        deliver("21987654321", "123456");
        assertNull(code[0]);
    }

    /** A GSM SMS-DELIVER PDU (no SMSC, 7-bit text) as the radio hands it to Android. */
    private static byte[] pdu(String from, String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        out.write(4);
        out.write(from.length());
        out.write(0x81);
        String digits = from.length() % 2 == 1 ? from + "F" : from;
        for (int i = 0; i < digits.length(); i += 2) {
            out.write(Character.digit(digits.charAt(i + 1), 16) << 4 | Character.digit(digits.charAt(i), 16));
        }
        out.write(0);
        out.write(0);
        for (int i = 0; i < 7; i++) {
            out.write(0x10);
        }
        out.write(text.length());
        int acc = 0;
        int bits = 0;
        for (char c : text.toCharArray()) {
            acc |= (c & 0x7F) << bits;
            bits += 7;
            while (bits >= 8) {
                out.write(acc & 0xFF);
                acc >>>= 8;
                bits -= 8;
            }
        }
        if (bits > 0) {
            out.write(acc);
        }
        return out.toByteArray();
    }
}
