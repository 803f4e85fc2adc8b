package app.reserve

import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import logging.Logger

/**
 * The states of the screen of all of an instructor's classes.
 */
sealed class InstructorAllClassesState {
    init {
        Logger.create()
    }

    /** Nothing asked yet. */
    object Init : InstructorAllClassesState() {
        init {
            Logger.create()
        }
    }

    /** The first page is being loaded. */
    data class InitialLoading(val instructor: Instructor) : InstructorAllClassesState() {
        init {
            Logger.create()
        }
    }

    /** A further page is being loaded; no other page is asked for meanwhile. */
    object Loading : InstructorAllClassesState() {
        init {
            Logger.create()
        }
    }

    /** There are no more pages. */
    object Finished : InstructorAllClassesState() {
        init {
            Logger.create()
        }
    }

    /** The classes could not be loaded. */
    object Error : InstructorAllClassesState() {
        init {
            Logger.create()
        }
    }

    /** A page of classes; [showLoading] when more pages follow. */
    data class Success(
        val classesList: PaginatedScheduledClasses,
        val showLoading: Boolean
    ) : InstructorAllClassesState() {
        init {
            Logger.create()
        }
    }

    data class Message(val message: String) : InstructorAllClassesState() {
        init {
            Logger.create()
        }
    }

    companion object {
        /**
         * The screen state for what the state machine emits. The machine names its states in the
         * terms of [ReserveState2]: it emits Dismissed while a further page loads, Loading when
         * there are no more pages and Empty when the load failed.
         */
        fun of(state: ReserveState2): InstructorAllClassesState = when (state) {
            ReserveState2.Idle -> Init
            is ReserveState2.InitialLoading -> InitialLoading(state.instructor)
            ReserveState2.Dismissed -> Loading
            ReserveState2.Loading -> Finished
            ReserveState2.Empty -> Error
            is ReserveState2.Success -> Success(state.classesList, state.showLoading)
            is ReserveState2.Message -> Message(state.message)
        }
    }
}

/** Handles the screen's [action] for [page]: InitialLoading loads that page of the classes. */
fun InstructorAllClassesStateMachine.handleAction(action: InstructorAllClassesState, page: Int) {
    when (action) {
        is InstructorAllClassesState.InitialLoading ->
            handleAction(ReserveState2.InitialLoading(action.instructor), page)
        else -> Logger.warn { "unexpected action=$action" }
    }
}
