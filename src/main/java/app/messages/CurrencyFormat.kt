/*
 * Formats doubles as money or as text with two decimals. The currency formatter picks its locale
 * from the currency code, and the two plain formatters use String.format with the default locale.
 */
package app.messages

import logging.Logger
import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

fun formatCurrency(amount: Double, currencyCode: String?, fractionDigits: Int = 2): String {
    Logger.trace()
    // Any code other than these four uses the device's default locale for symbol placement and
    // separators.
    val locale = when (currencyCode) {
        "USD" -> Locale.US
        "EUR" -> Locale.GERMANY
        "CAD" -> Locale.CANADA
        "GBP" -> Locale.UK
        else -> Locale.getDefault()
    }

    val source = NumberFormat.getCurrencyInstance(locale)
        .apply { maximumFractionDigits = fractionDigits }
        .apply { currency = Currency.getInstance(currencyCode) }

    Logger.debug { "toCurrency($currencyCode, fractionalDigitsCount=$fractionDigits)=${source.format(amount)}" }
    return source.format(amount)
}

fun formatTwoDecimals(d: Double): String {
    val decimalString = "%.2f".format(d)
    Logger.trace { "decimalString=$decimalString" }
    return decimalString
}

fun formatDecimalDot(d: Double): String {
    val rawDecimalString = "%.2f".format(d)
    // Where the locale uses a comma as the decimal separator, "3,50" is rewritten here to "3.50".
    val decimalString = rawDecimalString.replace(',', '.')

    Logger.trace { "decimalString=$decimalString" }
    return decimalString
}
