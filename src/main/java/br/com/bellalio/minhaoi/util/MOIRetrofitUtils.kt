/*
 * Cancels any number of Retrofit calls and skips null entries. Both execute variants just call
 * cancel, and a call that throws while cancelling is logged so the remaining calls are still
 * cancelled.
 */
package br.com.bellalio.minhaoi.util

import retrofit2.Call

import timber.log.Timber

object MOIRetrofitUtils {

    @JvmStatic
    fun executeCancelNow(vararg calls: Call<*>?) {
        cancel(*calls)
    }

    @JvmStatic
    fun executeCancel(vararg calls: Call<*>?) {

        cancel(*calls)
    }

    @JvmStatic
    fun cancel(vararg calls: Call<*>?) = calls.forEach { c ->

        c?.let {

            kotlin.runCatching { it.cancel() }.onFailure { ex -> Timber.e(ex, "Failed to cancel request: $it") }
        }
    }
}
