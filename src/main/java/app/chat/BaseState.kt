/*
 * Sealed covariant base type whose instances each log their creation when constructed.
 */
package app.chat

import logging.Logger

sealed class BaseState<out D> {

    init {
        Logger.instance.created()
    }
}
