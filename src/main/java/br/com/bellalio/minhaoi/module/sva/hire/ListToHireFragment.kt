/*
 * Shows the list of plans that can be hired for one phone line and lets the user switch between
 * lines when more than one is given. Each onResume reads the line list from the arguments, puts
 * the main line first and sets the selected line. With one line the plans are requested at once.
 * With several, a spinner asks for them on each selection. A single PlansCallback turns each
 * response into one of four states (loading, error, empty, list), and only the latest call is kept
 * so it can be cancelled.
 */
package br.com.bellalio.minhaoi.module.sva.hire

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.Spinner

import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.invisible
import br.com.bellalio.minhaoi.core.extension.visible
import br.com.bellalio.minhaoi.core.network.RestCallback
import br.com.bellalio.minhaoi.core.network.minhaoi.legacy.MOILegacyRestFactory
import br.com.bellalio.minhaoi.errorhandler.MOIRequestErrorUtils
import br.com.bellalio.minhaoi.model.Message
import br.com.bellalio.minhaoi.model.MsisdnRequestModel
import br.com.bellalio.minhaoi.model.sva.hire.HirePlansResponse
import br.com.bellalio.minhaoi.module.base.MOIBaseFragment
import br.com.bellalio.minhaoi.module.sva.contents.MOIPlanContentsSpinnerAdapter
import br.com.bellalio.minhaoi.module.sva.hire.detail.HirePlanDetailActivity
import br.com.bellalio.minhaoi.util.GsonUtils

import java.net.SocketTimeoutException
import java.util.ArrayList
import java.util.LinkedList

import retrofit2.Call
import retrofit2.Response

import timber.log.Timber

/**
 * Callers should build it through newInstance so the three argument keys are present before
 * onResume reads them.
 */
class ListToHireFragment : MOIBaseFragment() {

    //region widgets
    lateinit var spinner: Spinner
    /**
     * Hidden when there is only one line, since the spinner then has nothing to choose.
     */
    lateinit var headerContainer: CardView
    lateinit var recycler : RecyclerView
    lateinit var emptyContainer : LinearLayout
    //endregion

    //region properties
    lateinit var mSelectedFilter : String
    /**
     * Filled from the arguments on each resume and forced into the first spinner slot.
     */
    lateinit var mMainMsisdn : String
    /**
     * Only the most recent request is held, so an older one can be cancelled before a new one
     * starts or when the view is destroyed.
     */
    var mPlansCall : Call<HirePlansResponse>? = null
    /**
     * Only passed on to the detail screen; this fragment does not branch on it.
     */
    var mFromMinhaOi : Boolean = false
    //endregion

