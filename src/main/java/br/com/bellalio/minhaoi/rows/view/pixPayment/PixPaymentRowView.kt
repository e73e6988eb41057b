/*
 * Renders a Pix payment row as a title, due date, value and warning message, plus a button that
 * opens PixCodeActivity. The binding is inflated lazily, and the holder reads its views from it.
 * The texts and the button are handled independently: the texts need all four text fields, and the
 * button needs only btnText.
 */
package br.com.bellalio.minhaoi.rows.view.pixPayment

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout
import br.com.bellalio.minhaoi.databinding.PixPaymentRowBinding
import br.com.bellalio.minhaoi.module.pixCodePayment.PixCodeActivity
import br.com.bellalio.minhaoi.module.serviceUnblock.ServiceUnblockActivity
import br.com.bellalio.minhaoi.rows.model.RowParameter
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil

@SuppressLint("ViewConstructor")
class PixPaymentRowView(
    private val _context: Context,
    private val mData: PixPaymentRow?,
    private val parentFragment: Fragment?) :
    CustomFrameLayout(_context) {
    /**
     * Copied from ServiceUnblockActivity when the texts are filled; otherwise it stays false. It
     * is passed to PixCodeActivity on click.
     */
    private var mIsQuickAccess = false

    /**
     * attachToRoot is true, so the layout is added as a child of this view on first access.
     */
    private val binding: PixPaymentRowBinding by lazy {
        PixPaymentRowBinding.inflate(LayoutInflater.from(_context), this, true)
    }

    private val viewHolder: PixPaymentRowViewHolder by lazy {
        PixPaymentRowViewHolder()
    }

    init {
        onCreateView()
    }

    private fun onCreateView() {
        // If any one of the four fields is null or empty, none of the texts is filled.
        if(mData != null
            && !mData.title.isNullOrEmpty()
            && !mData.text.isNullOrEmpty()
            && !mData.value.isNullOrEmpty()
            && !mData.warningMessage.isNullOrEmpty()) {
            with(viewHolder) {
                mAnalyticsName = RowParameter.findValueByKey(
                    "screenName", mData.parameters)

                RowViewsUtil.fillTextView(rowTitle, mData.title)
                RowViewsUtil.fillTextView(rowDueDate, mData.text)
                RowViewsUtil.fillTextView(rowValue, mData.value)
                RowViewsUtil.fillTextView(rowWarningMessage, mData.warningMessage)
                mIsQuickAccess  = ServiceUnblockActivity.mIsQuickAccess
            }
        }

        // A null mData makes btnText null here, so the click is only wired when mData exists. That
        // is why mData!! below holds.
        if (!mData?.btnText.isNullOrEmpty()) {
            viewHolder.btnPayWithPix.setOnClickListener {
                triggerAnalyticsEventClick(mContext.getString(R.string.moi_analytics_btn_pay_with_pix))
                PixCodeActivity.startInstance(_context, mData!!, mIsQuickAccess)
            }
        }
    }

    /**
     * Reading these properties touches the binding, which triggers inflation.
     */
    inner class PixPaymentRowViewHolder() {
        val rowTitle: TextView = binding.textViewRowTitle
        val rowDueDate: TextView = binding.textViewRowDueDate
        val rowValue: TextView = binding.textViewRowValue
        val btnPayWithPix: FrameLayout = binding.btnPayWithPix
        val rowWarningMessage: TextView = binding.textViewWarningMessage
    }
}
