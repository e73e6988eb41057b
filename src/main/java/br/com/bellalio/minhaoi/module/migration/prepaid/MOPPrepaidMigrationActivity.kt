/*
 * Shows a result screen with an icon, an optional title, a message and one button, all driven by
 * intent extras. startInstance writes the extras, and onCreate reads them in loadExtras. It then
 * hands status and title to a lazily built presenter, which decides icon, tint and title
 * visibility and calls back into this activity's view methods. The button and an optional carrier
 * link both launch intents parsed from URI strings in a new task, and any parse or launch failure
 * is ignored.
 */
package br.com.bellalio.minhaoi.module.migration.prepaid

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import br.com.bellalio.minhaoi.core.extension.tint
import br.com.bellalio.minhaoi.databinding.MopActivityPrepaidMigrationBinding
import br.com.bellalio.minhaoi.module.base.MOIBaseActivity

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks

class MOPPrepaidMigrationActivity : MOIBaseActivity(), MOPPrepaidMigrationContract.View {

    /**
     * Inflated on first use, which is the setContentView call in onCreate.
     */
    val binding by lazy {
        MopActivityPrepaidMigrationBinding.inflate(layoutInflater)
    }

    /**
     * Set in loadExtras; reading it before then throws, so the presenter must not be accessed
     * earlier.
     */
    lateinit var mStatus: String

    /**
     * When null or empty, the presenter hides the title view.
     */
    var mTitle: String? = null

    lateinit var mMessage: String

    lateinit var mBtnText: String

    lateinit var mRedirectURL: String

    /**
     * Optional; when non-empty it is launched automatically on first creation.
     */
    var mCarrierUrl: String? = null

    /**
     * Built on first access with mStatus and mTitle as they are at that moment, so later changes
     * to those fields are not seen.
     */
    val presenter: MOPPrepaidMigrationContract.Presenter by lazy {
        MOPPrepaidMigrationPresenter(
            view = this,
            status = mStatus,
            title = mTitle
        )
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        setContentView(binding.root)
        handleButterknife()
        // Must run before setAnalyticsScreenName, which uses the screen name set here. It must
        // also run before setupPresenter, whose first presenter access reads mStatus and mTitle.
        loadExtras()
        setupToolbar()
        setAnalyticsScreenName(mAnalyticsScreenName)
        setupPresenter()
        setupClickListeners()
        // The carrier link opens only on first creation, not when the activity is recreated.
        if (bundle == null) openCarrierIfAvailable()
    }

    /**
     * Message, redirect URL, button text and status are required, and a missing one throws here.
     * Screen name, title and carrier URL may be null.
     */
    fun loadExtras() {
        with(intent) {
            mAnalyticsScreenName = getStringExtra("SCREEN_NAME_EXTRA") ?: ""
            mTitle = getStringExtra("TITLE_EXTRA")
            mMessage = getStringExtra("MESSAGE_EXTRA")!!
            mRedirectURL = getStringExtra("INACTIVE_PREPAID_TARGET_URL")!!
            mBtnText = getStringExtra("BTN_TEXT_EXTRA")!!
            mStatus = getStringExtra("STATUS_EXTRA")!!
            mCarrierUrl = getStringExtra("CARRIER_URL_EXTRA")
        }
    }

    fun setupPresenter() {
        // start decides title visibility first; setupViews then binds the message and button text
        // and sets the icon.
        presenter.start()
        presenter.setupViews()
    }

    override fun setupToolbar() {
        setSupportActionBar(binding.mopIncludeToolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    override fun bindViews() {
        binding.mopMessageTextView.text = mMessage
        binding.mopButtonRedirectUrl.text = mBtnText
    }

    override fun configureIcon(iconRes: Int, tintColor: Int) {
        binding.mopImgIcon.setImageResource(iconRes)
        // The presenter passes a color resource id here, not a resolved color value.
        binding.mopImgIcon.tint(tintColor)
    }

    override fun showTitle() {
        binding.mopTitleTextView.visibility = View.VISIBLE
        binding.mopTitleTextView.text = mTitle
    }

    override fun hideTitle() {
        binding.mopTitleTextView.visibility = View.GONE
    }

    fun onBtnClicked() {
        // An empty redirect URL leaves the button doing nothing.
        if (!TextUtils.isEmpty(mRedirectURL)) {
            try {
                // parseUri turns the stored string into an Intent, and NEW_TASK is added before
                // launching it.
                Intent.parseUri(mRedirectURL, 0).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(this)
                }
            } catch (e: Exception) {
                // Malformed or unhandled redirect links are ignored
            }
        }
    }

    fun setupClickListeners() {
        InstrumentationCallbacks.setOnClickListenerCalled(binding.mopButtonRedirectUrl) {
            onBtnClicked()
        }
    }

    fun openCarrierIfAvailable() {
        // A null or empty carrier URL means nothing is launched.
        if (mCarrierUrl.isNullOrEmpty()) return
        try {
            Intent.parseUri(this.mCarrierUrl, 0).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(this)
            }
        } catch (e: Exception) {
            // Malformed or unhandled carrier links are ignored
        }
    }

    companion object {

        /**
         * message, redirectURL, btnText and status must be non-null because loadExtras reads them
         * with !!; screenName, title and carrierUrl may be null.
         */
        fun startInstance(
            context: Context,
            nextScreenTitle: String,
            screenName: String?,
            title: String?,
            message: String,
            redirectURL: String,
            btnText: String,
            status: String,
            carrierUrl: String?
        ) {
            val intent = Intent(context, MOPPrepaidMigrationActivity::class.java)
                .apply {
                    putExtra("NEXT_SCREEN_TITLE_EXTRA", nextScreenTitle)
                    putExtra("SCREEN_NAME_EXTRA", screenName)
                    putExtra("TITLE_EXTRA", title)
                    putExtra("MESSAGE_EXTRA", message)
                    putExtra("INACTIVE_PREPAID_TARGET_URL", redirectURL)
                    putExtra("BTN_TEXT_EXTRA", btnText)
                    putExtra("STATUS_EXTRA", status)
                    putExtra("CARRIER_URL_EXTRA", carrierUrl)
                }
            context.startActivity(intent)
        }
    }
}
