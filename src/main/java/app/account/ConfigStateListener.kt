/*
 * Callback contract through which each ConfigState change reaches its listener.
 */
package app.account

interface ConfigStateListener {
    fun onStateChanged(state: ConfigState)
}
