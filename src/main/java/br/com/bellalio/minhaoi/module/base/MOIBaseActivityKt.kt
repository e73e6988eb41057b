/*
 * Base activity that keeps shared included views (error, loading, toolbar) and screen analytics
 * settings for its subclasses. A subclass passes its included bindings to bindGenericViews and
 * then calls a setupToolbar overload. The toolbar code places text in custom title/subtitle views
 * when the binding has them, and otherwise on the Toolbar itself. onResume logs a screen view and
 * triggerAnalyticsEventClick logs clicks, both from the same analytics fields.
 */
package br.com.bellalio.minhaoi.module.base

import android.content.Context
import android.os.Bundle
import android.util.Pair
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.core.extension.visible
import br.com.bellalio.minhaoi.databinding.IncludeAppToolbarBinding
import br.com.bellalio.minhaoi.databinding.IncludeErrorBinding
import br.com.bellalio.minhaoi.databinding.IncludeLoadingViewBinding
import br.com.bellalio.minhaoi.util.AnalyticsWrapper
import com.afollestad.materialdialogs.MaterialDialog

open class MOIBaseActivityKt : AppCompatActivity() {

    /**
     * Set in onCreate, so reading it before then throws UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context

    // global loading dialog
    var mLoadingDialog: MaterialDialog? = null

    /**
     * Only bindGenericViews can set this and errorIncludeBinding; both stay null until it runs.
     */
    var loadingIncludeBinding: IncludeLoadingViewBinding? = null
        private set

    var errorIncludeBinding: IncludeErrorBinding? = null
        private set

    /**
     * Also set by bindGenericViews and must be set before setupToolbar, or the action bar gets no
     * toolbar.
     */
    var toolbarBinding: IncludeAppToolbarBinding? = null

    /**
     * A non-empty screen name wins over mAnalyticsScreenViewEvent in both onResume and
     * triggerAnalyticsEventClick; an empty string counts as unset.
     */
    var mAnalyticsScreenName: String? = null
    /**
     * Its first and second values go to screenView only when mAnalyticsScreenName is null or
     * empty.
     */
    var mAnalyticsScreenViewEvent: Pair<String, String>? = null
    var mAnalyticsActionsEventName : String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mContext = this
    }

    override fun onResume() {
        super.onResume()

        if (!mAnalyticsScreenName.isNullOrEmpty()) {
            AnalyticsWrapper.screenView(mContext, mAnalyticsScreenName)
        } else {
            mAnalyticsScreenViewEvent?.let {
                AnalyticsWrapper.screenView(this, it.first, it.second)
            }
        }
    }

    fun bindGenericViews(errorBinding: IncludeErrorBinding?, loadingBinding: IncludeLoadingViewBinding?, toolbarBinding: IncludeAppToolbarBinding?) {
        errorIncludeBinding = errorBinding
        loadingIncludeBinding = loadingBinding
        this.toolbarBinding = toolbarBinding
    }

    fun setupToolbar() {
        setSupportActionBar(toolbarBinding?.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Title display stays off because setTitle writes text into the toolbar views directly.
        supportActionBar?.setDisplayShowTitleEnabled(false)
    }

    fun setupToolbar(id: Int) {
        setupToolbar()
        setTitle(getString(id))
    }

    fun setupToolbar(title: String?, subtitle: String?) {
        setupToolbar()
        setTitle(title)
        setSubtitle(subtitle)
    }

    /**
     * If toolbarTitle exists, the action bar title is blanked and the text goes to that view; the
     * elvis fallback sets Toolbar.title only when toolbarTitle or the whole binding is null.
     */
    fun setTitle(title: String?) {
        toolbarBinding?.toolbarTitle?.run {
            supportActionBar?.title = ""
            this.text = title
        } ?: toolbarBinding?.toolbar?.run {
            this.title = title
        }

    }

    /**
     * Same pattern as setTitle, except the custom subtitle view also has visible() called on it.
     */
    fun setSubtitle(subTitle: String?) {
        toolbarBinding?.toolbarSubtitle?.run {
            supportActionBar?.subtitle = ""
            text = subTitle
            this.visible()
        } ?: run {
            toolbarBinding?.toolbar?.subtitle = subTitle
        }
    }

    /**
     * With a screen name, that name is passed twice, then the component and click label. Otherwise
     * a non-empty actions event name is sent with the pair's second value twice. If neither is
     * set, nothing is sent.
     */
    fun triggerAnalyticsEventClick(componentName: String?) {
        if (!mAnalyticsScreenName.isNullOrEmpty()) {
            AnalyticsWrapper.event(mContext, mAnalyticsScreenName.toString(), mAnalyticsScreenName.toString(), componentName, getString(R.string.analytics_event_label_click))
        } else if (!mAnalyticsActionsEventName.isNullOrEmpty()) {
            AnalyticsWrapper.event(mContext, mAnalyticsActionsEventName.toString(), mAnalyticsScreenViewEvent!!.second, mAnalyticsScreenViewEvent!!.second, componentName, getString(R.string.analytics_event_label_click))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {

            // The up arrow enabled in setupToolbar ends up here and acts like back.
            android.R.id.home -> {

                onBackPressed()

                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }

    }
}
