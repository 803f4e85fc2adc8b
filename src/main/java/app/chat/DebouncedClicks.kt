package app.chat

import android.os.SystemClock
import android.view.View
import logging.Logger

/** Clicks closer than this to the last handled click are ignored. */
const val DEBOUNCE_INTERVAL_MS = 1000L

/**
 * On click, runs [action], except for clicks within [intervalMs] of the last click it ran for, so a
 * quick double tap acts once.
 */
fun View.setDebouncedClick(intervalMs: Long = DEBOUNCE_INTERVAL_MS, action: () -> Unit) {
    Logger.trace()
    var lastClickAt: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        val last = lastClickAt
        if (last != null && now - last < intervalMs) {
            Logger.debug { "CLICK ignored, ${now - last} ms after the last one" }
        } else {
            lastClickAt = now
            action()
        }
    }
}

/** On click, runs [action] once per quick series of clicks, see [setDebouncedClick]. */
fun View.onDebouncedClick(action: () -> Unit) {
    setDebouncedClick(action = action)
}

/** On click, runs [action] once per quick series of clicks, see [setDebouncedClick]. */
fun View.setClickListener(action: () -> Unit) {
    setDebouncedClick(action = action)
}
