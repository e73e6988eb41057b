/*
 * Shows a barcode screen where the user picks a product from a spinner, and the activity then
 * either opens the fiber flow or requests that product's bills and lists them. startInstance packs
 * the aggregation and CPF into the intent. loadExtras reads them into fields that setupLayout,
 * requestBarCodes and the list adapter later use. Picking an item calls requestBarCodes, which
 * shows the loading view and enqueues a call. Its BarcodeCallback either passes the body to
 * setupRecyclerView or shows an inline error. setupRecyclerView also drives the warning message,
 * the NBA hint animation and the analytics screen names.
 */
package br.com.bellalio.minhaoi.module.quickaccess.barcode

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AdapterView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager

import br.com.bellalio.aa.AAManager
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.invisible
import br.com.bellalio.minhaoi.core.extension.tint
import br.com.bellalio.minhaoi.core.extension.toMaskedCpf
import br.com.bellalio.minhaoi.core.extension.visible
import br.com.bellalio.minhaoi.core.network.RestCallback
import br.com.bellalio.minhaoi.core.network.minhaoi.quickaccess.MOIQuickAccessRestFactory
import br.com.bellalio.minhaoi.databinding.ActivityQuickAccessBarcodeBinding
import br.com.bellalio.minhaoi.model.MOIBarcodeRequest
import br.com.bellalio.minhaoi.model.MOIBarcodeResponse
import br.com.bellalio.minhaoi.model.MOIQuickAccessAggregation
import br.com.bellalio.minhaoi.model.MOIQuickAccessBarcode
import br.com.bellalio.minhaoi.model.MOIQuickAccessProduct
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.fiberoie.presentation.MOIFiberOiEActivity
import br.com.bellalio.minhaoi.module.nba.chat.MOINBAOfferChatActivity
import br.com.bellalio.minhaoi.module.quickaccess.auth.MOIQuickAccessAuthActivity
import br.com.bellalio.minhaoi.util.AnalyticsWrapper
import br.com.bellalio.minhaoi.util.GsonUtils
import br.com.bellalio.minhaoi.util.MOIRetrofitUtils

import java.net.SocketTimeoutException

import retrofit2.Call
import retrofit2.Response

import timber.log.Timber

class QuickAccessBarCodeActivity : MOIBaseActivity() {

    /**
     * Assigned only in setupSpinner, after the hint entry has been appended; it is not assigned
     * when the product list is null or empty.
     */
    lateinit var mSpinnerAdapter: MOISelectProductSpinnerAdapter
    var mQuickAccessAggregation: MOIQuickAccessAggregation? = null
    /**
     * Barcode section of the aggregation. Its barcodeProducts list is the one requestBarCodes
     * indexes by spinner position, while the spinner gets a copy that has the extra hint item.
     */
    var mQuickAccessBarcode: MOIQuickAccessBarcode? = null
    lateinit var mProductAdapter: MOIBarCodeProductDataAdapter
    var mCpf: String? = null
    /**
     * Becomes false once the hint animation starts, so showNbaOfferHint only sets up and animates
     * the card until the first animation begins.
     */
    var mNbaOfferHintAnimateEnabled = true
    /**
     * Most recent barcode request; each product selection overwrites it, and onDestroy hands it to
     * MOIRetrofitUtils.executeCancel.
     */
    var mBarcodeCall: Call<MOIBarcodeResponse>? = null
    /**
     * Last response passed to setupRecyclerView. onResume and the NBA hint click read it to build
     * analytics screen names that include the bill count.
     */
    var mBarcodeResponse: MOIBarcodeResponse? = null
    val binding by lazy { ActivityQuickAccessBarcodeBinding.inflate(layoutInflater) }

    companion object {

        /**
         * The extra keys used here must match the ones loadExtras reads; the aggregation is passed
         * as a Serializable extra.
         */
        fun startInstance(context: Context, quickAccessAggregation: MOIQuickAccessAggregation, cpf: String) {
            val intent = Intent(context, QuickAccessBarCodeActivity::class.java)
            intent.putExtra("ARGS_AGGREGATION", quickAccessAggregation)
            intent.putExtra("ARGS_CPF", cpf)
            context.startActivity(intent)
        }
    }

