/*
 * Joins address lines into one string and ends each line with a newline.
 */
package app.messages

import logging.Logger

/* Joins address lines into a single multiline string */

class AddressFormatter {
    companion object {
        fun toMultiline(addressLines: List<String>?): String {
            Logger.trace()
            var address = StringBuilder("")
            if (!addressLines.isNullOrEmpty()) {
                for (line in addressLines) {
                    address.append(line)
                    // Every line gets a trailing newline, so ["A", "B"] gives "A\nB\n". Null or
                    // empty input gives an empty string.
                    address.append('\n')
                }
            }
            Logger.debug { "multiline address: $address" }
            return address.toString()
        }
    }
}
