/*
 * Specializes LifecycleEventHolder to ScheduleFilter, passing it the lifecycle, the coroutine
 * scope, a new StateStore and a ScheduleFilter with all three lists empty.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.reserve

import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import logging.Logger
import app.state.StateStore
import kotlinx.coroutines.CoroutineScope

class ScheduleFilterViewModel2(lifecycle: Lifecycle, coroutineScope: CoroutineScope) :
    LifecycleEventHolder<ScheduleFilter>(lifecycle, coroutineScope, StateStore(), ScheduleFilter()) {
    init {
        Logger.create()
    }
}
