package app.di2;

import com.ihsanbal.logging.LoggingInterceptor;
import xg.e_2;
import xg.i_2;

/**
 * Supplies NetworkModule's LoggingInterceptor. It takes no input, and each get() calls
 * provideLoggingInterceptor again.
 */
public final class LoggingInterceptorFactory implements e_2<LoggingInterceptor> {
  private final NetworkModule module;

  public LoggingInterceptorFactory(NetworkModule module) {
    this.module = module;
  }

  public static LoggingInterceptorFactory create(NetworkModule module) {
    return new LoggingInterceptorFactory(module);
  }

  public static LoggingInterceptor provide(NetworkModule module) {
    return i_2.e(module.provideLoggingInterceptor());
  }

  @Override
  public LoggingInterceptor get() {
    return provide(module);
  }
}
