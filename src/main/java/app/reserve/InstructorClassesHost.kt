/*
 * Ties a conflated broadcast channel of date-keyed scheduled-class results to a lifecycle and
 * coroutine scope through LifecycleEventHolder, adding only a creation log; the file-wide
 * suppression allows the deprecated channel type.
 */
@file:Suppress("DEPRECATION_ERROR")

package app.reserve

import kotlinx.coroutines.channels.ConflatedBroadcastChannel
import androidx.lifecycle.Lifecycle
import app.chat.LifecycleEventHolder
import logging.Logger
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import kotlinx.coroutines.CoroutineScope
import java.util.Date

class InstructorClassesHost(lifecycle: Lifecycle, coroutineScope: CoroutineScope, channel: ConflatedBroadcastChannel<Pair<Date, ApiState<PaginatedScheduledClasses>>>) : LifecycleEventHolder<Pair<Date, ApiState<PaginatedScheduledClasses>>>(lifecycle, coroutineScope, channel) {
    init {
        Logger.log()
    }
}
