package app.di2;

import android.content.res.Resources;

import com.caldano.gritty.api.LanguageInterceptor;

import app.api.ApiService;
import gh.a_2;
import okhttp3.a_2.a_3;
import ql.u_2.b_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces an ApiService by passing config, client builder, language interceptor and resources to
 * ApiModule.provideStripeApi.
 */
public final class ApiServiceFactory3 implements e_2<ApiService> {
  private final ApiModule module;

  private final a_2<b_2> configProvider;

  private final a_2<a_3> clientBuilderProvider;

  private final a_2<LanguageInterceptor> interceptorProvider;

  private final a_2<Resources> resourcesProvider;

  public ApiServiceFactory3(ApiModule module, a_2<b_2> configProvider,
      a_2<a_3> clientBuilderProvider,
      a_2<LanguageInterceptor> interceptorProvider, a_2<Resources> resourcesProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.interceptorProvider = interceptorProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static ApiServiceFactory3 create(ApiModule module,
      a_2<b_2> configProvider, a_2<a_3> clientBuilderProvider,
      a_2<LanguageInterceptor> interceptorProvider, a_2<Resources> resourcesProvider) {
    return new ApiServiceFactory3(module, configProvider, clientBuilderProvider, interceptorProvider, resourcesProvider);
  }

  /**
   * Static, so it works without a factory instance. The module's result passes through i_2.e
   * before it is returned.
   */
  public static ApiService provideApiService(ApiModule instance, b_2 config,
      a_3 clientBuilder, LanguageInterceptor interceptor, Resources resources) {
    return i_2.e(instance.provideStripeApi(config, clientBuilder, interceptor, resources));
  }

  @Override
  public ApiService get() {
    // Java evaluates arguments left to right, so the four sources are read in this order on every
    // call.
    return provideApiService(module, configProvider.get(), clientBuilderProvider.get(), interceptorProvider.get(), resourcesProvider.get());
  }
}
