package buy

/** The name BuyFlowActivity gives the buy flow page it is started with. */
typealias BuyFlowInitState = app.buy.otherpayments.BuyFlowPage
