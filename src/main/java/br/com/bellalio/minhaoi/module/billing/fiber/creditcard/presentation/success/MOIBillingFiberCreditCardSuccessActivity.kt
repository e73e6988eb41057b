/*
 * Shows the generic result screen for a fiber credit card payment, with an optional extra text
 * block. onCreate lets the base result activity build its screen first. It then inflates the extra
 * view into the parent of the inherited recycler view container and shows either that view or the
 * inherited separator, depending on whether the intent carries text. The intent factory writes the
 * text under the key onCreate reads.
 */
package br.com.bellalio.minhaoi.module.billing.fiber.creditcard.presentation.success

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.setVisible
import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.module.generic.result.MOIGenericResultActivity

class MOIBillingFiberCreditCardSuccessActivity : MOIGenericResultActivity() {

    // region properties
    lateinit var mExtraContainer: View
    lateinit var mExtraText: TextView
    // endregion

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before the branch below because the branch uses the two lateinit fields this call
        // assigns.
        injectExtraView()

        val textExtra =
            intent.getStringExtra("ExtraTextInfo")?.takeIf { it.isNotEmpty() }
        // A missing or empty extra keeps the extra block hidden and the separator shown; any text
        // swaps the two.
        if (textExtra.isNullOrEmpty()) {
            mExtraContainer.setVisible(false)
            mRecyclerviewSeparator.setVisible(true)
        } else {
            mExtraContainer.setVisible(true)
            mRecyclerviewSeparator.setVisible(false)
            mExtraText.text = textExtra
        }
    }

    private fun injectExtraView() {
        // insert the extra view right before the recycler view container
        val parent = mRecyclerviewContainer.parent as ViewGroup
        mExtraContainer = LayoutInflater.from(this)
            .inflate(
                R.layout.moi_widget_billing_fiber_credit_card_success_extra,
                parent,
                false
            )
        // Adding at the container's current index pushes the container one slot down, so the extra
        // view sits just above it: a container at index 2 moves to 3 and the extra view takes 2.
        parent.addView(mExtraContainer, parent.indexOfChild(mRecyclerviewContainer))
        mExtraText =
            mExtraContainer.findViewById(R.id.moi_widget_billing_fiber_credit_card_success_extra_text)
    }

    companion object {

        private const val EXTRA_TEXT = "ExtraTextInfo"

        fun intent(
            context: Context, result: MOIGenericResult, extra: String
        ) = Intent(context, MOIBillingFiberCreditCardSuccessActivity::class.java).apply {
            putExtra("EXTRA_RESULT", result)
            putExtra(EXTRA_TEXT, extra)
        }
    }
}
