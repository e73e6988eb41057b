/*
 * Describes a shared-products warning row with optional text and an optional navigation target;
 * getView turns it into a SharedProductsWarningView that reads both fields and the host fragment.
 */
package br.com.bellalio.minhaoi.rows.view.sharedProductsWarning

import android.content.Context
import android.view.View

import androidx.fragment.app.Fragment

import br.com.bellalio.minhaoi.rows.view.base.BaseRow

data class SharedProductsWarningRow(
    val text: String? = null,
    val target: String? = null
) : BaseRow() {
    companion object {
        const val NAME = "sharedProductsWarningRow"
    }

    override fun getView(context: Context, parentFragment: Fragment?): View? =
        SharedProductsWarningView(context, this, parentFragment)
}
