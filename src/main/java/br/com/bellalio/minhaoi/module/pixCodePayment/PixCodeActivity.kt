/*
 * Displays a PIX payment row (title, due date, value and code) and lets the user copy or share the
 * code or go back. The launch intent carries the row and a quick-access flag. loadExtras reads
 * them, setupViews fills the text views and productName, and the presenter's start then calls the
 * three on...Clicked methods, which only register click listeners. Each listener logs analytics
 * under a category chosen by isFromQuickAccess and built from productName, then copies the code,
 * opens a share chooser or goes back. loadExtras must run before the toolbar and views read
 * pixRow.
 */
package br.com.bellalio.minhaoi.module.pixCodePayment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.findValueByKey
import br.com.bellalio.minhaoi.databinding.ActivityPixCodeBinding
import br.com.bellalio.minhaoi.model.MOIQuickAccessBarcode
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.rows.model.RowParameter
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil
import br.com.bellalio.minhaoi.rows.view.pixPayment.PixPaymentRow
import br.com.bellalio.minhaoi.util.AnalyticsWrapper
import br.com.bellalio.minhaoi.util.DialogUtils

class PixCodeActivity : MOIBaseActivity(), PixCodeContract.View {

    private val binding: ActivityPixCodeBinding by lazy {
        ActivityPixCodeBinding.inflate(layoutInflater)
    }

    /**
     * Set in loadExtras from the launch intent; every later step reads it, so it must be assigned
     * first.
     */
    lateinit var pixRow: PixPaymentRow
    /**
     * Present only when started through the five-argument startInstance; otherwise the safe cast
     * leaves it null.
     */
    var moiQuickAccessBarcode: MOIQuickAccessBarcode? = null
    /**
     * Created and started in setupPresenter.
     */
    var presenter: PixCodeContract.Presenter? = null
    /**
     * Read from the row's productName parameter in setupViews and substituted into the analytics
     * strings.
     */
    var productName: String? = null
    /**
     * Supplied only by the five-argument startInstance; null otherwise.
     */
    var mCpf: String? = null
    /**
     * Both startInstance overloads set this extra. It selects quick-access or logged-in analytics
     * names, and the click handlers unwrap it with !!.
     */
    var isFromQuickAccess: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        handleButterknife()

        loadExtras()

        // A null or empty nextScreenTitle parameter falls back to the generic payment-method title
        // with no subtitle; otherwise both the title and nextScreenSubtitle are shown.
        pixRow.parameters.findValueByKey(PIX_SCREEN_TITLE).let {
            if (it.isNullOrEmpty()) {
                setupToolbar(getString(R.string.label_payment_method))
            } else {
                setupToolbar(it, pixRow.parameters.findValueByKey(PIX_SCREEN_SUBTITLE))
            }
        }

