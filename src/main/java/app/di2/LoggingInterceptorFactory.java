/*
 * Supplies the LoggingInterceptor from NetworkModule.provideLoggingInterceptor. With no inputs,
 * each get() is a single module call, and a null return throws a NullPointerException instead of
 * being injected.
 */
package app.di2;

import com.ihsanbal.logging.LoggingInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoggingInterceptorFactory implements Factory<LoggingInterceptor> {
  private final NetworkModule module;

  public LoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  public static LoggingInterceptorFactory create(NetworkModule module) {
    return new LoggingInterceptorFactory(module);
  }

  public static LoggingInterceptor provide(NetworkModule module) {
    return Preconditions.checkNotNullFromProvides(module.provideLoggingInterceptor());
  }

  @Override
  public LoggingInterceptor get() {
    return provide(module);
  }
}
