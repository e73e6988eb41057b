/*
 * Saves the protocol string from a ConfigsBean's user info in preferences and raises a "new
 * protocol" flag when it differs from the one already saved.
 */
package br.com.bellalio.minhaoi.util;

import android.content.Context;
import android.text.TextUtils;

import br.com.bellalio.minhaoi.R;
import br.com.bellalio.minhaoi.model.ConfigsBean;
import br.com.bellalio.oi.shared.util.PreferencesUtils;

public class ProtocolUtil {

    /**
     * Verifica se existe algum protocolo no configsBean e, se for novo, grava suas informações
     */
    public static void handleProtocolInfo(final Context context, final ConfigsBean configsBean) {
        // Missing user info, a null protocol or an empty one leave preferences untouched.
        if (configsBean.getUserInfo() == null || configsBean.getUserInfo().getProtocol() == null)
            return;

        if (configsBean.getUserInfo().getProtocol() != null && configsBean.getUserInfo().getProtocol().length() > 0) {
            String protocol = configsBean.getUserInfo().getProtocol();
            String preferencesCurrentProtocol = PreferencesUtils.getStringPreference(context, R.string.minhaOi_pref_protocol, "");
            // Example: saved "" or "A" with incoming "B" stores "B" and sets the flag to true;
            // incoming "A" when "A" is saved changes nothing. The flag is only ever set here,
            // never cleared.
            if (TextUtils.isEmpty(preferencesCurrentProtocol) || !preferencesCurrentProtocol.equals(protocol)) {
                PreferencesUtils.savePreference(context, R.string.minhaOi_pref_protocol, protocol);
                PreferencesUtils.savePreference(context, R.string.minhaOi_pref_protocol_new, Boolean.TRUE);
            }
        }
    }
}
