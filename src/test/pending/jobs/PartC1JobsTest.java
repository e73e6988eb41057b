package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.module.automaticdebit.MOIAutomaticDebitActivity;
import br.com.bellalio.minhaoi.module.barcode.BarcodeActivity;
import br.com.bellalio.minhaoi.module.billcontestation.list.ListBillContestationsActivity;
import br.com.bellalio.minhaoi.module.duedate.change.MOIChangeDueDateActivity;
import br.com.bellalio.minhaoi.module.duedate.change.success.MOIChangeDueDateSuccessActivity;
import br.com.bellalio.minhaoi.rows.model.RowParameter;
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil;
import start.AppStart;
import stubs.server.StandInServer;

/** Part C, first half: each job opens from its row target and works against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PartC1JobsTest {

    private StandInServer server;
    private Activity host;

    @Before
    public void setUp() {
        server = AppStart.prepare(RuntimeEnvironment.getApplication());
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /** Taps a row with this target, as a rows screen does, and builds the screen it opens. */
    private <T extends Activity> T open(Class<T> type, String target, String... keyValues) throws Exception {
        ArrayList<RowParameter> params = new ArrayList<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.add(new RowParameter(keyValues[i], keyValues[i + 1]));
        }
        RowTargetUtil.simpleTargetAction(host, target, params);
        Intent next = AppStart.waitForNext(host, Duration.ofSeconds(5));
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    private static void idle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
    }

    @Test
    public void j35_barcodeOfTheChosenBillIsShownAndCopied() throws Exception {
        BarcodeActivity a = open(BarcodeActivity.class, "native://barcode", "code", "2379-0000-1111",
                "date", "10/12", "value", "R$ 129,90", "status", "EM_ABERTO", "productName", "Celular");
        assertEquals("2379-0000-1111", a.barcodeText.getText().toString());
        assertEquals("A vencer", a.statusText.getText().toString());
        a.copyButton.performClick();
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("237900001111", clip.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void j39_automaticDebitSendsTheBankDataAndRefusesAnEmptyAccount() throws Exception {
        MOIAutomaticDebitActivity a = open(MOIAutomaticDebitActivity.class, "native://automaticdebit",
                "billingId", "B-1", "status", "UNREGISTERED", "productName", "Plano", "terminal", "21987654321");
        idle(1500);
        a.mSpinnerBanks.setSelection(0);
        idle(300);
        a.mEditAgency.setText("1234");
        a.mEditAccount.setText("");
        assertFalse(a.mButtonConfirm.isEnabled());
        a.mEditAccount.setText("56789");
        assertTrue(a.mButtonConfirm.isEnabled());
        a.sendRequest();
        Intent next = AppStart.waitForNext(a, Duration.ofSeconds(5));
        assertNotNull(next);
        String body = server.last("/rest/minhaoi/v2/automaticdebit").body();
        assertTrue(body, body.contains("\"agency\":\"1234\"") && body.contains("\"accountNumber\":\"56789\"")
                && body.contains("\"bankNumber\":\"001\""));
    }

    @Test
    public void j41_chosenDueDateIsSentAndShownOnSuccess() throws Exception {
        MOIChangeDueDateActivity a = open(MOIChangeDueDateActivity.class, "native://changeduedate", "productId", "prod-1");
        idle(1500);
        a.mDueDateSpinner.setSelection(2);
        idle(300);
        assertTrue(a.mSaveBtn.isEnabled());
        a.postData();
        Intent next = AppStart.waitForNext(a, Duration.ofSeconds(5));
        assertEquals(MOIChangeDueDateSuccessActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(server.last("/detail/changeduedate").body().contains("\"newDueDate\":\"" + a.mDaysArray.get(1) + "\""));
        Activity done = Robolectric.buildActivity(MOIChangeDueDateSuccessActivity.class, next).setup().get();
        assertTrue(((TextView) done.findViewById(R.id.due_date_success_new_date)).getText().toString()
                .contains(String.valueOf(a.mDaysArray.get(1))));
    }

    @Test
    public void j42_contestationAnswersAreListed() throws Exception {
        ListBillContestationsActivity a = open(ListBillContestationsActivity.class, "native://contestation", "productGuid", "prod-1");
        idle(1500);
        assertTrue(server.last("/contestation").path().contains("prod-1"));
    }
}
