package app.reserve

/** An [ActionHandler] that a screen holds as its state machine. */
interface ScheduleAdapterHolder<Action : Any> : ActionHandler<Action>
