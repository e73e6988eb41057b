package br.com.bellalio.minhaoi.core.timber

import android.util.Log

import com.google.firebase.crashlytics.FirebaseCrashlytics

import timber.log.Timber

/**
 * A tree which reports every log entry at or above [minimum] to Crashlytics
 * as a non-fatal exception.
 */
class CrashlyticsTree(@JvmField val minimum: Int) : Timber.Tree() {

    /**
     * Entries below minimum are dropped before Timber formats them; with Log.WARN, DEBUG and INFO
     * never reach Crashlytics.
     */
    override fun isLoggable(tag: String?, priority: Int): Boolean {
        return if (priority < minimum) false else super.isLoggable(tag, priority)
    }

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val logPriority = when (priority) {
            Log.VERBOSE -> "V"
            Log.DEBUG -> "D"
            Log.INFO -> "I"
            Log.WARN -> "W"
            Log.ERROR -> "E"
            Log.ASSERT -> "!"
            else -> "?"
        }

        // The logged throwable becomes the cause, so its own trace stays attached to the report.
        val e = Exception(String.format("[%s] %s: %s", logPriority, tag, message), t)

        // Drop the frames of this tree and of Timber from the reported stack trace
        val stackTrace = e.stackTrace ?: emptyArray()
        // Keeps the frames from the first one outside this tree and Timber onward; if every frame
        // matches, the trace is left as it was.
        for (i in stackTrace.indices) {
            if (stackTrace[i].className != CrashlyticsTree::class.java.canonicalName &&
                !stackTrace[i].className.startsWith(Timber::class.java.canonicalName ?: ";;", false)) {
                e.stackTrace = stackTrace.sliceArray(i..stackTrace.lastIndex)
                break
            }
        }

        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
