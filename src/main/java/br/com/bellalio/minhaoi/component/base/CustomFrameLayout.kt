package br.com.bellalio.minhaoi.component.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.util.AnalyticsWrapper

/**
 * Base of the row views and small widgets: a FrameLayout that inflates its own layout.
 */
open class CustomFrameLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    @JvmField
    protected var mContext: Context = context

    /**
     * Screen name of the row's analytics events; rows take it from their "screenName" parameter.
     */
    @JvmField
    var mAnalyticsName: String? = null

    /**
     * A click on the view's component, reported under mAnalyticsName; dropped when there is none.
     */
    fun triggerAnalyticsEventClick(componentName: String?) {
        val screen = mAnalyticsName
        if (!screen.isNullOrEmpty()) {
            AnalyticsWrapper.event(context, screen, screen, componentName, context.getString(R.string.analytics_event_label_click))
        }
    }

    /**
     * Inflates resourceId into this view and returns this view, the root to look children up in.
     */
    fun setContentView(context: Context, @LayoutRes resourceId: Int): View =
            LayoutInflater.from(context).inflate(resourceId, this, true)
}
