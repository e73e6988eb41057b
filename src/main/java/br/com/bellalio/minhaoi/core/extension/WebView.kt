package br.com.bellalio.minhaoi.core.extension

import android.net.Uri
import android.webkit.WebView

import androidx.core.content.ContextCompat

import br.com.bellalio.minhaoi.R

import com.appdynamics.eumagent.runtime.InstrumentationCallbacks

fun WebView.loadUrlWithThemeParameters(url: String) {
    // Each color is sent as six hex digits with the alpha byte dropped, e.g. 0xFF336699 becomes
    // 336699.
    val uriBuilder = Uri.parse(url).buildUpon()

    // Parâmetro 'a' equivale a 'accent color'
    uriBuilder.appendQueryParameter("a", Integer.toHexString(ContextCompat.getColor(context, R.color.mop_color_accent)).substring(2))

    // Altera arg de fundo do IB
    uriBuilder.appendQueryParameter("bg", Integer.toHexString(ContextCompat.getColor(context, R.color.moi_theme_in_app_background)).substring(2))

    // Altera o cor de fonte do IB
    uriBuilder.appendQueryParameter("f", Integer.toHexString(ContextCompat.getColor(context, R.color.moi_theme_background_second_font_color)).substring(2))

    // Query parameters already in url are kept; the three theme parameters follow them.
    val finalUrl = uriBuilder.build().toString()

    // Notifica o AppDynamics antes de carregar a URL
    InstrumentationCallbacks.loadUrlCalled(this)
    this.loadUrl(finalUrl)
}