    /**
     * OnCreate
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        handleButterknife()



        // Runs before setupToolbar because the toolbar subtitle is the masked form of mCpf, which
        // is set here.
        loadExtras()

        setupToolbar(getString(R.string.moi_login_quick_access_title), mCpf?.toMaskedCpf())

        // Attached after loadExtras has built the spinner and moved its selection to the hint. A
        // selection of that hint position then makes requestBarCodes return without loading
        // anything.
        binding.productSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                AnalyticsWrapper.event(this@QuickAccessBarCodeActivity, getString(R.string.analytics_moi_quick_access_barcode), getString(R.string.analytics_moi_quick_access_barcode), getString(R.string.analytics_events_quick_access_barcode_select_terminal), getString(R.string.analytics_event_label_click))
                requestBarCodes(binding.productSpinner.selectedItemPosition)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {}
        }
    }

    /**
     * OnRestart
     */
    override fun onRestart() {
        super.onRestart()

        // atualiza o layout
        setupLayout(mQuickAccessBarcode!!)
    }

    /**
     * OnResume
     */
    override fun onResume() {
        super.onResume()

        // Uses the bill count only when the last response carries a billings list; otherwise it
        // uses the base screen name. For example, 2 bills gives the result name with 2 appended.
        val screenViewName: String = if (mBarcodeResponse != null) {
            if (mBarcodeResponse!!.billings != null) {
                getString(R.string.analytics_moi_quick_access_barcode_result) + mBarcodeResponse!!.billings!!.size
            } else {
                getString(R.string.analytics_moi_quick_access_barcode)
            }
        } else {
            getString(R.string.analytics_moi_quick_access_barcode)
        }

        AnalyticsWrapper.screenView(this, screenViewName)
    }

    /**
     * OnDestroy
     */
    override fun onDestroy() {
        super.onDestroy()
        MOIRetrofitUtils.executeCancel(mBarcodeCall)
    }

    override fun errorRetryBtnPressed() {
        super.errorRetryBtnPressed()
        // Asks again for the product currently selected in the spinner, so a retry repeats the
        // request that failed.
        requestBarCodes(binding.productSpinner.selectedItemPosition)
    }

    /**
     * Turns a spinner position into an action. The hint item sits at index barcodeProducts.size of
     * the spinner's copy, so with 3 products, position 3 is ignored and positions 0 to 2 map
     * straight onto barcodeProducts.
     */
    fun requestBarCodes(position: Int) {

        // retorna caso o usuário clique no hint
        if (position == mQuickAccessBarcode!!.barcodeProducts.size)
            return

        showLoadingView()

        // verifica se o usuário selecionou um produto de fibra
        if (mQuickAccessBarcode!!.barcodeProducts[position].fiber) {
            MOIFiberOiEActivity.startInstance(
                this,
                entryPoint = MOIFiberOiEActivity.OiEEntryPoint.ROW
            )
            mLoadingView!!.invisible()
        } else {

            //chama o serviço de códigos de barras.
            mBarcodeCall = MOIQuickAccessRestFactory(this).services.getBarcodes(MOIBarcodeRequest(mQuickAccessBarcode!!.barcodeProducts[position].id))
            if (mBarcodeCall != null) {
                mBarcodeCall!!.enqueue(BarcodeCallback())
            }
        }
    }

    /**
     * Carrega os dados enviados
     */
    fun loadExtras() {

        // recebe o objeto do quick access
        val aggregation = intent.getSerializableExtra("ARGS_AGGREGATION")
        if (aggregation != null) {
            mQuickAccessAggregation = aggregation as MOIQuickAccessAggregation?
            mQuickAccessBarcode = mQuickAccessAggregation!!.quickAccessBarCode
            setupLayout(mQuickAccessBarcode)
        }

        // recebe o cpf
        val cpf = intent.getStringExtra("ARGS_CPF")
        if (cpf != null)
            mCpf = cpf

    }

