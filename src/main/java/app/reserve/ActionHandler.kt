/*
 * Single-method contract for consumers of actions of a non-null type.
 */
package app.reserve

interface ActionHandler<Action : Any> {
    fun accept(action: Action)
}
