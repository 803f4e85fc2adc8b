package payments

/** The name ComponentViewHolderFactory gives the checkout's line-item relay. */
typealias LineItemEventRelay = app.buy.otherpayments.LineItemEventRelay