    /**
     * Realiza a montagem do layout
     */
    fun setupLayout(quickAccessBarcode: MOIQuickAccessBarcode?) {

        // monta o spinner
        if (quickAccessBarcode?.barcodeProducts != null) {
            // Wrapped in a new ArrayList so that appending the hint item in setupSpinner does not
            // change mQuickAccessBarcode.barcodeProducts.
            setupSpinner(ArrayList(quickAccessBarcode.barcodeProducts))
        }

        // monta o recyclerview
        setupRecyclerView(MOIBarcodeResponse())

        // monta a mensagem inicial (vindos do server)
        setupMessage(quickAccessBarcode?.warningText, quickAccessBarcode?.warningIcon)

    }

    /**
     * Realiza a montagem do spinner
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setupSpinner(products: ArrayList<MOIQuickAccessProduct>?) {
        // With no products there is nothing to pick, so the selector container is hidden and no
        // adapter is assigned.
        if (products == null || products.isEmpty()) {
            binding.productSelectContainer.invisible()
            return
        }

        //seta um produto vazio na lista para ser o hint
        val moiQuickAccessProduct = MOIQuickAccessProduct()
        moiQuickAccessProduct.msisdn = this.getString(R.string.moi_quick_access_barcode_spinner_hint)
        // The hint is a blank product whose msisdn holds the prompt text. It is always the last
        // item, which requestBarCodes relies on to ignore it.
        products.add(moiQuickAccessProduct)

        //seta o adapter
        mSpinnerAdapter = MOISelectProductSpinnerAdapter(this@QuickAccessBarCodeActivity, R.layout.moi_products_spinner_title, products).also {
            with(binding.productSpinner) {
                adapter = it
                // Moves the selection to the adapter's count, which is how the spinner is placed
                // on the hint entry at the end.
                setSelection(it.count)
                background.setColorFilter(ContextCompat.getColor(this@QuickAccessBarCodeActivity, R.color.mop_color_accent), PorterDuff.Mode.SRC_ATOP)
                // Only logs an analytics event on finger lift. Returning false leaves the touch
                // unconsumed, so the spinner still opens its dropdown.
                setOnTouchListener { _, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        AnalyticsWrapper.event(this@QuickAccessBarCodeActivity, getString(R.string.analytics_moi_quick_access_barcode), getString(R.string.analytics_moi_quick_access_barcode), getString(R.string.analytics_events_quick_access_barcode_select_product), getString(R.string.analytics_event_label_click))
                    }
                    false
                }
            }
        }


    }

    /**
     * Realiza a montagem do RecyclerView
     */
    fun setupRecyclerView(barcodeResponse: MOIBarcodeResponse) {
        binding.listContainer.visible()
        mBarcodeResponse = barcodeResponse

        showNbaOfferHint()

        var message: String? = null
        // Picks one of three layouts. Bills with no empty-list message are listed with the warning
        // text. A non-empty emptyListMessage gives an empty list and no warning, even when bills
        // exist. Otherwise, no bills and no message give an empty list with the warning text.
        if (barcodeResponse.billings != null && !barcodeResponse.billings!!.isEmpty() && (barcodeResponse.emptyListMessage == null || barcodeResponse.emptyListMessage!!.isEmpty())) {
            message = barcodeResponse.warningText
            mProductAdapter = MOIBarCodeProductDataAdapter(
                this,
                binding.recyclerview,
                barcodeResponse.isAutomaticDebit,
                barcodeResponse.isShowClickToCall,
                true,
                barcodeResponse.headerMessage,
                barcodeResponse.billings!!,
                barcodeResponse.footerMessage,
                barcodeResponse.emptyListMessage,
                mQuickAccessAggregation,
                mQuickAccessBarcode,
                mCpf)
        } else if (!TextUtils.isEmpty(barcodeResponse.emptyListMessage)) {
            mProductAdapter = MOIBarCodeProductDataAdapter(
                this,
                binding.recyclerview,
                barcodeResponse.isAutomaticDebit,
                barcodeResponse.isShowClickToCall,
                true,
                barcodeResponse.headerMessage,
                ArrayList(),
                barcodeResponse.footerMessage,
                barcodeResponse.emptyListMessage,
                mQuickAccessAggregation,
                mQuickAccessBarcode,
                mCpf)
        } else {
            message = barcodeResponse.warningText
            mProductAdapter = MOIBarCodeProductDataAdapter(
                this,
                binding.recyclerview,
                barcodeResponse.isAutomaticDebit,
                barcodeResponse.isShowClickToCall,
                true,
                barcodeResponse.headerMessage,
                ArrayList(),
                barcodeResponse.footerMessage,
                barcodeResponse.emptyListMessage,
                mQuickAccessAggregation,
                mQuickAccessBarcode,
                mCpf)
        }

        // Passes the aggregation's oiAdsId, which may be null, to AAManager each time a result is
        // shown.
        AAManager.setUserId(mContext, mQuickAccessAggregation?.oiAdsId)
        // seta a mensagem inicial
        setupMessage(message, barcodeResponse.warningIcon)

        val mLayoutManager = LinearLayoutManager(this)
        binding.recyclerview.layoutManager = mLayoutManager
        binding.recyclerview.adapter = mProductAdapter

        // Logs a screen view only when the response has a billings list. The count fills the
        // template through String.format, so 0 bills still logs a result name.
        if (mBarcodeResponse!!.billings != null) {
            val template = getString(R.string.analytics_moi_quick_access_barcode_result)
            val name = String.format(template, mBarcodeResponse!!.billings?.size)
            AnalyticsWrapper.screenView(this, name)
        }
    }

