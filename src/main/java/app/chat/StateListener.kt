/*
 * Callback interface through which a listener receives each new state value.
 */
package app.chat

interface StateListener<State> {
    fun onState(state: State)
}
