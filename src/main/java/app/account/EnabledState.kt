package app.account

/**
 * This class maintains state for whether or not an item is enabled
 */
abstract class EnabledState {
    abstract fun setEnabled(enabled:Boolean)
    /**
     * Holds no state itself. Each subclass decides where the flag lives and its initial value.
     */
    abstract fun isEnabled():Boolean
}
