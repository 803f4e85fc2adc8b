/*
 * Load phases for LoadStateStore, which starts at INITIALIZING.
 */
package app.chat

enum class LoadState {
    INITIALIZING,
    REFRESHING,
}
