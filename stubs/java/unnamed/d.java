// Stand-in for a class of the old push/cookie helper library that ProGuard renamed into `unnamed`
// and no registry serves; written from its callers (HomeActivity, MinhaOiPusher).
package unnamed;

import android.app.Activity;

import java.util.Map;

/**
 * Base of the old push registration (MinhaOiPusher): made with the screen and the push client,
 * startService registers the device with the given request headers. Obfuscated name kept: no
 * readable class of the project plays this part.
 */
public abstract class d {

    public d(Activity activity, c client) {
    }

    public abstract void startService(Map<String, String> data);
}
