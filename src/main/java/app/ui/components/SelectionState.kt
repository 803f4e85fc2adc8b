/*
 * Two-valued selection flag consumed by the factory's performance tracking sender.
 */
package app.ui.components

enum class SelectionState {
    SELECTED,
    UNSELECTED,
}
