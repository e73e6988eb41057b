/*
 * Shows a screen whose single button opens a chat URL, received as an intent extra, in a custom
 * tab. A click goes to the presenter, which calls back onBtnClicked on this view, and that method
 * launches the tab with the URL stored in onCreate.
 */
package br.com.bellalio.minhaoi.module.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.databinding.MoiActivityChatBinding
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity
import br.com.bellalio.minhaoi.util.MOICustomTabWrapper

class MOIChatActivity : MOIBaseActivity(), MOIChatContract.View {

    private val binding by lazy {
        MoiActivityChatBinding.inflate(layoutInflater)
    }

    /**
     * Set once in loadExtras from the extra written by startInstance; onBtnClicked relies on it
     * being non-null.
     */
    private var mChatUrl: String? = null

    private val presenter: MOIChatContract.Presenter by lazy {
        MOIChatPresenter(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        handleButterknife()
        setupToolbar(R.string.moi_chat_screen_title)
        loadExtras()
        setupClickListener()
    }

    private fun loadExtras() =
        intent.run {
            mChatUrl = getStringExtra(CHAT_URL_EXTRA)
        }

    private fun setupClickListener() {
        binding.btnChat.setOnClickListener {
            presenter.onOpenChatUrl()
        }
    }

    override fun onBtnClicked() {
        MOICustomTabWrapper.launchCustomTab(this, mChatUrl!!)
    }

    companion object {
        /**
         * Puts the URL under the private extra key that loadExtras reads, then starts the screen
         * from the given context.
         */
        fun startInstance(context: Context, url: String) {
            Intent(context, MOIChatActivity::class.java).apply {
                putExtra(CHAT_URL_EXTRA, url)
                context.startActivity(this)
            }
        }

        private const val CHAT_URL_EXTRA = "CHAT_URL_EXTRA"
    }

}