    //region inflate/destroyview
    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_list_to_hire, group, false)
        handleButterknife(view)
        loadViews(view)
        return view
    }

    override fun onDestroyView() {
        // Cancelling makes every PlansCallback method return early, so a late response does not
        // touch views that are being torn down.
        mPlansCall?.cancel()
        mPlansCall = null
        super.onDestroyView()
    }
    //endregion

    //region onResume
    override fun onResume() {
        super.onResume()
        // Runs on every resume, not once, so returning to the screen rebuilds the spinner and
        // fetches the plans again.
        loadArguments()
    }
    //endregion

    //region loadViews
    fun loadViews(view: View) {
        spinner = view.findViewById(R.id.spinner)
        headerContainer = view.findViewById(R.id.headerContainer)
        recycler = view.findViewById(R.id.recycler)
        emptyContainer = view.findViewById(R.id.emptyContainer)
    }
    //endregion

    //region loadArguments
    fun loadArguments(){

        arguments?.getString(EXTRA_MAIN_MSISDN)?.let{
            mMainMsisdn = it
        }
        // getBoolean never returns null, so this only skips when arguments itself is null; a
        // missing key yields false.
        arguments?.getBoolean(EXTRA_FROM_MINHA_OI)?.let{
            mFromMinhaOi = it
        }
        arguments?.getSerializable(EXTRA_PLAN_NUMBERS)?.let{
            // The cast relies on newInstance having stored an ArrayList<String>.
            val list = it as ArrayList<String>
            val linkedList = LinkedList(list)
            //O primeiro item sempre deve ser o numero principal
            if (!list.isEmpty() && list[0].isEmpty()){
                linkedList[0] = mMainMsisdn
            }else {
                linkedList.addFirst(mMainMsisdn)
            }
            mSelectedFilter = linkedList[0]
            setupSpinner(linkedList)
        }
    }
    //endregion

    //region setupSpinner
    fun setupSpinner(planNumbers : LinkedList<String>){

        // Only the main line is present, so no spinner is set up and the request is made here
        // directly.
        if (planNumbers.size == 1) {
            setAnalyticsScreenName(R.string.analytics_hire_sva_list_alone_screen_name)

            headerContainer.invisible()

            requestPlans()

        } else {
            setAnalyticsScreenName(R.string.analytics_hire_sva_list_combo_screen_name)
            val moiPlanContentsSpinnerAdapter = MOIPlanContentsSpinnerAdapter(context,
                    R.layout.moi_action_history_spinner_title,
                    planNumbers)

            //set color spinner background
            val spinnerBackground = spinner.background
            spinnerBackground.setColorFilter(ContextCompat.getColor(context!!, R.color.mop_color_accent), PorterDuff.Mode.SRC_ATOP)
            spinner.adapter = moiPlanContentsSpinnerAdapter

            // Android delivers an initial selection once the adapter is set, so in the multi-line
            // case the first request comes from this listener rather than from setupSpinner.
            spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

                var isFirstSelection = true

                override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {

                    if(isFirstSelection){
                        // Para não chamar o analytics na primeira vez, pois o usuário ainda não trocou de linha
                        isFirstSelection = false
                    } else {
                        triggerAnalyticsEventClick(getString(R.string.analytics_hire_sva_list_select_terminal))
                    }

                    // Positions match planNumbers because the adapter was built from the same
                    // list.
                    mSelectedFilter = planNumbers[position]
                    requestPlans()
                }

                override fun onNothingSelected(parent: AdapterView<*>) {
                }
            }
        }
    }
    //endregion

    //region requestPlans
    fun requestPlans(){
        showLoadingView()

        // Cancelling the earlier call makes its callback return early, so a slow reply for a
        // previous line cannot overwrite the list for the line now selected.
        mPlansCall?.run { if (isExecuted) cancel() }
        MOILegacyRestFactory(context).services.run {
            mPlansCall = getHirePlans(MsisdnRequestModel(mSelectedFilter))
            mPlansCall?.enqueue(PlansCallback())
        }
    }

    override fun errorRetryBtnPressed() {
        requestPlans()
    }
    //endregion

    //region showLoadingView
    fun showLoadingView(){
        // The loading and error views are nullable members of the base class, hence the safe
        // calls; the recycler and empty views are always bound by loadViews.
        mLoadingView?.visible()
        mErrorViewConstraintLayout?.invisible()
        recycler.invisible()
        emptyContainer.invisible()
    }
    //endregion

    //region showErrorView
    fun showErrorView(message: String) {
        mErrorViewConstraintLayout?.visible()
        mLoadingView?.invisible()
        recycler.invisible()
        emptyContainer.invisible()
        // The message comes either from the server's error body or from a string resource.
        mErrorView.mErrorTextView!!.text = message
    }
    //endregion

    //region showSuccessView
    fun showSuccessView(plans : HirePlansResponse) {
        mLoadingView?.invisible()
        mErrorViewConstraintLayout?.invisible()
        emptyContainer.invisible()
        recycler.visible()

        recycler.layoutManager = LinearLayoutManager(recycler.context,RecyclerView.VERTICAL,false)
        // The click lambda receives the tapped item; its title fills the analytics event and the
        // item is opened along with the currently selected line.
        recycler.adapter = HireSVARow(plans.svaList) {

            val analyticsEvent = String.format(getString(R.string.analytics_hire_sva_list_select_item), it.title)
            triggerAnalyticsEventClick(analyticsEvent)

            HirePlanDetailActivity.startInstance(recycler.context, it, mSelectedFilter, mFromMinhaOi)
        }
    }
    //endregion

    //region showEmpty
    fun showEmpty() {
        mLoadingView?.invisible()
        mErrorViewConstraintLayout?.invisible()
        recycler.invisible()
        emptyContainer.visible()
    }
    //endregion

    //region companion object
    companion object {
        private const val EXTRA_MAIN_MSISDN = "EXTRA_MAIN_MSISDN"
        private const val EXTRA_FROM_MINHA_OI = "EXTRA_FROM_MINHA_OI"
        private const val EXTRA_PLAN_NUMBERS = "EXTRA_PLAN_NUMBERS"

        @JvmStatic
        fun newInstance(mainMsisdn: String,
                        planNumbers:  ArrayList<String>,
                        fromMinhaOi: Boolean): ListToHireFragment {

            val args = Bundle().apply {
                putSerializable(EXTRA_PLAN_NUMBERS, planNumbers)
                putString(EXTRA_MAIN_MSISDN, mainMsisdn)
                putBoolean(EXTRA_FROM_MINHA_OI, fromMinhaOi)
            }

            // The values travel in the arguments Bundle so loadArguments can read them again on
            // each resume.
            return ListToHireFragment().apply { arguments = args }
        }
    }
    //endregion

    //region inner class PlansCallback
    inner class PlansCallback : RestCallback<HirePlansResponse>(){

        override fun onSuccess(call: Call<HirePlansResponse>, response: Response<HirePlansResponse>) {

            // Success can still arrive for a call that was replaced or dropped in onDestroyView;
            // ignoring it keeps the views showing the current request.
            if(call.isCanceled) return

            val plans = response.body()
            if(plans != null){
                // A null or empty list shows the empty state; only a null body counts as an error.
                if(plans.svaList.isNullOrEmpty()){
                    showEmpty()
                }else{
                    showSuccessView(plans)
                }
            }else{
                showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError))
            }
        }

        override fun onError(call: Call<HirePlansResponse>, response: Response<HirePlansResponse>) {

            if(call.isCanceled) return
            // When the helper reports an expired session and handles it, no error view is shown
            // here.
            if (MOIRequestErrorUtils.handleSessionExpired(context, response)) return

           response.run {
               try{
                   // The error body is read as JSON into Message; a zero-length body goes straight
                   // to the generic text.
                   if(errorBody() != null && errorBody()!!.contentLength() != 0L) {
                       val message: Message = GsonUtils.fromJson(errorBody()!!.string(), Message::class.java)
                       showErrorView(message.text!!)
                   }else {
                      showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError))
                   }
               }catch (ex : Exception){
                   Timber.e("showErrorMessageDialog.catch")
                   showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError))
               }
           }
        }

        override fun onFailure(call: Call<HirePlansResponse>, t: Throwable) {

            if(call.isCanceled) return

            // A timeout is shown with the no-connection text; every other failure gets the generic
            // text.
            if (t is SocketTimeoutException) {
                showErrorView(getString(R.string.MinhaOi_dialogMsgNoInternetConection))
            } else {
                showErrorView(getString(R.string.MinhaOi_dialogMsgGenericError))
            }
        }
    }
    //endregion
}
