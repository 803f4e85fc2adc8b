/*
 * Produces the CustomerApi client through NetworkModule from a Retrofit builder, an OkHttpClient
 * builder, the auto-login and language interceptors and Resources. get asks every provider for a
 * value on each call and forwards them to the static provideApiService, which wraps the module's
 * provideCustomerApi with a non-null check. Only the module and the providers are stored, so each
 * get call builds through the module again.
 */
package app.di2;

import okhttp3.OkHttpClient;
import android.content.res.Resources;
import app.api.CustomerApi;
import retrofit2.Retrofit;
import com.caldano.gritty.api.AutoLoginTokenInterceptor;
import com.caldano.gritty.api.LanguageInterceptor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiServiceFactory2 implements Factory<CustomerApi> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient.Builder> okhttpBuilderProvider;

  private final Provider<AutoLoginTokenInterceptor> autoLoginProvider;

  private final Provider<LanguageInterceptor> languageProvider;

  private final Provider<Resources> resourcesProvider;

  public ApiServiceFactory2(NetworkModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient.Builder> okhttpBuilderProvider,
      Provider<AutoLoginTokenInterceptor> autoLoginProvider,
      Provider<LanguageInterceptor> languageProvider, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.okhttpBuilderProvider = okhttpBuilderProvider;
    this.autoLoginProvider = autoLoginProvider;
    this.languageProvider = languageProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public CustomerApi get() {
    // Provider order here follows provideCustomerApi's parameter order, with the Retrofit builder
    // first, unlike the ComplianceApi factory, where the OkHttp builder comes first.
    return provideApiService(module, builderProvider.get(), okhttpBuilderProvider.get(), autoLoginProvider.get(), languageProvider.get(), resourcesProvider.get());
  }

  public static ApiServiceFactory2 create(NetworkModule module,
      Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient.Builder> okhttpBuilderProvider,
      Provider<AutoLoginTokenInterceptor> autoLoginProvider,
      Provider<LanguageInterceptor> languageProvider, Provider<Resources> resourcesProvider) {
    return new ApiServiceFactory2(module, builderProvider, okhttpBuilderProvider, autoLoginProvider, languageProvider, resourcesProvider);
  }

  /**
   * Despite their names, autoLoginProvider and languageProvider here are interceptor instances
   * that get has already resolved.
   */
  public static CustomerApi provideApiService(NetworkModule instance, Retrofit.Builder builder,
      OkHttpClient.Builder okhttpBuilder, AutoLoginTokenInterceptor autoLoginProvider,
      LanguageInterceptor languageProvider, Resources resources) {
    return Preconditions.checkNotNullFromProvides(instance.provideCustomerApi(builder, okhttpBuilder, autoLoginProvider, languageProvider, resources));
  }
}
