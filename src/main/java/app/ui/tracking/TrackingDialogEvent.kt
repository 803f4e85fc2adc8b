/*
 * The three inputs the tracking dialog fragment sends to TrackingStateMachine.
 */
package app.ui.tracking

enum class TrackingDialogEvent {
    INIT,
    OPT_IN,
    MANAGE_SETTINGS,
}
