package com.caldano.gritty.analytics

import analytics.EventAnalytics
import analytics.ScreenViewEvent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import logging.Logger

/**
 * Records [event] as a screen view each time the screen owning [lifecycle] resumes.
 */
class ViewEventLogger(
    private val event: ScreenViewEvent,
    private val eventAnalytics: EventAnalytics,
    lifecycle: Lifecycle
) : DefaultLifecycleObserver {

    init {
        Logger.logCreated { "event=$event" }
        lifecycle.addObserver(this)
    }

    override fun onResume(owner: LifecycleOwner) {
        Logger.lifecycle { "event=$event" }
        eventAnalytics.trackEvent(event)
    }
}
