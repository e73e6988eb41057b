/*
 * Shows an ad zone inside a card as a list row. Construction inflates the layout, binds the card
 * and the ad view through the inner holder and, only when the row has a zone id, sets up the ad
 * view's listeners and requests the zone. The listeners are assigned before loadZone is called.
 * Both read the row's "screenName" value to label the analytics events they send.
 */
package br.com.bellalio.minhaoi.rows.view.oiads.banner

import android.content.Context
import android.view.View
import android.widget.FrameLayout

import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment

import br.com.bellalio.aa.ads.modules.widget.ArtemisAdsView
import br.com.bellalio.minhaoi.R
import br.com.bellalio.minhaoi.component.base.CustomFrameLayout
import br.com.bellalio.minhaoi.rows.model.OiAdsBannerRow
import br.com.bellalio.minhaoi.rows.util.RowViewsUtil
import br.com.bellalio.minhaoi.util.AnalyticsWrapper

class OiAdsBannerRowView(context: Context, val row: OiAdsBannerRow, val parentFragment: Fragment?) : CustomFrameLayout(context) {

    /**
     * Assigned during init by onCreateView, so it is set once construction finishes.
     */
    lateinit var holder : OiAdsBannerRowViewHolder
    init {
        onCreateView()
    }

    fun onCreateView() {
        // The view returned by setContentView is the root the holder searches for the card and the
        // ad view.
        setContentView(context, R.layout.row_oi_ads_banner).let {
            holder = OiAdsBannerRowViewHolder(it)
            // With a null or empty zoneId, no listeners are set and no zone is loaded.
            if (!row.zoneId.isNullOrEmpty()) {
                // Click tracking is only wired when the row defines a click event
                row.findValueByKey("eventClick")?.takeIf { value -> value.isNotBlank() }?.let {
                    // The row's non-blank eventClick value only decides whether this listener is
                    // set; the event logged is the string the ad view passes to onClick.
                    holder.oiAdsBannerView.clickListener = object : ArtemisAdsView.ArtemisAdsViewClickListener{
                        override fun onClick(eventClick: String?) {
                            val screenName = row.findValueByKey("screenName")
                            // A null event from the ad view means no click is logged.
                            if (eventClick != null) {
                                AnalyticsWrapper.event(
                                    context,
                                    screenName,
                                    screenName,
                                    eventClick,
                                    context.getString(R.string.analytics_event_label_click)
                                )
                            }
                        }
                    }
                }
                holder.oiAdsBannerView.successListener = object : ArtemisAdsView.ArtemisAdsViewSuccessListener {
                    override fun onSuccess(eventSee: String?) {
                        // On success, the card gets full width, wrapped height, and an 8 dp margin
                        // on the sides and bottom, with no top margin.
                        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT)
                        val marginDpValue = RowViewsUtil.dpToPx(holder.oiAdsBannerRoot.context, 8)
                        params.setMargins(marginDpValue, 0, marginDpValue, marginDpValue)
                        holder.oiAdsBannerRoot.layoutParams = params
                        val screenName = row.findValueByKey("screenName")
                        if (eventSee != null) {
                            AnalyticsWrapper.event(
                                holder.oiAdsBannerRoot.context, screenName,
                                screenName, eventSee, holder.oiAdsBannerRoot.context.getString(R.string.analytics_event_label_see)
                            )
                        }
                    }
                }
                // zoneId is non-null here because of the isNullOrEmpty check above.
                holder.oiAdsBannerView.loadZone(row.zoneId!!, "2")
            }
        }
    }

    /**
     * Looks up the card and the ad view once in the inflated layout.
     */
    inner class OiAdsBannerRowViewHolder(itemView: View) {
        val oiAdsBannerRoot: CardView = itemView.findViewById<CardView>(R.id.row_oi_ads_banner_root)
        val oiAdsBannerView: ArtemisAdsView = itemView.findViewById<ArtemisAdsView>(R.id.row_oi_ads_banner)
    }
}
