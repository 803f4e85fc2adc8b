package app.messages

/** An amount as the payment API takes it: two decimals with a dot, e.g. "12.50". */
fun formatAmount(amount: Double): String = formatDecimalDot(amount)
