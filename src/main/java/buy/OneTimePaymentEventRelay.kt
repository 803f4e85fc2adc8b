package buy

/** The name BuyFlowActivity gives the one-time card relay. */
typealias OneTimePaymentEventRelay = app.buy.otherpayments.OneTimePaymentEventRelay
