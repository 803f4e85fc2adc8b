package app.messages

/** [amount] in [currency], as formatCurrency formats it; the checkout's name for the currency code. */
fun formatCurrency(amount: Double, currency: String?): String = formatCurrency(amount, currencyCode = currency)
