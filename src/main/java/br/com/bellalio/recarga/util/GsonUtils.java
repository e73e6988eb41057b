package br.com.bellalio.recarga.util;

import com.google.gson.Gson;

/**
 * JSON parsing of the recharge module's server bodies.
 */
public class GsonUtils {

    public static <T> T fromJson(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
