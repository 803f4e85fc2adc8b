package app.ui.components

import app.ui.adapter.ComponentItem
import logging.Logger

/**
 * The home header's content, as HomeHeaderViewHolder shows it: the member's first name, the
 * classes completed and a summary of the member's passes.
 */
abstract class CommunicationSettingsState : ComponentItem {
    init {
        Logger.traceCreate()
    }

    abstract val name: String?
    abstract val completedClasses: Int
    abstract val passesSummary: PassesState.Summary

    /** The passes part of the header. */
    sealed interface PassesState {

        /** A [label] with a [caption] below it; only Available leads to the member's passes. */
        sealed class Summary(val label: String, val caption: String) : PassesState {
            class None(label: String, caption: String) : Summary(label, caption)
            class Available(label: String, caption: String) : Summary(label, caption)
        }
    }
}
