package app.logging

/** A log handler that conditionally logs, based on a condition provided */
class ConditionalLogHandler(
  private val delegateHandler: LogHandler,
  private val condition: (level: Int, error: Throwable?) -> Boolean
) : LogHandler {

  override fun log(
    priority: Int,
    message: String,
    error: Throwable?,
    attributes: Map<String, Any>,
    tags: Set<String>,
    time: Long?
  ) {
    // Only priority and error reach the condition, so message, attributes, tags and time never
    // decide whether an entry is forwarded.
    if (condition(priority, error)) {
      delegateHandler.log(priority, message, error, attributes, tags, time)
    }
  }
}
