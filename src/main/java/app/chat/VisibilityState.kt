package app.chat

/**
 * Signals whether something should be shown or hidden
 */
enum class VisibilityState {
  /**
   * Only two states exist; there is no unknown or pending value.
   */
  SHOW,
  HIDE,
}
