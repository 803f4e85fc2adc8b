package com.caldano.gritty.ui.stripe

/** Checks and names card numbers as entered in the card form. */
object CardNumbers {

    /** True for 12 to 19 digits that pass the Luhn check. */
    fun isValid(number: String): Boolean {
        if (number.length !in 12..19 || !number.all { it.isDigit() }) return false
        val sum = number.reversed().mapIndexed { index, c ->
            val digit = c - '0'
            if (index % 2 == 1) (digit * 2).let { if (it > 9) it - 9 else it } else digit
        }.sum()
        return sum % 10 == 0
    }

    /** The card's brand by its leading digits, null when unknown. */
    fun brand(number: String): String? = when {
        number.startsWith("4") -> "visa"
        number.startsWith("34") || number.startsWith("37") -> "amex"
        number.take(2).toIntOrNull() in 51..55 || number.take(4).toIntOrNull() in 2221..2720 -> "mastercard"
        number.startsWith("6011") || number.startsWith("65") -> "discover"
        else -> null
    }
}
