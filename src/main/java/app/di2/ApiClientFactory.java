/*
 * Assembles the ComplianceApi client through NetworkModule from five inputs: an OkHttpClient
 * builder, language and auto-login interceptors, a Retrofit builder and Resources. Each get call
 * resolves all five providers in the order the module method takes them, then passes them to the
 * static provideApiClient, so nothing is cached between calls. The create method and the public
 * constructor only store the providers; no provider is touched until get runs.
 */
package app.di2;

import okhttp3.OkHttpClient;
import android.content.res.Resources;
import app.api.ComplianceApi;
import retrofit2.Retrofit;
import com.caldano.gritty.api.AutoLoginTokenInterceptor;
import com.caldano.gritty.api.LanguageInterceptor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiClientFactory implements Factory<ComplianceApi> {
  private final NetworkModule module;

  private final Provider<OkHttpClient.Builder> clientBuilderProvider;

  private final Provider<LanguageInterceptor> languageInterceptorProvider;

  private final Provider<AutoLoginTokenInterceptor> autoLoginInterceptorProvider;

  private final Provider<Retrofit.Builder> apiServiceBuilderProvider;

  private final Provider<Resources> resourcesProvider;

  public ApiClientFactory(NetworkModule module,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
      Provider<Retrofit.Builder> apiServiceBuilderProvider,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.clientBuilderProvider = clientBuilderProvider;
    this.languageInterceptorProvider = languageInterceptorProvider;
    this.autoLoginInterceptorProvider = autoLoginInterceptorProvider;
    this.apiServiceBuilderProvider = apiServiceBuilderProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ComplianceApi get() {
    // Arguments are evaluated left to right, so the OkHttp builder is requested first and
    // Resources last; a provider that throws stops the build before the module is called.
    return provideApiClient(module, clientBuilderProvider.get(), languageInterceptorProvider.get(), autoLoginInterceptorProvider.get(), apiServiceBuilderProvider.get(), resourcesProvider.get());
  }

  public static ApiClientFactory create(NetworkModule module,
      Provider<OkHttpClient.Builder> clientBuilderProvider,
      Provider<LanguageInterceptor> languageInterceptorProvider,
      Provider<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
      Provider<Retrofit.Builder> apiServiceBuilderProvider,
      Provider<Resources> resourcesProvider) {
    return new ApiClientFactory(module, clientBuilderProvider, languageInterceptorProvider, autoLoginInterceptorProvider, apiServiceBuilderProvider, resourcesProvider);
  }

  public static ComplianceApi provideApiClient(NetworkModule instance,
      OkHttpClient.Builder clientBuilder, LanguageInterceptor languageInterceptor,
      AutoLoginTokenInterceptor autoLoginInterceptor,
      Retrofit.Builder apiServiceBuilder, Resources resources) {
    // The module decides how the interceptors and builders are combined; this check only ensures
    // its result is not null, throwing otherwise.
    return Preconditions.checkNotNullFromProvides(instance.provideComplianceApi(clientBuilder, languageInterceptor, autoLoginInterceptor, apiServiceBuilder, resources));
  }
}
