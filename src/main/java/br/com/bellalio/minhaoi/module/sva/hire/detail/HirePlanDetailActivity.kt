/*
 * Shows one hireable plan passed in the launching intent and, once the user confirms in a dialog,
 * sends a hire request for that plan's offer key and phone number. onCreate must call loadExtras
 * before anything reads the lateinit hirePlan. The hire button opens a confirmation dialog whose
 * positive button calls hirePlan(), which shows a loading dialog and enqueues HirePlanCallback.
 * The callback closes the loading dialog. On success it opens the result screen and finishes. On
 * any other outcome it opens that screen for a result, and onActivityResult closes this screen
 * unless the user comes back with RESULT_OK.
 */
package br.com.bellalio.minhaoi.module.sva.hire.detail

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.network.RestCallback
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory
import br.com.bellalio.minhaoi.core.network.util.MOPRequestErrorUtils
import br.com.bellalio.minhaoi.databinding.ActivityHirePlanDetailBinding
import br.com.bellalio.minhaoi.model.MOIGenericResult
import br.com.bellalio.minhaoi.model.Msisdn
import br.com.bellalio.minhaoi.model.MsisdnRequestModel
import br.com.bellalio.minhaoi.model.sva.hire.HireSVA
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.generic.result.MOIGenericResultActivity
import br.com.bellalio.minhaoi.util.DialogUtils
import retrofit2.Call
import retrofit2.Response

class HirePlanDetailActivity : MOIBaseActivity() {

    lateinit var hirePlan: HireSVA
    lateinit var msisdn: String
    var mFromMinhaOi: Boolean = false

    /**
     * Kept so the dismiss listener in initListener can restore this name after the modal's screen
     * name replaces it.
     */
    lateinit var mainAnalyticsScreenName: String

