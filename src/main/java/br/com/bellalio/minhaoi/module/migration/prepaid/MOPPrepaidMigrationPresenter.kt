/*
 * Chooses what the result screen shows from its status string and title. start shows the title
 * only when it is non-empty. setupViews binds the text and passes an icon and a color resource
 * chosen by exact, case-sensitive status matches, so any other status gets the close icon and the
 * orange color.
 */
package br.com.bellalio.minhaoi.module.migration.prepaid

import android.text.TextUtils

import br.com.bellalio.minhaoi.R

class MOPPrepaidMigrationPresenter(
    val view: MOPPrepaidMigrationContract.View,
    val status: String,
    val title: String?
) : MOPPrepaidMigrationContract.Presenter {

    override fun start() {
        if (!TextUtils.isEmpty(title)) {
            view.showTitle()
        } else {
            view.hideTitle()
        }
    }

    override fun setupViews() {
        view.bindViews()
        view.configureIcon(setupIcon(), setupColorFilter())
    }

    fun setupIcon(): Int {
        // INFO has its own icon but shares the fallback color in setupColorFilter.
        return when (status) {
            "SUCCESS" -> R.drawable.mop_ic_success
            "INFO" -> R.drawable.mop_ic_warning
            "ERROR" -> R.drawable.mop_ic_error
            else -> R.drawable.mop_ic_close
        }
    }

    fun setupColorFilter(): Int {
        return when (status) {
            "SUCCESS" -> R.color.moi_theme_result_screen_title_success_font_color
            "ERROR" -> R.color.moi_theme_login_error_bkg
            else -> R.color.mop_color_orange_text
        }
    }
}
