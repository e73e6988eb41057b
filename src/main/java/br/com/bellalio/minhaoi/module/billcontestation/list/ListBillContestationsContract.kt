/*
 * Links the contestation list screen and its presenter: the presenter fetches a Contest by product
 * id and answers the view through returnSuccess or returnFail.
 */
package br.com.bellalio.minhaoi.module.billcontestation.list

import android.content.Context

import br.com.bellalio.minhaoi.module.billcontestation.model.Contest

interface ListBillContestationsContract {

    interface Presenter {
        fun bindView(view: View)
        fun getContest(context: Context, productGuid: String)
    }

    interface View {
        fun returnSuccess(contest: Contest)
        fun returnFail(messageId: Int)
    }
}
