/*
 * Passes account id, host, app key and device id to a_2. serverLink is computed once from those
 * same four values by LpServerLinkManager.a. dateFormat matches ISO-8601 timestamps with
 * milliseconds and a numeric zone offset.
 */
package app.evdedex;

import java.text.SimpleDateFormat;

import org.fenberex.dialmyapp.app.BaseApplication;
import org.fenberex.dialmyapp.chat.evdedex.LpServerLinkManager;

public class LpLinkClient extends org.fenberex.dialmyapp.chat.evdedex.a_2 {
    public final String serverLink;
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");

    public LpLinkClient(BaseApplication application, String accountId, String host, String appKey, String deviceId) {
        super(application, accountId, host, appKey, deviceId);
        serverLink = LpServerLinkManager.a(accountId, host, appKey, deviceId);
    }
}
