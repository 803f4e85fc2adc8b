/*
 * The trace and span ids that Tracer injects, extracts and links as a parent.
 */
package app.tracing;

public interface SpanContext {
  String traceId();
  String spanId();
}
