/*
 * States a configuration and account screen can be in. Idle, loading, empty, refreshing and
 * dismissed are singleton objects. MessageState carries a message, ConfigLoaded carries a
 * TenantConfig and SuccessState carries an Account. Because the class is sealed, a when over
 * ConfigState can cover every case without an else branch.
 */
package app.account

import logging.Logger
import com.caldano.gritty.repository.models.Account
import com.caldano.gritty.repository.models.TenantConfig

sealed class ConfigState {
    init {
        Logger.trace()
    }

    object IdleState : ConfigState() {
        init {
            Logger.trace()
        }
    }

    object LoadingState : ConfigState() {
        init {
            Logger.trace()
        }
    }

    object EmptyState : ConfigState() {
        init {
            Logger.trace()
        }
    }

    object RefreshingState : ConfigState() {
        init {
            Logger.trace()
        }
    }

    object DismissedState : ConfigState() {
        init {
            Logger.trace()
        }
    }

    data class MessageState(val message: String) : ConfigState() {
        init {
            Logger.trace()
        }
    }

    data class ConfigLoaded(val config: TenantConfig) : ConfigState() {
        init {
            Logger.trace()
        }
    }

    data class SuccessState(
        val account: Account,
    ) : ConfigState() {
        init {
            Logger.trace()
        }
    }
}
