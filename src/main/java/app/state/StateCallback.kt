package app.state

import callbacks.Subscription

/**
 * The state callback that FragmentStateModule binds: the profile screen itself.
 */
interface StateCallback : Subscription
