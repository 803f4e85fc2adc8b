package app.account

/** The payment-methods screen, under the name the account menu pushes it by. */
typealias ClassListCallback = AccountPaymentMethodsFragment
