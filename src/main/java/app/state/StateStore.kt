@file:Suppress("DEPRECATION_ERROR")

package app.state

import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.ConflatedBroadcastChannel

/**
 * A channel that keeps the latest state sent and gives it to each new subscriber, then every later
 * one.
 */
class StateStore<State> : BroadcastChannel<State> by ConflatedBroadcastChannel()