        // The views and productName are filled before the presenter registers the listeners that
        // read them.
        setupViews()
        setupPresenter()

    }

    private fun loadExtras() {
        // Uses a plain cast, so the row extra is required; both startInstance overloads put it.
        pixRow = intent?.extras?.getSerializable(EXTRA_PIX_PAYMENT_ROW) as PixPaymentRow
        moiQuickAccessBarcode = intent.extras?.getSerializable(EXTRA_MOI_QUICK_ACCESS_BARCODE) as? MOIQuickAccessBarcode
        mCpf = intent?.extras?.getString(EXTRA_CPF)
        // getBoolean yields false when the key is missing, and the whole expression is null only
        // when the intent has no extras.
        isFromQuickAccess = intent?.extras?.getBoolean(EXTRA_IS_FROM_QUICK_ACCESS)

        // The analytics screen name comes from the row's screenName parameter and is logged again
        // after a copy.
        mAnalyticsScreenName = RowParameter.findValueByKey(PIX_SCREEN_NAME, pixRow.parameters)
    }

    private fun setupViews() {
        RowViewsUtil.fillTextView(binding.textViewRowTitle, pixRow.title)
        RowViewsUtil.fillTextView(binding.textViewRowDueDate, pixRow.text)
        RowViewsUtil.fillTextView(binding.textViewRowValue, pixRow.value)
        // Copy and share both read their code from this text view.
        RowViewsUtil.fillTextView(binding.textViewPixCode, pixRow.pixCode)
        productName = RowParameter.findValueByKey(PRODUCT_NAME, pixRow.parameters)
    }

    private fun setupPresenter() {
        presenter = PixCodePresenter(this, pixRow).also {
            it.start()
        }
    }

    /**
     * Only registers the listener. A tap formats the product name into the copy-barcode analytics
     * label, logs the click, then copies.
     */
    override fun onCopyPixCodeClicked(pixCode: String) = binding.copyButton.setOnClickListener{
        val productNameAnalytics = RowParameter.findValueByKey(PRODUCT_NAME, pixRow.parameters)
        val moiAnalyticsBtnCopyBarcodeProductName = getString(R.string.moi_analytics_btn_copy_barcode_product_name)
        triggerAnalyticsEventClick(String.format(moiAnalyticsBtnCopyBarcodeProductName, productNameAnalytics))
        copyPixCode()
    }

    private fun copyPixCode() {
        // Copies whatever the code text view shows, which setupViews filled from pixRow.pixCode.
        val textToCopy = binding.textViewPixCode.text.toString()
        val clipboardManager = mContext.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The first argument is the clip's label; only textToCopy is the copied content.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("Código de Barra", textToCopy))

        // Quick-access launches log under the quick-access category, and all others log under the
        // logged-in payment screen name; both formats take productName.
        if (isFromQuickAccess!!) {
            AnalyticsWrapper.event(
                context = mContext,
                category = getString(R.string.analytics_moi_trusted_unblock_service_quick_access_category_month, productName),
                screenName = getString(R.string.analytics_moi_trusted_unblock_service_quick_access_category_month, productName),
                action = getString(R.string.moi_analytics_btn_copy_pix_code, productName),
                label = getString(R.string.analytics_event_label_click)
            )
        } else {
            AnalyticsWrapper.event(
                context = mContext,
                category = getString(R.string.moi_analytics_pix_payment_screen_name_logged_in, productName),
                screenName = getString(R.string.moi_analytics_pix_payment_screen_name_logged_in, productName),
                action = getString(R.string.moi_analytics_btn_copy_pix_code, productName),
                label = getString(R.string.analytics_event_label_click)
            )
        }

        // Confirms the copy with a one-button dialog whose button only dismisses it.
        DialogUtils.showDialog(
            context = mContext,
            title = getString(R.string.pix_dialog_title_code_copied),
            message = getString(R.string.pix_dialog_message),
            positiveText = getString(R.string.pix_dialog_ok_dismiss),
            positiveListener = { dialog: DialogInterface?, which: Int -> dialog?.dismiss() }
        )

        // Logs a view of the screen name loaded in loadExtras after the dialog is shown.
        triggerAnalyticsEventSee(mAnalyticsScreenName)
    }

    /**
     * Registers the share listener; a tap logs a generic share click before sharePixCode logs its
     * own event.
     */
    override fun onSharePixCodeClicked(pixCode: String) = binding.shareButton.setOnClickListener {
        triggerAnalyticsEventClick(getString(R.string.moi_analytics_btn_share))
        sharePixCode()
    }

    private fun sharePixCode(){
        val sendIntent: Intent = Intent().apply {
            action = Intent.ACTION_SEND
            // Shares the text view's CharSequence as plain text.
            putExtra(Intent.EXTRA_TEXT, binding.textViewPixCode.text)
            type = "text/plain"
        }

        // Same quick-access versus logged-in split as copyPixCode, but this action string takes no
        // product name.
        if (isFromQuickAccess!!) {
            AnalyticsWrapper.event(
                context = mContext,
                category = getString(R.string.analytics_moi_trusted_unblock_service_quick_access_category_month, productName),
                screenName = getString(R.string.analytics_moi_trusted_unblock_service_quick_access_category_month, productName),
                action = getString(R.string.moi_analytics_btn_share_pix_code),
                label = getString(R.string.analytics_event_label_click)
            )
        } else {
            AnalyticsWrapper.event(
                context = mContext,
                category = getString(R.string.moi_analytics_pix_payment_screen_name_logged_in, productName),
                screenName = getString(R.string.moi_analytics_pix_payment_screen_name_logged_in, productName),
                action = getString(R.string.moi_analytics_btn_share_pix_code),
                label = getString(R.string.analytics_event_label_click)
            )
        }

        // Wrapping the intent in a chooser makes the system ask for a target app each time, with
        // the enviar_via string as the title.
        mContext.startActivity(Intent.createChooser(sendIntent, mContext.resources.getText(R.string.enviar_via)))

    }

    /**
     * A tap logs the back click twice, once generically and once under the flow's category, then
     * hands off to onBackPressed.
     */
    override fun onGoBackToStartClicked() = binding.buttonBackToStart.setOnClickListener{
        triggerAnalyticsEventClick(getString(R.string.moi_analytics_btn_go_back))

        if (isFromQuickAccess!!) {
            AnalyticsWrapper.event(
                context = mContext,
                category = getString(R.string.analytics_moi_trusted_unblock_service_quick_access_category_month, productName),
                screenName = getString(R.string.analytics_moi_trusted_unblock_service_quick_access_category_month, productName),
                action = getString(R.string.moi_analytics_btn_go_back),
                label = getString(R.string.analytics_event_label_click)
            )
        } else {
            AnalyticsWrapper.event(
                context = mContext,
                category = getString(R.string.moi_analytics_pix_payment_screen_name_logged_in, productName),
                screenName = getString(R.string.moi_analytics_pix_payment_screen_name_logged_in, productName),
                action = getString(R.string.moi_analytics_btn_go_back),
                label = getString(R.string.analytics_event_label_click)
            )
        }

        onBackPressed()
    }

    companion object {
        private const val EXTRA_PIX_PAYMENT_ROW = "EXTRA_PIX_PAYMENT_ROW"
        private const val EXTRA_MOI_QUICK_ACCESS_BARCODE = "EXTRA_MOI_QUICK_ACCESS_BARCODE"
        private const val EXTRA_CPF = "EXTRA_CPF"
        private const val EXTRA_IS_FROM_QUICK_ACCESS = "EXTRA_IS_FROM_QUICK_ACCESS"
        /**
         * The next four keys look up values in pixRow.parameters, not intent extras.
         */
        private const val PIX_SCREEN_TITLE = "nextScreenTitle"
        private const val PIX_SCREEN_SUBTITLE = "nextScreenSubtitle"
        private const val PIX_SCREEN_NAME = "screenName"
        private const val PRODUCT_NAME = "productName"

        /**
         * This launch carries no quick-access data, so moiQuickAccessBarcode and mCpf stay null in
         * the new screen.
         */
        fun startInstance(
            context: Context,
            pixPaymentRow: PixPaymentRow,
            isFromQuickAccess: Boolean
        ) {
            val intent = Intent(context, PixCodeActivity::class.java).apply {
                putExtra(EXTRA_PIX_PAYMENT_ROW, pixPaymentRow)
                putExtra(EXTRA_IS_FROM_QUICK_ACCESS, isFromQuickAccess)
            }

            context.startActivity(intent)
        }

        @JvmStatic
        fun startInstance(
            context: Context,
            moiQuickAccessBarcode: MOIQuickAccessBarcode,
            pixPaymentRow: PixPaymentRow,
            cpf: String,
            isFromQuickAccess: Boolean
        ) {
            val intent = Intent(context, PixCodeActivity::class.java).apply {
                putExtra(EXTRA_MOI_QUICK_ACCESS_BARCODE, moiQuickAccessBarcode)
                putExtra(EXTRA_PIX_PAYMENT_ROW, pixPaymentRow)
                putExtra(EXTRA_CPF, cpf)
                putExtra(EXTRA_IS_FROM_QUICK_ACCESS, isFromQuickAccess)
            }

            context.startActivity(intent)
        }
    }

}
