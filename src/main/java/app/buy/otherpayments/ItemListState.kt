package app.buy.otherpayments

/**
 * An event of a payment option row of the checkout's payment methods list (a tapped card); the
 * rows send it through [ItemListParams].
 */
interface ItemListState
