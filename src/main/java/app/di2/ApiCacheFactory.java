package app.di2;

import android.content.Context;
import com.google.gson.Gson;
import gh.a_2;
import preferences.ApiCache;
import xg.e_2;
import xg.i_2;

/**
 * Builds an ApiCache through PreferencesModule from a Context and a Gson, both taken from
 * providers.
 */
public final class ApiCacheFactory implements e_2<ApiCache> {
  private final PreferencesModule module;

  private final a_2<Context> contextProvider;

  private final a_2<Gson> gsonProvider;

  public ApiCacheFactory(PreferencesModule module, a_2<Context> contextProvider,
      a_2<Gson> gsonProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  /**
   * Both providers are queried on every call, context before gson, which is the order
   * providePreferences expects.
   */
  @Override
  public ApiCache get() {
    return provideApiCache(module, contextProvider.get(), gsonProvider.get());
  }

  public static ApiCacheFactory create(PreferencesModule module,
      a_2<Context> contextProvider, a_2<Gson> gsonProvider) {
    return new ApiCacheFactory(module, contextProvider, gsonProvider);
  }

  /**
   * Callers can use this without a factory when they already hold both values.
   */
  public static ApiCache provideApiCache(PreferencesModule instance, Context context, Gson gson) {
    return i_2.e(instance.providePreferences(context, gson));
  }
}
