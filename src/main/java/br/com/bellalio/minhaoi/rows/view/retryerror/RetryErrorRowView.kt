/*
 * Shows a retry-error row: an icon picked by message type, a title, a text and a retry button that
 * appears only when a target exists. init calls onCreateView, and its first use of viewHolder
 * creates the holder. The holder reads binding, which inflates the layout into this frame.
 */
package br.com.bellalio.minhaoi.rows.view.retryerror

import android.content.Context
import android.view.LayoutInflater
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout
import br.com.bellalio.minhaoi.core.extension.invisible
import br.com.bellalio.minhaoi.core.extension.visible
import br.com.bellalio.minhaoi.core.resource.CoreResource
import br.com.bellalio.minhaoi.databinding.RowRetryErrorBinding
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil

class RetryErrorRowView(private val _context: Context,
                        private val mData: RetryErrorRow,
                        private val parentFragment: Fragment?
): CustomFrameLayout(_context) {
    /**
     * Inflated with attachToParent true, so the layout becomes a child of this view.
     */
    private val binding by lazy { RowRetryErrorBinding.inflate(LayoutInflater.from(_context), this, true) }
    private val viewHolder: RetryErrorRowViewHolder by lazy {
        RetryErrorRowViewHolder()
    }

    init {
        onCreateView()
    }

    private fun onCreateView() {
        // Only ERROR gets the warning icon; UNKNOWN and any other value hide the icon.
        when(mData.mMessageType) {
            RetryErrorMessageType.ERROR -> viewHolder.iconImage.setImageDrawable(CoreResource.getDrawable(R.drawable.ic_orange_warning_alert))
            RetryErrorMessageType.UNKNOWN -> viewHolder.iconImage.invisible()
            else -> viewHolder.iconImage.invisible()
        }

        RowViewsUtil.fillTextView(viewHolder.title, mData.title)
        RowViewsUtil.fillTextView(viewHolder.text, mData.text)

        // An empty target hides the button, so no action can be fired.
        if (mData.target.isNotEmpty()) {
            viewHolder.btnRetry.visible()
            // On click the button is redrawn and laid out again before the target runs with the
            // row's parameters and a parent fragment that may be null.
            viewHolder.btnRetry.setOnClickListener { view ->
                view.invalidate()
                view.requestLayout()
                RowTargetUtil.simpleTargetAction(mContext, mData.target, mData.parameters, parentFragment)
            }
        } else viewHolder.btnRetry.invisible()
    }

    inner class RetryErrorRowViewHolder {
        val iconImage: ImageView = binding.imageViewIconType
        val title: TextView = binding.textViewCardTitle
        val text: TextView = binding.textViewBottomText
        val btnRetry: Button = binding.btnRetryCall
    }
}
