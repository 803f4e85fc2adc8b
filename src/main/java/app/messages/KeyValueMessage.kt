package app.messages

/**
 * Diagnostic message built from a [key] and its [value].
 */
class KeyValueMessage(private val key: String, private val value: Any?) : () -> String {

    /**
     * A null value renders as "null", e.g. "key=id, value=null".
     */
    override fun invoke() = "key=$key, value=$value"
}
