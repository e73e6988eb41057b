/*
 * Fetches a Contest for a product through the legacy REST services and reports the outcome to the
 * view bound last. getContest builds and enqueues a new call each time. The inner callback turns a
 * response body into returnSuccess and every other outcome into the default error message, unless
 * the call was cancelled.
 */
package br.com.bellalio.minhaoi.module.billcontestation.list

import android.content.Context

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.network.RestCallback
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory
import br.com.bellalio.minhaoi.module.billcontestation.model.Contest

import retrofit2.Call
import retrofit2.Response

class ListBillContestationsPresenter : ListBillContestationsContract.Presenter {

    /**
     * Holds only the most recent call, since each getContest overwrites it, and it is unset until
     * the first fetch.
     */
    lateinit var contestCall: Call<Contest>
    var view: ListBillContestationsContract.View? = null
        private set

    override fun bindView(view: ListBillContestationsContract.View) {
        this.view = view
    }

    override fun getContest(context: Context, productGuid: String) {
        contestCall = MOILegacyRestFactory(context).services.getContest(productGuid)
        contestCall.enqueue(ContestCallback())
    }

    private inner class ContestCallback : RestCallback<Contest>() {
        override fun onSuccess(call: Call<Contest>, response: Response<Contest>) {
            // A cancelled call reports nothing to the view, and the same check guards all three
            // callbacks.
            if (call.isCanceled) return
            // An empty body, or no bound view, falls through to the error message
            response.body()?.let { contest ->
                view?.returnSuccess(contest)
            } ?: view?.returnFail(R.string.mop_dialog_default_error_message)
        }

        override fun onError(call: Call<Contest>, response: Response<Contest>) {
            if (call.isCanceled) return
            view?.returnFail(R.string.mop_dialog_default_error_message)
        }

        override fun onFailure(call: Call<Contest>, t: Throwable) {
            if (call.isCanceled) return
            view?.returnFail(R.string.mop_dialog_default_error_message)
        }
    }
}
