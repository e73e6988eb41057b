/*
 * Shows the new-fiber screen. startInstance puts a URL into the launch intent, and onCreate reads
 * it into mUrl. A tap on the purchase button goes to the presenter, which calls back onBtnClicked,
 * and that opens the URL in a custom tab. The presenter keeps no state, so mUrl is the only state,
 * and it must be read before any tap.
 */
package br.com.bellalio.minhaoi.module.newfiber

import android.content.Context
import android.content.Intent
import android.os.Bundle
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.databinding.MoiActivityNewFiberBinding
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.util.MOICustomTabWrapper

class MOINewFiberActivity : MOIBaseActivity(), MOINewFiberContract.View{

    private val binding: MoiActivityNewFiberBinding by lazy {
        MoiActivityNewFiberBinding.inflate(layoutInflater)
    }

    private val presenter: MOINewFiberPresenter by lazy {
        MOINewFiberPresenter(this)
    }

    /**
     * Filled from the intent by loadExtras and null until then; both click paths unwrap it with
     * !!.
     */
    private var mUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        handleButterknife()

        setupToolbar(R.string.moi_noi_new_fiber_title)
        loadExtras()
        setupClickListener()
    }

    companion object {
        /**
         * The intent extra key that startInstance writes and loadExtras reads.
         */
        private val NEW_FIBER_INCENTIVE_URL = "NEW_FIBER_INCENTIVE_URL"

        fun startInstance(
            context: Context,
            url: String
        ) {
            val intent = Intent(context, MOINewFiberActivity::class.java)
            intent.putExtra(NEW_FIBER_INCENTIVE_URL, url)

            context.startActivity(intent)
        }
    }

    private fun loadExtras() {
        this.mUrl = intent.getStringExtra(NEW_FIBER_INCENTIVE_URL)
    }

    private fun setupClickListener() {
        binding.btnPurchaseNewFiber.setOnClickListener {
            presenter.openUrl(mUrl!!)
        }
    }

    override fun onBtnClicked() {
        MOICustomTabWrapper.launchCustomTab(this@MOINewFiberActivity, mUrl!!)
    }
}
