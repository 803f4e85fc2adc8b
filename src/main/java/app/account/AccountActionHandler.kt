/*
 * Turns a chosen account menu entry into a navigation step. Each listed AccountMenuItem value
 * builds a new fragment and pushes it onto the Navigator, except LOG_OUT, which calls
 * navigator.logout() instead. Values that are not listed fall into the empty else branch and do
 * nothing, so a new menu entry needs its own branch here before it has any effect.
 */
package app.account

import app.reserve.ReserveFragment
import com.caldano.gritty.ui.navigation.Navigator
import logging.Logger

/**
 * Holds no state besides the injected Navigator, so one instance can serve repeated menu taps;
 * every push below builds a fresh fragment instead of reusing one.
 */
class AccountActionHandler(private val navigator: Navigator) {
    init {
        Logger.logInit()
    }

    fun onAction(action: AccountMenuItem) {
        Logger.logCall()
        when (action) {

            AccountMenuItem.NAVIGATE_TO_PERSONAL_INFO -> {
                Logger.logInfo { "AccountAction.NAVIGATE_TO_PERSONAL_INFO - navigator.push(PersonalInformationFragment())" }
                navigator.push(PersonalInformationFragment())
            }

            AccountMenuItem.NAVIGATE_TO_COMMUNICATION_SETTINGS -> {
                Logger.logInfo { "AccountAction.NAVIGATE_TO_COMMUNICATION_SETTINGS - navigator.push(CommunicationSettingsFragment())" }
                navigator.push(CommunicationSettingsFragment())
            }

            AccountMenuItem.NAVIGATE_TO_PAYMENT_OPTIONS -> {
                Logger.logInfo { "AccountAction.NAVIGATE_TO_PAYMENT_OPTIONS - navigator.push(AccountPaymentOptionsFragment())" }
                navigator.push(CreditsFragment())
            }

            AccountMenuItem.NAVIGATE_TO_PAYMENT_METHODS -> {
                Logger.logInfo { "AccountAction.NAVIGATE_TO_PAYMENT_METHODS - navigator.push(AccountPaymentMethodsFragment())" }
                navigator.push(AccountPaymentMethodsFragment())
            }

            AccountMenuItem.NAVIGATE_TO_PURCHASES -> {
                Logger.logInfo { "AccountAction.NAVIGATE_TO_PURCHASES - navigator.push(AccountPurchasesFragment())" }
                navigator.push(AccountPurchasesFragment())
            }

            AccountMenuItem.NAVIGATE_TO_ABOUT -> {
                Logger.logInfo { "AccountAction.NAVIGATE_TO_ABOUT - navigator.push(AboutFragment())" }
                navigator.push(AboutFragment())
            }

            AccountMenuItem.LOG_OUT -> {
                Logger.logInfo { "AccountAction.LOG_OUT - navigator.logout()" }
                // Logging out goes through the Navigator rather than pushing a screen, so this
                // entry creates no fragment.
                navigator.logout()
            }

            AccountMenuItem.NAVIGATE_TO_RESERVATION_HISTORY -> {
                Logger.logInfo { "AccountAction.NAVIGATE_TO_RESERVATION_HISTORY - navigator.push(ClassHistoryFragment())" }
                navigator.push(ReserveFragment())
            }

            else -> {}
        }
    }
}
