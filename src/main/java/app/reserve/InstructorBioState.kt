package app.reserve

import com.caldano.gritty.repository.models.Instructor
import com.caldano.gritty.repository.models.PaginatedScheduledClasses
import logging.Logger

/**
 * The states of the instructor bio screen.
 */
sealed class InstructorBioState {
    init {
        Logger.create()
    }

    /** Nothing asked yet. */
    object Init : InstructorBioState() {
        init {
            Logger.create()
        }
    }

    /** The instructor's classes are asked for the first time. */
    data class InitialLoading(val instructor: Instructor) : InstructorBioState() {
        init {
            Logger.create()
        }
    }

    /** The classes are being loaded. */
    object Loading : InstructorBioState() {
        init {
            Logger.create()
        }
    }

    /** The classes could not be loaded. */
    object Error : InstructorBioState() {
        init {
            Logger.create()
        }
    }

    data class Success(val classesList: PaginatedScheduledClasses) : InstructorBioState() {
        init {
            Logger.create()
        }
    }

    data class Message(val message: String) : InstructorBioState() {
        init {
            Logger.create()
        }
    }

    companion object {
        /**
         * The screen state for what the state machine emits. The machine names its states in the
         * terms of [ClassListState2]: it emits Error while loading, Empty when the load failed and
         * Loading for nothing asked yet.
         */
        fun of(state: ClassListState2): InstructorBioState = when (state) {
            ClassListState2.Loading -> Init
            is ClassListState2.InitialLoading -> InitialLoading(state.instructor)
            ClassListState2.Error -> Loading
            ClassListState2.Empty -> Error
            is ClassListState2.Success -> Success(state.classesList)
            is ClassListState2.Message -> Message(state.message)
        }
    }
}

/** The bio screen as its state machine sees it. */
typealias InstructorBioView = StateCallback

/** Handles the screen's [action]: InitialLoading loads the instructor's next classes. */
fun InstructorBioStateMachine.handleAction(action: InstructorBioState) {
    when (action) {
        is InstructorBioState.InitialLoading -> handleAction(ClassListState2.InitialLoading(action.instructor))
        else -> Logger.warn { "unexpected action=$action" }
    }
}
