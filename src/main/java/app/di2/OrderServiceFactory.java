/*
 * Builds the DocumentsApi client through NetworkModule.provideDocumentsApi from a Retrofit
 * builder, an OkHttpClient builder, the auto-login and language interceptors and Resources. get
 * draws a value from each of the five providers, in that order, on every call and forwards them to
 * the static provideOrderService. The factory keeps only the module and the providers, so repeated
 * get calls each run the module method again.
 */
package app.di2;

import okhttp3.OkHttpClient;
import android.content.res.Resources;
import app.api.DocumentsApi;
import retrofit2.Retrofit;
import com.caldano.gritty.api.AutoLoginTokenInterceptor;
import com.caldano.gritty.api.LanguageInterceptor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OrderServiceFactory implements Factory<DocumentsApi> {
  private final NetworkModule module;

  private final Provider<Retrofit.Builder> builderProvider;

  private final Provider<OkHttpClient.Builder> okhttpProvider;

  private final Provider<AutoLoginTokenInterceptor> autoLoginProvider;

  private final Provider<LanguageInterceptor> languageProvider;

  private final Provider<Resources> resourcesProvider;

  public OrderServiceFactory(NetworkModule module, Provider<Retrofit.Builder> builderProvider,
      Provider<OkHttpClient.Builder> okhttpProvider,
      Provider<AutoLoginTokenInterceptor> autoLoginProvider,
      Provider<LanguageInterceptor> languageProvider, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.builderProvider = builderProvider;
    this.okhttpProvider = okhttpProvider;
    this.autoLoginProvider = autoLoginProvider;
    this.languageProvider = languageProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public DocumentsApi get() {
    // Providers are resolved left to right before the module is called, so an exception from any
    // of them leaves provideDocumentsApi unrun.
    return provideOrderService(module, builderProvider.get(), okhttpProvider.get(), autoLoginProvider.get(), languageProvider.get(), resourcesProvider.get());
  }

  public static OrderServiceFactory create(NetworkModule module,
      Provider<Retrofit.Builder> builderProvider, Provider<OkHttpClient.Builder> okhttpProvider,
      Provider<AutoLoginTokenInterceptor> autoLoginProvider,
      Provider<LanguageInterceptor> languageProvider, Provider<Resources> resourcesProvider) {
    return new OrderServiceFactory(module, builderProvider, okhttpProvider, autoLoginProvider, languageProvider, resourcesProvider);
  }

  /**
   * okhttpProvider, autoLoginProvider and languageProvider here are already resolved instances,
   * not Provider objects; the null check throws when the module returns null.
   */
  public static DocumentsApi provideOrderService(NetworkModule instance, Retrofit.Builder builder,
      OkHttpClient.Builder okhttpProvider, AutoLoginTokenInterceptor autoLoginProvider,
      LanguageInterceptor languageProvider, Resources resources) {
    return Preconditions.checkNotNullFromProvides(instance.provideDocumentsApi(builder, okhttpProvider, autoLoginProvider, languageProvider, resources));
  }
}
