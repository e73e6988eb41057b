package jobs;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.TextView;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.minhaoipre.core.model.Home;
import br.com.bellalio.minhaoi.minhaoipre.module.offer.info.MOPOfferInfoActivity;

import com.google.gson.Gson;
import com.orhanobut.hawk.Hawk;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.server.StandInServer;

/**
 * J63: "your offer" shows the offer of the prepaid home that the stand-in answers. The home is
 * cached under HOME_OBJ as the prepaid home screen caches it (that screen waits for the recharge
 * module, see the README), then the screen is started by intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PrepaidOfferInfoTest {

    @Test
    public void showsCurrentOffer() throws Exception {
        StandInServer server = StandInServer.start(0);
        try {
            String json = new String(new URL(server.baseUrl() + "/rest/prepaid/3/21987654321/home")
                    .openStream().readAllBytes(), StandardCharsets.UTF_8);
            Hawk.init(RuntimeEnvironment.getApplication()).build();
            Hawk.put("HOME_OBJ", new Gson().fromJson(json, Home.class));
            MOPOfferInfoActivity screen = Robolectric.buildActivity(MOPOfferInfoActivity.class).setup().get();
            assertEquals("Oi Pré Mix", ((TextView) screen.findViewById(R.id.mop_your_offer_name)).getText().toString());
            assertEquals("Todo dia 10", ((TextView) screen.findViewById(R.id.mop_your_offer_anniversary)).getText().toString());
        } finally {
            server.stop();
        }
    }
}
