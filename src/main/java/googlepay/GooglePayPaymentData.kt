package googlepay

/** The name CheckoutFragment gives the Google Pay button's data; see app.googlepay.GooglePayPaymentData. */
typealias GooglePayPaymentData = app.googlepay.GooglePayPaymentData
