package payments

/** The name Navigator gives a buy flow page (Navigator.openLink). */
typealias PaymentLink = app.buy.otherpayments.BuyFlowPage
