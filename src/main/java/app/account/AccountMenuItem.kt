/*
 * Enumerates the account menu's actions: logging out and the screens the menu can open.
 */
package app.account

enum class AccountMenuItem {
    LOG_OUT, NAVIGATE_TO_ABOUT,

    NAVIGATE_TO_PAYMENT_METHODS,

    NAVIGATE_TO_PERSONAL_INFO, NAVIGATE_TO_COMMUNICATION_SETTINGS,

    NAVIGATE_TO_PAYMENT_OPTIONS,
    NAVIGATE_TO_PURCHASES,
    NAVIGATE_TO_RESERVATION_HISTORY
}
