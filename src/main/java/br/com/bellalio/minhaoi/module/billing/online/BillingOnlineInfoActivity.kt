/*
 * Shows an online billing product's details and lets the user request its activation. The product,
 * email, contact phone and row parameters arrive as intent extras. The presenter is built lazily
 * from the product and parameters, so loadExtras must run before the presenter is first used in
 * onCreate. The presenter calls back into onBindViews for the header texts and
 * configureRecyclerView for the list. The activate button hands the stored product, email and
 * phone to the presenter, which drives loading, error dialogs or the result screen through the
 * contract's view methods.
 */
package br.com.bellalio.minhaoi.module.billing.online

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.databinding.MoiActivityBillingOnlineBinding
import br.com.bellalio.minhaoi.dialog.SessionExpiredDialog
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.model.OnlineBillingProduct
import br.com.bellalio.minhaoi.model.OnlineBillingResponse
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.rows.model.RowParameter
import br.com.bellalio.minhaoi.util.DialogUtils
import br.com.bellalio.minhaoi.util.error.QosUtil

class BillingOnlineInfoActivity : MOIBaseActivity(), BillingOnlineInfoContract.View {

    private val binding: MoiActivityBillingOnlineBinding by lazy {
        MoiActivityBillingOnlineBinding.inflate(layoutInflater)
    }

    private var mCurrentProduct: OnlineBillingProduct? = null
    private var mEmail: String? = null
    private var mContactPhone: String? = null
    private var mParameters: ArrayList<RowParameter>? = null

    /**
     * Created on first access; the !! checks throw if the product or parameters extras were
     * missing, so nothing may touch presenter before loadExtras has filled them.
     */
    private val presenter by lazy {
        BillingOnlineInfoPresenter(
            this,
            mCurrentProduct!!,
            mParameters!!
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        handleButterknife()
        setupToolbar()
        // Must stay before configurePresenter and configureClickListeners, both of which read the
        // fields it fills.
        loadExtras()
        title = getString(R.string.screen_online_billing_detail_name)
        setAnalyticsScreenName(
            getString(R.string.analytics_moi_online_billing_activate, mCurrentProduct?.name)
        )
        configurePresenter()
        configureClickListeners()
    }

    private fun loadExtras() {
        // Each getter gives null when its key is absent, while a value of another type makes the
        // cast throw. The keys must match those written in startInstance.
        mCurrentProduct =
            intent.getSerializableExtra("CURRENT_PRODUCT") as OnlineBillingProduct?
        mEmail = intent.getStringExtra("EMAIL_EXTRA")
        mContactPhone = intent.getStringExtra("CONTACT_PHONE_EXTRA")
        mParameters =
            intent.getSerializableExtra("PRODUCT_ROW_PARAMETERS") as ArrayList<RowParameter>?
    }

    private fun configurePresenter() {
        presenter.start()
    }

    /**
     * Receives the full, unfiltered parameter list from the presenter; each text is found by
     * looking up its key in that list.
     */
    override fun onBindViews(params: ArrayList<RowParameter>) {
        binding.apply {
            billingOnlineInfoProductName.text =
                RowParameter.findValueByKey("productName", params)
            billingOnlineInfoProductMsisdn.text =
                RowParameter.findValueByKey("productMsisdn", params)
            billingOnlineHeaderMessage.text =
                RowParameter.findValueByKey("message", params)
        }
    }

    override fun configureRecyclerView(params: ArrayList<RowParameter>) {
        binding.run {
            recyclerViewItems.layoutManager = LinearLayoutManager(this@BillingOnlineInfoActivity)
            recyclerViewItems.adapter = BillingOnlineInfoAdapter(params)
        }
    }

    private fun configureClickListeners() {
        // All three fields must be non-null when the button is tapped, or a !! throws before any
        // request is sent.
        binding.billingOnlineInfoActivateBtn.setOnClickListener {
            presenter.requestActivation(
                mCurrentProduct!!,
                mEmail!!,
                mContactPhone!!
            )
        }
    }

    override fun showLoading() {
        binding.includeLoadingView.root.visibility = View.VISIBLE
    }

    override fun hideLoading() {
        binding.includeLoadingView.root.visibility = View.GONE
    }

    override fun onActivateBtnClicked(
        onlineBillingProduct: OnlineBillingProduct,
        onlineBillingResponse: OnlineBillingResponse,
        resultType: BillingOnlineResultActivity.ResultType
    ) {
        // The presenter passes back its own currentProduct, which is this activity's
        // mCurrentProduct, so both refer to the same product object.
        BillingOnlineResultActivity.startInstance(
            this,
            mCurrentProduct,
            onlineBillingResponse,
            resultType
        )
    }

    override fun showErrorView(message: Message) {
        // Falls back to the default error title or text for whichever field of the message is
        // null.
        DialogUtils.showDialog(this,
            message.title ?: getString(R.string.mop_dialog_default_error_title),
            message.text ?: getString(R.string.mop_dialog_default_error_message)
        )
    }

    override fun showErrorSessionExpired() {
        SessionExpiredDialog.create(this).show()
    }

    override fun showQosError(type: QosUtil.QosType, errorCode: Int) {
        QosUtil.checkQosResponseWithDialog(this, errorCode)
    }


    companion object {
        /**
         * Every value is stored with putSerializable, including the two strings, under the keys
         * loadExtras reads back; loadExtras reads the email and phone with getStringExtra.
         */
        fun startInstance(
            context: Context,
            currentProduct: OnlineBillingProduct,
            email: String,
            contactPhone: String,
            parameters: ArrayList<RowParameter>
        ) {

            val intent = Intent(context, BillingOnlineInfoActivity::class.java)

            intent.run {
                val bundle = Bundle()
                bundle.run {
                    putSerializable("CURRENT_PRODUCT", currentProduct)
                    putSerializable("EMAIL_EXTRA", email)
                    putSerializable("CONTACT_PHONE_EXTRA", contactPhone)
                    putSerializable("PRODUCT_ROW_PARAMETERS", parameters)
                }
                putExtras(bundle)
            }

            context.startActivity(intent)
        }
    }
}
