/*
 * Two modes carried through ShowModeStore's lifecycle-bound channel.
 */
package app.chat

enum class ShowMode {
    SHOW_CURRENT,
    SHOW_NEXT,
}
