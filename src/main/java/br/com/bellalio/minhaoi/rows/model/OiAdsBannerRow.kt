/*
 * Row model for an ads banner. It carries a zone id that only this class can set, and getView
 * builds an OiAdsBannerRowView bound to this row and the given fragment.
 */
package br.com.bellalio.minhaoi.rows.model

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import br.com.bellalio.minhaoi.rows.view.base.BaseRow
import br.com.bellalio.minhaoi.rows.view.oiads.banner.OiAdsBannerRowView

class OiAdsBannerRow : BaseRow() {
    companion object

    var zoneId: String? = null
        private set

    override fun getView(context: Context, fragment: Fragment?): View {
        return OiAdsBannerRowView(context, this, fragment)
    }
}
