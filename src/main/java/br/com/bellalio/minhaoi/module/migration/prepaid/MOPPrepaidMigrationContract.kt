/*
 * Splits the result screen between a presenter that decides its content and a view that renders
 * it; the activity calls start, then setupViews.
 */
package br.com.bellalio.minhaoi.module.migration.prepaid

import androidx.annotation.DrawableRes

interface MOPPrepaidMigrationContract {
    interface Presenter {
        fun start()
        fun setupViews()
    }

    interface View {
        fun bindViews()
        fun configureIcon(@DrawableRes iconRes: Int, tintColor: Int)
        fun showTitle()
        fun hideTitle()
    }
}
