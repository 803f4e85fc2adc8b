package plan

/**
 * The state callback of a plan (membership) screen, as PlanStateCallbackFactory names it.
 */
interface PlanStateCallback
