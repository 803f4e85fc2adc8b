package app.messages

/** This amount with a dot as decimal separator, see the top-level [formatDecimalDot]. */
fun Double.formatDecimalDot(): String = formatDecimalDot(this)
