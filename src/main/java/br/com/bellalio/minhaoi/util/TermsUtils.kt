/*
 * Opens terms URLs outside the app by wrapping them in the Google Drive viewer URL and sending an
 * ACTION_VIEW intent, while maybePdf wraps only links that end in .pdf.
 */
package br.com.bellalio.minhaoi.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.net.toUri

import timber.log.Timber

object TermsUtils {

    private const val GOOGLE_VIEWER = "https://drive.google.com/viewerng/viewer?embedded=true"

    @JvmStatic
    fun openTerms(context: Context, url: String) {

        open(context, url)
    }

    @JvmStatic
    fun open(context: Context, url: String): Boolean = try {

        // Every URL goes through the viewer here, not only PDFs.
        context.startActivity(Intent(Intent.ACTION_VIEW, viewer(url)))
        true

    } catch (e: Exception) {

        Timber.w(e, "Failed to open term")
        // If the activity cannot be started, for example because no app handles the intent, the
        // error is logged and false is returned instead of the exception being thrown.
        false
    }

    @JvmStatic
    fun viewer(url: String): Uri {

        return GOOGLE_VIEWER.toUri().buildUpon().apply {
            // The target URL is encoded into a url query parameter placed after the existing
            // embedded=true parameter.
            appendQueryParameter("url", url)
        }.build()
    }

    @JvmStatic
    fun viewer(url: Uri): Uri {

        return GOOGLE_VIEWER.toUri().buildUpon().apply {
            appendQueryParameter("url", url.toString())
        }.build()
    }

    @JvmStatic
    fun maybePdf(url: String): Uri {

        // PDFs are opened through the Google viewer
        return if (url.endsWith(".pdf")) viewer(url) else url.toUri()
    }

    @JvmStatic
    fun maybePdf(url: Uri): Uri {

        // PDFs are opened through the Google viewer

        return if (url.path.let{ it?.endsWith(".pdf") == true })
            // Checks only the path, so a link such as .../terms.pdf?v=2 still counts as a PDF,
            // whereas the String overload misses it because that text ends with the query.
            viewer(url) else url
    }
}
