package app.buy.otherpayments

/** The gift card and discount screen as its presenter sees it: it shows each [state] set. */
interface OtherPaymentsView {
    var state: OtherPaymentsState
}