    val binding by lazy {
        ActivityHirePlanDetailBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        handleButterknife()
        loadExtras()
        initListener()

        // Must follow loadExtras, because reading the lateinit hirePlan before it is assigned
        // throws UninitializedPropertyAccessException.
        mainAnalyticsScreenName = getString(R.string.analytics_hire_sva_detail_screen_name, hirePlan.title)
        setAnalyticsScreenName(mainAnalyticsScreenName)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == HIRE_PLAN_ACTIVITY_REQUEST_CODE) {

            // A result screen started from the failure branch that returns anything but RESULT_OK,
            // such as RESULT_CANCELED when the user presses back, closes this screen as well.
            // RESULT_OK keeps it open so the user can try again.
            if (resultCode != Activity.RESULT_OK) {
                finish()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    fun loadExtras() {
        intent?.extras?.let {
            mFromMinhaOi = it.getBoolean(EXTRA_FROM_MINHA_OI)
        }

        // A missing number becomes an empty string, not null, so it always satisfies the lateinit
        // String.
        msisdn = intent?.extras?.getString(EXTRA_MSISDN).orEmpty()
        // The plan extra is required, since casting a missing value to the non-null HireSVA
        // throws.
        hirePlan = intent?.extras?.getSerializable(EXTRA_HIRE_PLAN) as HireSVA
        showPlan()
    }


    fun showPlan() {
        binding.headerTitle.text = hirePlan.title
        binding.headerSubtitle.text = hirePlan.subtitle
        binding.description.text = hirePlan.description
        // When parse returns null, the safe call passes null as the toolbar subtitle.
        setupToolbar(hirePlan.title, Msisdn.parse(msisdn)?.getFormatted())
    }

    fun initListener() {
        binding.hire.setOnClickListener {
            triggerAnalyticsEventClick(getString(R.string.analytics_hire_sva_detail_hire_click))
            changeAnalyticsScreenName(getString(R.string.analytics_hire_sva_detail_modal_screen_name))
            val dialogTitle = getString(R.string.hire_sva_detail_dialog_title)
            DialogUtils.showDialog(
                this,
                title = dialogTitle,
                message = hirePlan.subtitle,
                positiveText = getString(R.string.hire_sva_detail_dialog_ok),
                positiveListener = { dialog, which ->
                    triggerAnalyticsEventClick(getString(R.string.analytics_hire_sva_detail_modal_ok))
                    dialog.dismiss()
                    hirePlan()
                },
                negativeText = getString(R.string.hire_sva_detail_dialog_cancel),
                negativeListener = { dialog, which ->
                    triggerAnalyticsEventClick(getString(R.string.analytics_hire_sva_detail_modal_cancel))
                    dialog.dismiss()
                }
            ).apply {
                // Both buttons dismiss the dialog, so whichever the user picks, this restores the
                // main screen name that the click handler replaced.
                setOnDismissListener{ setAnalyticsScreenName(mainAnalyticsScreenName) }
            }
        }
    }

    fun showLoadingDialog() {
        // Stored in the inherited field so that dismissLoadingDialog and every callback path can
        // close it.
        mLoadingDialog = DialogUtils.showLoadingDialog(
            this,
            R.string.moi_dialog_loading_title,
            R.string.moi_dialog_loading_message,
            null,
            false
        )
    }

    fun dismissLoadingDialog() {
        mLoadingDialog?.dismiss()
    }


    fun hirePlan() {
        showLoadingDialog()

        val restFactory = MOILegacyRestFactory(this)
        val service = restFactory.services


        service.hirePlan(hirePlan.offerKey, MsisdnRequestModel(msisdn))
            .enqueue(HirePlanCallback())
    }


    inner class HirePlanCallback : RestCallback<MOIGenericResult>() {
        override fun onSuccess(
            call: Call<MOIGenericResult>,
            response: Response<MOIGenericResult>
        ) {
            // A canceled call is ignored entirely, so none of the steps below run, including
            // closing the loading dialog.
            if (call.isCanceled) {
                return
            }
            dismissLoadingDialog()

            val result = response.body()

            // A null body and isSuccess false both take the else branch, which then passes a
            // possibly null result to the result screen.
            if (result?.isSuccess == true) {
                // Started without a result request, so this screen finishes right away instead of
                // waiting for the result screen.
                MOIGenericResultActivity.startInstance(mContext, result)

                finish()
            } else {
                MOIGenericResultActivity.startInstanceForResult(
                    this@HirePlanDetailActivity,
                    HIRE_PLAN_ACTIVITY_REQUEST_CODE,
                    result
                )
            }
        }

        override fun onError(call: Call<MOIGenericResult>, response: Response<MOIGenericResult>) {
            if (call.isCanceled) {
                return
            }
            dismissLoadingDialog()
            MOPRequestErrorUtils.handleOnErrorWithSessionFallback(mContext, response)
        }

        override fun onFailure(call: Call<MOIGenericResult>, t: Throwable) {
            if (call.isCanceled) {
                return
            }
            dismissLoadingDialog()
            MOPRequestErrorUtils.handleOnFailure(mContext, t)
        }


    }

    companion object {
        private const val EXTRA_HIRE_PLAN = "EXTRA_HIRE_PLAN"
        private const val EXTRA_MSISDN = "EXTRA_MSISDN"
        private const val EXTRA_FROM_MINHA_OI = "EXTRA_FROM_MINHA_OI"
        /**
         * Used only by the failure branch of HirePlanCallback and checked in onActivityResult.
         */
        private const val HIRE_PLAN_ACTIVITY_REQUEST_CODE = 54
        /**
         * Packs the three extras that loadExtras reads back. The plan is read there with
         * getSerializable, and the screen is started with startActivity, not for a result.
         */
        fun startInstance(
            context: Context,
            hirePlan: HireSVA,
            msisdn: String,
            fromMinhaOi: Boolean
        ) {
            val intent = Intent(context, HirePlanDetailActivity::class.java).apply {
                putExtra(EXTRA_HIRE_PLAN, hirePlan)
                putExtra(EXTRA_MSISDN, msisdn)
                putExtra(EXTRA_FROM_MINHA_OI, fromMinhaOi)
            }
            context.startActivity(intent)
        }
    }
}
