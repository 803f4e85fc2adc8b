/*
 * Builds child spans, moves span contexts through carriers typed by a Format, and closes without a
 * checked IOException.
 */
package app.tracing;

import io.opentracing.propagation.Format;
import java.io.Closeable;

public interface Tracer extends Closeable {
  interface SpanBuilder {
    SpanBuilder asChildOf(SpanContext context);
    Span start();
  }

  SpanBuilder spanBuilder(String name);
  <T> SpanContext extract(Format<T> format, T carrier);
  <T> void inject(SpanContext context, Format<T> format, T carrier);
  Span activeSpan();
  @Override void close();
}
