package app.di2;

import cj.c_2;
import com.ihsanbal.logging.LoggingInterceptor;
import com.caldano.gritty.api.ErrorInterceptor;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies the okhttp3.a_2.a_3 value made by NetworkModule.provideOkHttpClient from a cache, a
 * LoggingInterceptor and an ErrorInterceptor.
 */
public final class OkHttpClientBuilderFactory implements e_2<okhttp3.a_2.a_3> {
  private final NetworkModule module;

  private final a_2<c_2> cacheProvider;

  private final a_2<LoggingInterceptor> loggingProvider;

  private final a_2<ErrorInterceptor> errorProvider;

  public OkHttpClientBuilderFactory(NetworkModule module, a_2<c_2> cacheProvider,
      a_2<LoggingInterceptor> loggingProvider,
      a_2<ErrorInterceptor> errorProvider) {
    this.module = module;
    this.cacheProvider = cacheProvider;
    this.loggingProvider = loggingProvider;
    this.errorProvider = errorProvider;
  }

  public static OkHttpClientBuilderFactory create(NetworkModule module,
      a_2<c_2> cacheProvider, a_2<LoggingInterceptor> loggingProvider,
      a_2<ErrorInterceptor> errorProvider) {
    return new OkHttpClientBuilderFactory(module, cacheProvider, loggingProvider, errorProvider);
  }

  public static okhttp3.a_2.a_3 provide(NetworkModule module, c_2 cache,
      LoggingInterceptor loggingInterceptor, ErrorInterceptor errorInterceptor) {
    return i_2.e(module.provideOkHttpClient(cache, loggingInterceptor, errorInterceptor));
  }

  @Override
  public okhttp3.a_2.a_3 get() {
    // The three providers are queried in the order cache, logging, error on every call. This
    // factory keeps none of the results.
    return provide(module, cacheProvider.get(), loggingProvider.get(), errorProvider.get());
  }
}
