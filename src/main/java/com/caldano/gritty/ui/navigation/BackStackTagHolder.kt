package com.caldano.gritty.ui.navigation

import logging.Logger

/**
 * The back stack entry the next back press returns to, skipping the screens above it; null for an
 * ordinary back press. BuyFlowActivity uses it once and clears it.
 */
object BackStackTagHolder {
    var backStackTag: String? = null
        set(value) {
            Logger.trace { "backStackTag=$value" }
            field = value
        }
}
