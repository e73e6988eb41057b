package br.com.bellalio.minhaoi.minhaoipre.utils;

import br.com.bellalio.oi.shared.model.ConfigurationModel;
import br.com.bellalio.oi.shared.url.UrlConst;

import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;

/**
 * Realiza o deslogar na aplicação, mantendo apenas dados de {@link UrlConst.SharedServerType}, {@link ConfigurationModel},
 * a URL customizada do servidor e os avisos lidos do controle
 */
public class MOPLogoutUtils {

    /**
     * Kept values must be read before deleteAll and written back after it; preserving another key
     * needs both steps.
     */
    public static void doMOPLogout() {
        // guarda dados que não devem ser limpos
        UrlConst.SharedServerType oldServerType = UrlConst.getServerType();
        ConfigurationModel configurationModel = Hawk.get(ConfigurationModel.KEY_CONFIG_MODEL);
        String customUrl = Hawk.get("APP_SERVER_CUSTOM_URL");
        // Defaults to an empty list, so a list is always written back.
        ArrayList<String> mopBarcodeControlReadWarnings = Hawk.get("MOP_BARCODE_CONTROL_READ_WARNINGS", new ArrayList<String>());

        // logout
        Hawk.deleteAll();

        // restaura os servidores e configurações
        UrlConst.setServerType(oldServerType);
        Hawk.put(ConfigurationModel.KEY_CONFIG_MODEL, configurationModel);
        Hawk.put("APP_SERVER_CUSTOM_URL", customUrl);
        Hawk.put("MOP_BARCODE_CONTROL_READ_WARNINGS", mopBarcodeControlReadWarnings);
    }

}
