package br.com.bellalio.recarga.util;

import retrofit.Call;

/**
 * Helpers for the recharge module's Retrofit (beta) calls.
 */
public class RetrofitUtils {

    /**
     * Cancels every call given that is not null.
     */
    public static void executeCancel(Call... calls) {
        if (calls == null) return;
        for (Call call : calls) {
            if (call != null) {
                call.cancel();
            }
        }
    }
}
