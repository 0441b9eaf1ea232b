package util

import android.util.Log

/**
 * Writes events to the Android log; no analytics service is named.
 */
object AnalyticsLogger {
    fun logEvent(event: String) {
        Log.i("AnalyticsLogger", event)
    }
}
