package app.di2;

import android.content.res.Resources;
import app.api.CustomerApi;
import app.network.ApiService.ApiServiceBuilder;
import com.caldano.gritty.api.AutoLoginTokenInterceptor;
import com.caldano.gritty.api.LanguageInterceptor;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Builds CustomerApi through ApiModule from five providers. Nothing is fetched until get().
 */
public final class ApiServiceFactory2 implements e_2<CustomerApi> {
  private final ApiModule module;

  private final a_2<ApiServiceBuilder> builderProvider;

  private final a_2<okhttp3.a_2.a_3> okhttpBuilderProvider;

  private final a_2<AutoLoginTokenInterceptor> autoLoginProvider;

  private final a_2<LanguageInterceptor> languageProvider;

  private final a_2<Resources> resourcesProvider;

  public ApiServiceFactory2(ApiModule module, a_2<ApiServiceBuilder> builderProvider,
      a_2<okhttp3.a_2.a_3> okhttpBuilderProvider,
      a_2<AutoLoginTokenInterceptor> autoLoginProvider,
      a_2<LanguageInterceptor> languageProvider, a_2<Resources> resourcesProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.okhttpBuilderProvider = okhttpBuilderProvider;
    this.autoLoginProvider = autoLoginProvider;
    this.languageProvider = languageProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * All five providers are queried on every call, and no result is stored.
   */
  @Override
  public CustomerApi get() {
    return provideApiService(module, builderProvider.get(), okhttpBuilderProvider.get(), autoLoginProvider.get(), languageProvider.get(), resourcesProvider.get());
  }

  public static ApiServiceFactory2 create(ApiModule module,
      a_2<ApiServiceBuilder> builderProvider,
      a_2<okhttp3.a_2.a_3> okhttpBuilderProvider,
      a_2<AutoLoginTokenInterceptor> autoLoginProvider,
      a_2<LanguageInterceptor> languageProvider, a_2<Resources> resourcesProvider) {
    return new ApiServiceFactory2(module, builderProvider, okhttpBuilderProvider, autoLoginProvider, languageProvider, resourcesProvider);
  }

  /**
   * The order here is service builder, client builder, auto-login, language, resources, matching
   * provideCustomerApi. ApiClientFactory puts the client builder first.
   */
  public static CustomerApi provideApiService(ApiModule instance, ApiServiceBuilder builder,
      okhttp3.a_2.a_3 okhttpBuilder, AutoLoginTokenInterceptor autoLoginProvider,
      LanguageInterceptor languageProvider, Resources resources) {
    return i_2.e(instance.provideCustomerApi(builder, okhttpBuilder, autoLoginProvider, languageProvider, resources));
  }
}