    /**
     * Mostra o nba no hint
     */
    fun showNbaOfferHint() {
        // Needs both the server flag on the barcode data and the local one-shot flag. After the
        // first animation starts, later calls do nothing, including re-attaching the click
        // listener.
        if (mQuickAccessBarcode!!.isShowNbaOffersHint && mNbaOfferHintAnimateEnabled) {
            this.binding.nbaHintCardView.setOnClickListener {
                MOINBAOfferChatActivity.startInstance(this, MOINBAOfferChatActivity.NBAOfferEntryPoint.QUICK_ACCESS, mCpf)

                // The screen name uses the bill count only for a non-empty billings list;
                // otherwise, as with a null response, it uses the base name.
                val screenViewName: String = if (mBarcodeResponse != null) {
                    if (mBarcodeResponse!!.billings != null && !mBarcodeResponse!!.billings!!.isEmpty()) {
                        val template = getString(R.string.analytics_moi_quick_access_barcode_result)
                        String.format(template, mBarcodeResponse!!.billings!!.size)
                    } else {
                        getString(R.string.analytics_moi_quick_access_barcode)
                    }
                } else {
                    getString(R.string.analytics_moi_quick_access_barcode)
                }

                AnalyticsWrapper.event(this, screenViewName, screenViewName, getString(R.string.analytics_moi_nba_access_quick_access_click), getString(R.string.analytics_event_label_click))
            }

            this.binding.nbaHintCardView.visibility = View.VISIBLE
            val animateTop = AnimationUtils.loadAnimation(this, R.anim.slide_up)

            //começa a animação
            animateTop.setAnimationListener(object : Animation.AnimationListener {

                override fun onAnimationStart(p0: Animation) {
                    // Cleared at animation start rather than at the end, so a call made while the
                    // slide is running does not start it again.
                    mNbaOfferHintAnimateEnabled = false
                }

                override fun onAnimationEnd(p0: Animation) {}

                override fun onAnimationRepeat(p0: Animation) {}
            })

            this.binding.nbaHintCardView.startAnimation(animateTop)
        }
    }


    /**
     * Realiza a montagem da mensagem
     */
    fun setupMessage(warningText: String?, iconType: MOIBarcodeResponse.IconType?) {

        // Null or empty text hides the whole warning container and leaves the icon untouched.
        if (warningText == null || warningText.isEmpty()) {
            binding.warningContainer.invisible()
            return
        } else {
            // monta a imagem que fica antes da mensagem
            when (iconType) {
                MOIBarcodeResponse.IconType.CHECK -> {
                    binding.warningImage.tint(R.color.mop_color_green_text)
                    binding.warningImage.setImageResource(R.drawable.moi_ic_barcode_check)
                }
                MOIBarcodeResponse.IconType.ALERT -> {
                    binding.warningImage.tint(R.color.mop_color_orange_text)
                    binding.warningImage.setImageResource(R.drawable.moi_ic_barcode_alert)
                }
                MOIBarcodeResponse.IconType.BILLING -> {
                    binding.warningImage.tint(R.color.mop_color_orange_text)
                    binding.warningImage.setImageResource(R.drawable.moi_ic_barcode_billing)
                }
                else -> binding.warningImage.invisible()
            }

            // seta o texto da mensagem
            binding.warningText.text = warningText
            binding.warningContainer.visible()
        }
    }

