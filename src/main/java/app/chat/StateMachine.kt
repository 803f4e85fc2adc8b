/*
 * Abstract base with action and state type parameters and no members.
 */
package app.chat

abstract class StateMachine<Action, State> {
}
