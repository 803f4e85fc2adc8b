/*
 * A traced unit of work; its setters return a Span so that calls can be chained.
 */
package app.tracing;

public interface Span {
  Span setMetric(String key, Number value);
  Span setTag(String key, String value);
  SpanContext context();
  void finish();
}
