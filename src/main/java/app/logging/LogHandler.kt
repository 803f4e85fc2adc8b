package app.logging

/** Receives each log entry with its priority, error, attributes and tags. */
interface LogHandler {
  fun log(
    priority: Int,
    message: String,
    error: Throwable?,
    attributes: Map<String, Any>,
    tags: Set<String>,
    time: Long?
  )
}
