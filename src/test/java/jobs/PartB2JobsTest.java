package jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.dialinterceptor.DialInterceptor;
import br.com.bellalio.minhaoi.module.dma.permission.DMAPermissionActivity;
import br.com.bellalio.minhaoi.module.dma.phone.number.DMAPhoneNumberActivity;
import br.com.bellalio.minhaoi.module.formatcontactnumber.FormatContactNumberPresenter;
import br.com.bellalio.minhaoi.module.nba.chat.MOINBAOfferChatActivity;

import java.time.Duration;

import org.fenberex.dialmyapp.sms.DmaVerificationBySmsProvider;
import org.fenberex.dialmyapp.util.RequestSendPrivateInfoHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import start.AppStart;

/** Part B, second half: one test a job (J27, J29, J30). */
@RunWith(RobolectricTestRunner.class)
public class PartB2JobsTest {

    @org.junit.After
    public void endProcess() {
        start.AppStart.endProcess();
    }


    /** J29: the consent goes to the SDK and opens the own-number step; the number reaches the SDK in E.164. */
    @Test
    public void dialInterceptorConsentAndOwnNumber() {
        Application app = RuntimeEnvironment.getApplication();
        DMAPermissionActivity consent = Robolectric.buildActivity(DMAPermissionActivity.class).setup().get();
        consent.onAcceptClick();
        assertEquals(DMAPhoneNumberActivity.class.getName(),
                shadowOf(consent).getNextStartedActivity().getComponent().getClassName());
        assertTrue(RequestSendPrivateInfoHelper.getSendPrivateInfoValue(app));
        assertFalse(DMAPermissionActivity.Companion.shouldShow());

        DialInterceptor.getPhone(app).set("21 99999-9999");
        assertEquals("+5521999999999", DmaVerificationBySmsProvider.getVerifiedNumber(app));
        assertTrue(DialInterceptor.getPhone(app).exists());
    }

    /** J27's rule: address-book numbers get +55, area code and hyphen; foreign and formatted ones stay. */
    @Test
    public void contactNumbersNewFormat() {
        FormatContactNumberPresenter presenter = new FormatContactNumberPresenter();
        assertTrue(presenter.phoneHasToFormat("021987654321"));
        assertEquals("+55 21 98765-4321", presenter.formatNumber("021987654321"));
        assertEquals("+55 21 3456-7890", presenter.formatNumber("2134567890"));
        assertFalse(presenter.phoneHasToFormat("+55 21 98765-4321"));
        assertFalse(presenter.phoneHasToFormat("+1 555 123 4567"));
    }

    /** J30: the offer chat starts on the button, asks the stand-in for question 1 and shows its answer. */
    @Test
    public void offerChatAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStart.prepare(app);
        Intent intent = new Intent(app, MOINBAOfferChatActivity.class)
                .putExtra("ENTRY_POINT_EXTRA", MOINBAOfferChatActivity.NBAOfferEntryPoint.QUICK_ACCESS);
        MOINBAOfferChatActivity chat = Robolectric.buildActivity(MOINBAOfferChatActivity.class, intent).setup().get();
        chat.findViewById(R.id.moi_nba_chat_start_btn).performClick();
        ViewGroup root = chat.findViewById(R.id.moi_nba_chat_root);
        for (int i = 0; i < 60 && root.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
        assertNotNull(AppStart.server().last("nba-offers/questions"));
        assertTrue(root.getChildCount() > 0);
    }
}
