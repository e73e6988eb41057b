/*
 * Shows the contestation questions for one product. onCreate binds the screen to a presenter and
 * starts a load, and the layout switches among loading, error and content panels as the presenter
 * calls back, with only one of them visible at a time. The product id arrives only as an intent
 * extra set by startInstance. getContest reads it and asks the presenter to fetch, and
 * returnSuccess fills the titles and a list whose row clicks open the question detail screen and
 * log an analytics click.
 */
package br.com.bellalio.minhaoi.module.billcontestation.list

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.invisible
import br.com.bellalio.minhaoi.core.extension.visible
import br.com.bellalio.minhaoi.databinding.ActivityListBillContestationsBinding
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.module.billcontestation.detail.BillContestationActivity
import br.com.bellalio.minhaoi.module.billcontestation.model.Contest

class ListBillContestationsActivity : MOIBaseActivity(), ListBillContestationsContract.View {

    private val presenter: ListBillContestationsContract.Presenter = ListBillContestationsPresenter()

    private val binding by lazy {
        ActivityListBillContestationsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        handleButterknife()
        setupToolbar(getString(R.string.list_bill_contestations_screen_name))
        setAnalyticsScreenName(getString(R.string.analytics_list_bill_contestation_screen_name))

        // The view must be bound before initViews, because initViews starts the fetch whose
        // callbacks go to the bound view.
        presenter.bindView(this)
        initViews()
    }

    override fun returnSuccess(contest: Contest) {

        binding.container.visible()
        binding.errorContainer.root.invisible()
        binding.loadingContainer.root.invisible()

        binding.contestationsTitle.text = contest.title
        binding.contestationsSubtitle.text = contest.description

        binding.recycler.apply {
            val linearLayoutManager = LinearLayoutManager(context)
            layoutManager = linearLayoutManager
            setHasFixedSize(true)
            // Each success builds a new adapter over the returned list, so a retry replaces the
            // rows rather than adding to them.
            adapter = ListBillContestationRow(contest.contestQuestion) {
                BillContestationActivity.startInstance(this@ListBillContestationsActivity, it)
                triggerAnalyticsEventClick(String.format(getString(R.string.analytics_event_generic_action_btn), it.question))
            }
        }
    }

    fun returnFail(error: String) {

        binding.errorContainer.root.visible()
        binding.loadingContainer.root.invisible()
        binding.container.invisible()

        binding.errorContainer.mopErrorMessage.text = error
    }

    /**
     * Entry point for the contract: it resolves the string resource and passes the text to the
     * overload above, which shows the error panel.
     */
    override fun returnFail(messageId: Int) {
        returnFail(getString(messageId))
    }

    private fun initViews() {
        // The error panel's button retries the same fetch with the same product id.
        binding.errorContainer.mopErrorBtn.setOnClickListener {
            getContest()
        }
        getContest()
    }

    private fun getContest() {
        // With no product extra, nothing is fetched and the panels keep whatever visibility they
        // already have.
        intent.getStringExtra(INTENT_EXTRA_PRODUCT)?.let { productGuid ->
            binding.loadingContainer.root.visible()
            binding.container.invisible()
            binding.errorContainer.root.invisible()
            presenter.getContest(this, productGuid)
        }
    }

    companion object {
        private const val INTENT_EXTRA_PRODUCT = "INTENT_EXTRA_PRODUCT"

        @JvmStatic
        fun startInstance(context: Context, productGuid: String) {
            with(Intent(context, ListBillContestationsActivity::class.java)) {
                putExtra(INTENT_EXTRA_PRODUCT, productGuid)
                context.startActivity(this)
            }
        }
    }
}
