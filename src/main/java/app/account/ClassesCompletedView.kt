package app.account

/**
 * The classes-completed screen as ClassesCompletedStateMachine sees it: each state it renders
 * becomes the screen's [state].
 */
interface ClassesCompletedView {
    var state: ClassesCompletedState

    fun render(state: ClassesCompletedState) {
        this.state = state
    }
}
