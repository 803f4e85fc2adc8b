package app.theme

/** Which of the studio's theme colours a part of the screen takes. */
enum class ColorAttribute {
    PRIMARY,
    SECONDARY,
}
