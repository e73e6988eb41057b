// Stand-in for a class of the old push/cookie helper library that ProGuard renamed into `unnamed`
// and no registry serves; written from its callers (HomeActivity, MinhaOiPusher).
package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import br.com.bellalio.oi.shared.util.PreferencesUtils;

/**
 * Remembers the hosts whose cookies the old home keeps (its recharge servers), in the app's
 * preferences under "cookie_hosts".
 */
public final class CookieUtil {

    private CookieUtil() {
    }

    public static void storeHost(Context context, String host) {
        Set<String> hosts = new HashSet<>(PreferencesUtils.getSharedPreferences(context).getStringSet("cookie_hosts", new HashSet<String>()));
        hosts.add(host);
        PreferencesUtils.getSharedPreferences(context).edit().putStringSet("cookie_hosts", hosts).commit();
    }
}
