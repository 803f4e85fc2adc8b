package styles

/** The colour a MarianaButton takes: the theme's accent, gray, or the studio's own colours. */
enum class ButtonStyle {
    ACCENT,
    GRAY,
    DYNAMIC,
}
