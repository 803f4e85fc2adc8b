package app.messages

/** Length of a formatted date */
enum class DateStyle {
    /**
     * Declared from shortest to longest, so ordinal order follows length.
     */
    SHORT, MEDIUM, LONG, FULL
}
