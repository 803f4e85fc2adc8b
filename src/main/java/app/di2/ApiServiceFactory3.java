/*
 * Supplies an ApiService to the dependency graph by handing a Retrofit.Builder, an
 * OkHttpClient.Builder, a LanguageInterceptor and Resources to NetworkModule. The four inputs are
 * held as providers and are resolved only when get is called, so building the factory builds none
 * of them. Callers can use the static create to build the factory, or the static provideApiService
 * to build the service directly. get only routes the provider values into provideApiService.
 */
package app.di2;

import android.content.res.Resources;

import com.caldano.gritty.api.LanguageInterceptor;

import app.api.ApiService;
import javax.inject.Provider;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory3 implements Factory<ApiService> {
  private final NetworkModule module;

  /**
   * Source of the Retrofit builder. get reads it once per call, and whether that returns a new
   * builder each time is up to the provider.
   */
  private final Provider<Retrofit.Builder> configProvider;

  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  private final Provider<LanguageInterceptor> interceptorProvider;

  private final Provider<Resources> resourcesProvider;

  public ApiServiceFactory3(NetworkModule module, Provider<Retrofit.Builder> configProvider,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<LanguageInterceptor> interceptorProvider, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientBuilderProvider = clientBuilderProvider;
    this.interceptorProvider = interceptorProvider;
    this.resourcesProvider = resourcesProvider;
  }

  public static ApiServiceFactory3 create(NetworkModule module,
      Provider<Retrofit.Builder> configProvider, Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<LanguageInterceptor> interceptorProvider, Provider<Resources> resourcesProvider) {
    return new ApiServiceFactory3(module, configProvider, clientBuilderProvider, interceptorProvider, resourcesProvider);
  }

  /**
   * Static, so it works without a factory instance. The module's result passes through Preconditions.checkNotNullFromProvides
   * before it is returned.
   */
  public static ApiService provideApiService(NetworkModule instance, Retrofit.Builder config,
      OkHttpClient.Builder clientBuilder, LanguageInterceptor interceptor, Resources resources) {
    return Preconditions.checkNotNullFromProvides(instance.provideStripeApi(config, clientBuilder, interceptor, resources));
  }

  /**
   * Each call reads all four providers in argument order, left to right, and then calls the module
   * again. This class caches nothing, so every get makes one more module call, and a null result
   * throws NullPointerException.
   */
  @Override
  public ApiService get() {
    return provideApiService(module, configProvider.get(), clientBuilderProvider.get(), interceptorProvider.get(), resourcesProvider.get());
  }
}
