/*
 * Turns a Product's display attributes, found by exact name, into localized labels for commitment,
 * guest usage, credits, expiration and usage limits. All lookups go through
 * findDisplayAttributeValue, which returns null for a missing attribute and an empty string for
 * one present without a value, so formatters can tell the two apart. Unit codes map to localized
 * names, which are pluralized by appending an s unless the count is one. Some formatters take
 * Resources from the caller; the private helpers read them from the application instance.
 */
package app.chat

import android.content.res.Resources
import com.caldano.gfxfit.R
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.Product

internal fun Product.formatCommitment(resources: Resources): String? {
    logging.Logger.traceMethod()

    // Both attributes must parse as integers, or no label is produced.
    val commitmentLength = findDisplayAttributeValue(
        this,
        "Commitment Length"
    )?.toIntOrNull() ?: return null
    val paymentIntervalLength = findDisplayAttributeValue(
        this,
        "Payment Interval Length"
    )?.toIntOrNull() ?: return null
    // Example: commitment 12 with payment interval length 1 gives 12, and with interval code MO
    // the template gets 12 and the month name with an s appended.
    val intervalCount = commitmentLength * paymentIntervalLength
    val paymentInterval = formatPaymentInterval(intervalCount) ?: return null

    return resources.getString(
        R.string.interval_template,
        intervalCount,
        paymentInterval
    )
}

internal fun Product.formatGuestUsagesAllowed(
    resources: Resources
): String? {
    logging.Logger.traceMethod()

    // Any value other than True or False, including a missing attribute, falls back to the guest
    // usage limit, where the empty label for limit "0" becomes no.
    return when (findDisplayAttributeValue(this, "Guest Usages Allowed")) {
        "True" -> resources.getString(R.string.yes)
        "False" -> resources.getString(R.string.no)
        else -> formatGuestUsageLimit()?.let {
            it.ifEmpty { resources.getString(R.string.no) }
        }
    }
}

private fun formatClassCount(count: String?): String? {
    logging.Logger.traceMethod()

    if (count == null) return null
    // Non-numeric counts yield null; the label keeps the original text, so "05" stays "05" while 1
    // uses the singular string.
    val countOrNull = count.toIntOrNull() ?: return null
    if (countOrNull == 1) return GrittyApplication.instance
        .resources.getString(R.string.one_class)
    val classesStr = GrittyApplication.instance.resources.getString(R.string.classes)
    return "$count $classesStr"
}

private fun formatUsageLimit(limit: String?): String? {
    logging.Logger.traceMethod()

    // Unlike formatClassCount, the value is not checked to be numeric, so any other text is put
    // before the classes label.
    return when (limit) {
        null -> null
        // An empty limit is shown as unlimited, "0" as an empty label.
        "" -> GrittyApplication.instance.resources.getString(R.string.unlimited)
        "0" -> ""
        "1" -> GrittyApplication.instance.resources.getString(R.string.one_class)
        else -> {
            val classesStr = GrittyApplication.instance.resources.getString(R.string.classes)
            "$limit $classesStr"
        }
    }
}

internal fun Product.formatCreditQuantityLabel(): String? {
    val creditQuantity = findDisplayAttributeValue(this, "Credit Quantity")

    logging.Logger.verbose { "creditQuantity=$creditQuantity" }

    return formatClassCount(creditQuantity)
}

internal fun Product.formatExpiration(): String? {
    // A non-blank expiration datetime is returned as stored; otherwise the label is built from
    // interval code and length, and both must be non-blank.
    findDisplayAttributeValue(this, "Expiration Datetime")?.let {
        if (it.isNotBlank()) {
            logging.Logger.verbose { "expirationLabel=$it" }
            return it
        }
    }

    val expirationInterval = findDisplayAttributeValue(this, "Expiration Interval")
    if (expirationInterval.isNullOrBlank()) {
        logging.Logger.verbose { "expirationLabel=null" }
        return null
    }

    logging.Logger.verbose { "expirationLabel=$expirationInterval" }

    val expirationIntervalLength = findDisplayAttributeValue(
        this,
        "Expiration Interval Length"
    )
    if (expirationIntervalLength.isNullOrBlank()) {
        logging.Logger.verbose { "expirationLabel=null" }
        return null
    }

    logging.Logger.verbose { "expirationLabel=$expirationIntervalLength" }

    logging.Logger.verbose {
        "expirationLabel=$expirationIntervalLength ${
        pluralizeUnit(
            unitAbbreviationToName(expirationInterval),
            expirationIntervalLength
        )
        }"
    }

    // Example: code WK with length 2 gives "2 " followed by the week name with an s appended.
    return "$expirationIntervalLength ${
    pluralizeUnit(
        unitAbbreviationToName(expirationInterval),
        expirationIntervalLength
    )
    }"
}

internal fun Product.formatGuestUsageLimit(): String? {
    val guestUsageLimit = findDisplayAttributeValue(
        this,
        "Guest Usage Interval Limit"
    )

    logging.Logger.verbose { "guestUsageIntervalLimit=$guestUsageLimit" }

    return formatUsageLimit(guestUsageLimit)
}

internal fun Product.getPaymentIntervalLength(): Int {
    logging.Logger.traceMethod()

    // A missing or non-numeric length yields 0 rather than null.
    return findDisplayAttributeValue(this, "Payment Interval Length")?.toIntOrNull() ?: 0
}

internal fun Product.formatUsageIntervalLimit(): String? {
    val usageIntervalLimit = findDisplayAttributeValue(
        this,
        "Usage Interval Limit"
    )

    logging.Logger.verbose { "usageIntervalLimit=$usageIntervalLimit" }

    return formatUsageLimit(usageIntervalLimit)
}

internal fun Product.formatPaymentInterval(count: Int): String? {
    logging.Logger.traceMethod()

    val name = findDisplayAttributeValue(this, "Payment Interval")

    // A missing or unrecognized Payment Interval code yields null.
    return pluralizeIntervalUnit(unitAbbreviationToName(name), count)
}

private fun pluralizeIntervalUnit(unit: String?, count: Int): String? {
    logging.Logger.traceMethod()

    val unitOrNull = unit ?: return null

    // Compares the integer count, whereas pluralizeUnit compares the raw text, where "01" counts
    // as plural.
    if (count == 1) {
        return unitOrNull
    }

    return "${unitOrNull}s"
}

private fun pluralizeUnit(unit: String?, count: String?): String? {
    logging.Logger.traceMethod()
    val unitOrNull = unit ?: return null

    if (count == "1") {
        return unitOrNull
    }

    return "${unitOrNull}s"
}

private fun unitAbbreviationToName(abbreviation: String?): String? {
    logging.Logger.traceMethod()

    val unit = abbreviation ?: return null

    // Only the four exact codes are recognized; anything else, including lowercase variants,
    // yields null.
    return when (unit) {
        "DY" -> GrittyApplication.instance.resources.getString(R.string.day)
        "WK" -> GrittyApplication.instance.resources.getString(R.string.week)
        "MO" -> GrittyApplication.instance.resources.getString(R.string.month)
        "YR" -> GrittyApplication.instance.resources.getString(R.string.year)
        else -> null
    }
}

private fun findDisplayAttributeValue(product: Product, attributeName: String): String? {
    logging.Logger.traceMethod()

    // If names repeat, the first matching attribute wins.
    val value =
        product.productDisplayAttributes.firstOrNull { it.name == attributeName }

    logging.Logger.verbose { "find displayAttribute=$value" }

    if (value == null) return null

    // A present attribute with a null value becomes an empty string, distinct from a missing one.
    return value.value ?: ""
}
