/*
 * Screen where the user picks how to pay the billing of a blocked service. onCreate reads the
 * Blocked and Billing extras and closes the screen if either is missing. It then sets up the
 * option list and passes both extras, with the onlyBankSplit flag, to the presenter. The presenter
 * calls back through the View contract to set the toolbar, insert a header row and fill the
 * options. A click is routed by option type: most options open the payment method's target through
 * RowTargetUtil, while the bank slip option reopens this same screen with onlyBankSplit set to
 * true.
 */
package br.com.bellalio.minhaoi.module.serviceUnblock.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.cardview.widget.CardView
import androidx.core.view.MarginLayoutParamsCompat
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.getContext
import br.com.bellalio.minhaoi.databinding.ActivityServiceUnblockPaymentChooseBinding
import br.com.bellalio.minhaoi.model.Billing
import br.com.bellalio.minhaoi.model.Blocked
import br.com.bellalio.minhaoi.model.MOIBillingPaymentMethod
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.rows.util.RowTargetUtil
import br.com.bellalio.minhaoi.rows.view.barcodeInvoiceRow.BarcodeInvoiceRow
import br.com.bellalio.minhaoi.rows.view.pixPayment.PixPaymentRow

import timber.log.Timber

class ServiceUnblockPaymentChooseActivity : MOIBaseActivity(),
        ServiceUnblockPaymentChooseContract.View, ServiceUnblockPaymentChooseAdapter.Listener {

    /**
     * Lazy, so the binding is inflated only when setContentView first uses it, after the extras
     * have been checked.
     */
    val bind by lazy { ActivityServiceUnblockPaymentChooseBinding.inflate(layoutInflater) }
    /**
     * The presenter keeps a reference to this activity as its View and calls back into it.
     */
    val presenter: ServiceUnblockPaymentChooseContract.Presenter by lazy { ServiceUnblockPaymentChoosePresenter(this) }
    val adapter by lazy { ServiceUnblockPaymentChooseAdapter(this) }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Both extras are required. The as? cast turns a missing or wrongly typed extra into null,
        // and the screen finishes before any layout is set.
        val blocked = intent.getSerializableExtra(ExtraBlocked) as? Blocked
        if (blocked == null) {
            Timber.e("Trying to open without Blocked")
            finish()
            return
        }
        val billing = intent.getSerializableExtra(ExtraBilling) as? Billing
        if (billing == null) {
            Timber.e("Trying to open without Billing")
            finish()
            return
        }

        // The content must be set before the adapter is attached. presenter.init runs last because
        // it calls back into the views.
        setContentView(bind.root)
        handleButterknife()

        bind.serviceUnblockPaymentChooseOptions.adapter = adapter
        // The layout manager refuses vertical scrolling, so the option list does not scroll by
        // itself.
        bind.serviceUnblockPaymentChooseOptions.layoutManager = object : LinearLayoutManager(getContext()) {
            override fun canScrollVertically(): Boolean = false
        }

        // onlyBankSplit is false when the extra is absent, as in the default intent() call.
        presenter.init(blocked, billing, intent.getBooleanExtra(ExtraOnlyBankSplit, false))
    }

    override fun setWindowMsisdn(msisdn: String) =
            setupToolbar("N\u00famero do produto", msisdn)

    /**
     * The header is inserted at index 0, so it sits above the container's other children.
     */
    override fun showHeaderPix(invoice: PixPaymentRow) {
        val view = invoice.getView(getContext(), null)
        bind.serviceUnblockPaymentChooseContainer.addView(view, 0)
    }

    override fun showHeaderBankSlip(invoice: BarcodeInvoiceRow) {
        val view = invoice.getView(getContext(), null)
        bind.serviceUnblockPaymentChooseContainer.addView(view, 0)

        // Update margin
        var container: View? = view.findViewById(R.id.text_view_row_due_date_label)
        // Walks up the parents from the due date label until it reaches a CardView or runs out of
        // parents. If no CardView is found, the margins stay as they were.
        while (container != null && container !is CardView) {
            container = container.parent as View
        }
        if (container is CardView) {
            // 8 dp is converted to pixels for this display; at a density of 2 that is 16 px,
            // giving a 16 px top margin and start and end margins, and a 32 px bottom margin.
            val dp8 = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8F, resources.displayMetrics).toInt()
            (container.layoutParams as ViewGroup.MarginLayoutParams).also {
                it.topMargin = dp8
                it.bottomMargin = dp8 * 2
                MarginLayoutParamsCompat.setMarginStart(it, dp8)
                MarginLayoutParamsCompat.setMarginEnd(it, dp8)
            }
            container.invalidate()
        }
    }

    override fun setPaymentOptions(options: List<ServiceUnblockPaymentChooseOption>) =
            adapter.setOptions(options)

    /**
     * The bank slip option opens no target. It starts a new instance of this screen with the same
     * extras and onlyBankSplit set to true, and the presenter then receives that flag.
     */
    override fun onOptionClick(option: ServiceUnblockPaymentChooseOption) {
        when (option) {
            is ServiceUnblockPaymentChooseOption.WithBank -> openSimpleRow(option.invoice)
            is ServiceUnblockPaymentChooseOption.WithBankSlip ->
                startActivity(intent(
                        getContext(),
                        intent.getSerializableExtra(ExtraBlocked) as Blocked,
                        intent.getSerializableExtra(ExtraBilling) as Billing,
                        true))
            is ServiceUnblockPaymentChooseOption.WithCreditCard -> openSimpleRow(option.invoice)
            is ServiceUnblockPaymentChooseOption.WithPdf -> openSimpleRow(option.invoice)
        }
    }

    /**
     * The payment method's target must be non-null, because !! throws otherwise. The parameters
     * are passed as they are.
     */
    fun openSimpleRow(method: MOIBillingPaymentMethod) {
        RowTargetUtil.simpleTargetAction(
            getContext(),
            method.target!!,
            method.parameters
        )
    }

    companion object {
        /**
         * These keys are shared by intent() and onCreate, and they must match for the extras to be
         * found.
         */
        private const val ExtraBlocked = "ExtraBlocked"
        private const val ExtraBilling = "ExtraBilling"
        private const val ExtraOnlyBankSplit = "ExtraOnlyBankSplit"

        @JvmOverloads
        fun intent(context: Context, blocked: Blocked, billing: Billing, onlyBankSplit: Boolean = false) =
                Intent(context, ServiceUnblockPaymentChooseActivity::class.java).apply {
                    putExtra(ExtraBlocked, blocked)
                    putExtra(ExtraBilling, billing)
                    putExtra(ExtraOnlyBankSplit, onlyBankSplit)
                }
    }

}