    /**
     * Trata a exibição de erro na tela, "inline" na view de itens
     */
    fun showErrorView(errorMessage: String) {
        // Shows the inline error in place of the list and the NBA card; mErrorViewConstraintLayout
        // and mErrorView come from the base activity.
        mErrorViewConstraintLayout!!.visible()
        mLoadingView!!.invisible()
        binding.listContainer.invisible()
        binding.nbaHintCardView.invisible()
        mErrorView.mErrorTextView!!.text = errorMessage
    }

    /**
     * show loading view
     */
    fun showLoadingView() {
        // Mirror of showErrorView. The loader is shown, and the error, list and NBA card are
        // hidden, so only one of loading, error or list is visible at a time.
        mLoadingView!!.visible()
        mErrorViewConstraintLayout!!.invisible()
        binding.nbaHintCardView.invisible()
        binding.listContainer.invisible()
    }


    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.moi_menu_quick_access, menu)
        return true
    }

    override fun onMenuOpened(featureId: Int, menu: Menu): Boolean {
        // Logs an analytics click whenever the options menu opens, then lets the base class decide
        // the return value.
        triggerAnalyticsEventClick(getString(R.string.analytics_quick_access_edit_options_menu))
        return super.onMenuOpened(featureId, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.moi_quick_access_menu_edit_cpf -> {
                triggerAnalyticsEventClick(getString(R.string.analytics_quick_access_edit_options_menu_selected))
                // Opens the quick-access auth screen with true so the user can change the CPF; the
                // item is reported as handled.
                MOIQuickAccessAuthActivity.startInstance(this, true)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    //================================================================================
    // CALL BACK
    //================================================================================
    inner class BarcodeCallback : RestCallback<MOIBarcodeResponse>() {
        override fun onSuccess(call: Call<MOIBarcodeResponse>, response: Response<MOIBarcodeResponse>) {
            // Skips all view changes once the call is cancelled, such as after onDestroy hands it
            // to MOIRetrofitUtils.executeCancel.
            if (!call.isCanceled) {
                // esconde a progressbar
                mLoadingView!!.invisible()
                val quickAccessProductResponse = response.body()
                // A successful response with no body leaves the screen as it was, except that the
                // loader is hidden.
                if (quickAccessProductResponse != null) {
                    setupRecyclerView(quickAccessProductResponse)
                }
            }
        }

        override fun onError(call: Call<MOIBarcodeResponse>, response: Response<MOIBarcodeResponse>) {
            if (!call.isCanceled) {
                // esconde a progressbar
                mLoadingView!!.invisible()
                // mostra a mensagem de erro do servidor caso exista
                if (response.errorBody() != null && response.errorBody()!!.contentLength() != 0L) {
                    try {
                        // Parses the error body as a Message. A malformed body, or a Message whose
                        // text is null, throws; the catch below logs it and falls back to the
                        // generic error.
                        val message = GsonUtils.fromJson(response.errorBody()!!.string(), Message::class.java)
                        showErrorView(message.text!!)
                        return
                    } catch (e: Exception) {
                        Timber.e(e, "showErrorMessageDialog.catch")
                        showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError))
                        return
                    }
                }
                showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError))
            }
        }

        override fun onFailure(call: Call<MOIBarcodeResponse>, throwable: Throwable) {
            if (!call.isCanceled) {
                // esconde a progressbar
                mLoadingView!!.invisible()
                // A socket timeout gets the no-connection message; any other transport failure
                // gets the generic error.
                if (throwable is SocketTimeoutException) {
                    showErrorView(getString(R.string.MinhaOi_dialogMsgNoInternetConection))
                } else {
                    showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError))
                }
            }
        }
    }
}
