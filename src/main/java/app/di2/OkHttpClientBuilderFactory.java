/*
 * Dagger factory for the HTTP client builder. The constructor only stores the module and three
 * providers, and every get() resolves the Cache, LoggingInterceptor and ErrorInterceptor again
 * before calling the module. The result is a Builder rather than a built client, so whoever
 * receives it can still change settings before calling build.
 */
package app.di2;

import okhttp3.OkHttpClient;
import okhttp3.Cache;
import com.ihsanbal.logging.LoggingInterceptor;
import com.caldano.gritty.api.ErrorInterceptor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the OkHttpClient.Builder value made by NetworkModule.provideOkHttpClient from a cache, a
 * LoggingInterceptor and an ErrorInterceptor.
 */
public final class OkHttpClientBuilderFactory implements Factory<OkHttpClient.Builder> {
  private final NetworkModule module;

  private final Provider<Cache> cacheProvider;

  private final Provider<LoggingInterceptor> loggingProvider;

  private final Provider<ErrorInterceptor> errorProvider;

  public OkHttpClientBuilderFactory(NetworkModule module, Provider<Cache> cacheProvider,
      Provider<LoggingInterceptor> loggingProvider,
      Provider<ErrorInterceptor> errorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.loggingProvider = loggingProvider;
    this.errorProvider = errorProvider;
  }

  public static OkHttpClientBuilderFactory create(NetworkModule module,
      Provider<Cache> cacheProvider, Provider<LoggingInterceptor> loggingProvider,
      Provider<ErrorInterceptor> errorProvider) {
    return new OkHttpClientBuilderFactory(module, cacheProvider, loggingProvider, errorProvider);
  }

  public static OkHttpClient.Builder provide(NetworkModule module, Cache cache,
      LoggingInterceptor loggingInterceptor, ErrorInterceptor errorInterceptor) {
    // provideOkHttpClient receives the three values in the order listed here; a null Builder
    // throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideOkHttpClient(cache, loggingInterceptor, errorInterceptor));
  }

  @Override
  public OkHttpClient.Builder get() {
    // Arguments are evaluated left to right, so the cache is resolved before the logging and error
    // interceptors.
    return provide(module, cacheProvider.get(), loggingProvider.get(), errorProvider.get());
  }
}
