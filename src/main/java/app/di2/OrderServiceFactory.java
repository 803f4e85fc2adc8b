package app.di2;

import android.content.res.Resources;
import app.api.DocumentsApi;
import app.network.ApiService.ApiServiceBuilder;
import com.caldano.gritty.api.AutoLoginTokenInterceptor;
import com.caldano.gritty.api.LanguageInterceptor;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Builds DocumentsApi through ApiModule from five providers. Nothing is queried until get().
 */
public final class OrderServiceFactory implements e_2<DocumentsApi> {
  private final ApiModule module;

  private final a_2<ApiServiceBuilder> builderProvider;

  private final a_2<okhttp3.a_2.a_3> okhttpProvider;

  private final a_2<AutoLoginTokenInterceptor> autoLoginProvider;

  private final a_2<LanguageInterceptor> languageProvider;

  private final a_2<Resources> resourcesProvider;

  public OrderServiceFactory(ApiModule module, a_2<ApiServiceBuilder> builderProvider,
      a_2<okhttp3.a_2.a_3> okhttpProvider,
      a_2<AutoLoginTokenInterceptor> autoLoginProvider,
      a_2<LanguageInterceptor> languageProvider, a_2<Resources> resourcesProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.okhttpProvider = okhttpProvider;
    this.autoLoginProvider = autoLoginProvider;
    this.languageProvider = languageProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * All five providers are queried on every call, and no result is cached.
   */
  @Override
  public DocumentsApi get() {
    return provideOrderService(module, builderProvider.get(), okhttpProvider.get(), autoLoginProvider.get(), languageProvider.get(), resourcesProvider.get());
  }

  public static OrderServiceFactory create(ApiModule module,
      a_2<ApiServiceBuilder> builderProvider, a_2<okhttp3.a_2.a_3> okhttpProvider,
      a_2<AutoLoginTokenInterceptor> autoLoginProvider,
      a_2<LanguageInterceptor> languageProvider, a_2<Resources> resourcesProvider) {
    return new OrderServiceFactory(module, builderProvider, okhttpProvider, autoLoginProvider, languageProvider, resourcesProvider);
  }

  /**
   * Same order as ApiServiceFactory2: service builder first, resources last. Keep it matching
   * provideDocumentsApi.
   */
  public static DocumentsApi provideOrderService(ApiModule instance, ApiServiceBuilder builder,
      okhttp3.a_2.a_3 okhttpProvider, AutoLoginTokenInterceptor autoLoginProvider,
      LanguageInterceptor languageProvider, Resources resources) {
    return i_2.e(instance.provideDocumentsApi(builder, okhttpProvider, autoLoginProvider, languageProvider, resources));
  }
}
