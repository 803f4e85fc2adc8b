package app.di2;

import android.content.res.Resources;
import app.api.ComplianceApi;
import app.network.ApiService.ApiServiceBuilder;
import com.caldano.gritty.api.AutoLoginTokenInterceptor;
import com.caldano.gritty.api.LanguageInterceptor;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Builds ComplianceApi through ApiModule from five providers. Nothing is fetched until get().
 */
public final class ApiClientFactory implements e_2<ComplianceApi> {
  private final ApiModule module;

  private final a_2<okhttp3.a_2.a_3> clientBuilderProvider;

  private final a_2<LanguageInterceptor> languageInterceptorProvider;

  private final a_2<AutoLoginTokenInterceptor> autoLoginInterceptorProvider;

  private final a_2<ApiServiceBuilder> apiServiceBuilderProvider;

  private final a_2<Resources> resourcesProvider;

  public ApiClientFactory(ApiModule module,
      a_2<okhttp3.a_2.a_3> clientBuilderProvider,
      a_2<LanguageInterceptor> languageInterceptorProvider,
      a_2<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
      a_2<ApiServiceBuilder> apiServiceBuilderProvider,
      a_2<Resources> resourcesProvider) {
    this.module = module;
    this.clientBuilderProvider = clientBuilderProvider;
    this.languageInterceptorProvider = languageInterceptorProvider;
    this.autoLoginInterceptorProvider = autoLoginInterceptorProvider;
    this.apiServiceBuilderProvider = apiServiceBuilderProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * All five providers are queried on every call, and no result is kept.
   */
  @Override
  public ComplianceApi get() {
    return provideApiClient(module, clientBuilderProvider.get(), languageInterceptorProvider.get(), autoLoginInterceptorProvider.get(), apiServiceBuilderProvider.get(), resourcesProvider.get());
  }

  public static ApiClientFactory create(ApiModule module,
      a_2<okhttp3.a_2.a_3> clientBuilderProvider,
      a_2<LanguageInterceptor> languageInterceptorProvider,
      a_2<AutoLoginTokenInterceptor> autoLoginInterceptorProvider,
      a_2<ApiServiceBuilder> apiServiceBuilderProvider,
      a_2<Resources> resourcesProvider) {
    return new ApiClientFactory(module, clientBuilderProvider, languageInterceptorProvider, autoLoginInterceptorProvider, apiServiceBuilderProvider, resourcesProvider);
  }

  /**
   * The order is client builder, language, auto-login, service builder, resources, matching
   * provideComplianceApi. ApiServiceFactory2 and OrderServiceFactory take the same types with the
   * service builder first.
   */
  public static ComplianceApi provideApiClient(ApiModule instance,
      okhttp3.a_2.a_3 clientBuilder, LanguageInterceptor languageInterceptor,
      AutoLoginTokenInterceptor autoLoginInterceptor,
      ApiServiceBuilder apiServiceBuilder, Resources resources) {
    return i_2.e(instance.provideComplianceApi(clientBuilder, languageInterceptor, autoLoginInterceptor, apiServiceBuilder, resources));
  }
}
