/*
 * Builds an ApiCache from a Context and a Gson through PreferencesModule. Each get call pulls
 * fresh values from both providers and hands them to the static provideApiCache, which can also be
 * called directly with ready instances.
 */
package app.di2;

import android.content.Context;
import com.google.gson.Gson;
import javax.inject.Provider;
import preferences.ApiCache;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiCacheFactory implements Factory<ApiCache> {
  private final PreferencesModule module;

  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  public ApiCacheFactory(PreferencesModule module, Provider<Context> contextProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ApiCache get() {
    return provideApiCache(module, contextProvider.get(), gsonProvider.get());
  }

  public static ApiCacheFactory create(PreferencesModule module,
      Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
    return new ApiCacheFactory(module, contextProvider, gsonProvider);
  }

  /**
   * A null result from providePreferences raises an exception here rather than reaching callers.
   */
  public static ApiCache provideApiCache(PreferencesModule instance, Context context, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.providePreferences(context, gson));
  }
}
