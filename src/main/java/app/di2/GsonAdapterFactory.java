/*
 * Resolves a Gson instance through gsonProvider on every get() and passes it to the module, so
 * each call yields whatever Retrofit.Builder the module returns for that Gson. The static
 * provideAdapter lets a caller supply the Gson directly, without a provider. Both paths report a
 * null builder as a NullPointerException.
 */
package app.di2;

import com.google.gson.Gson;
import retrofit2.Retrofit;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Retrofit.Builder value that NetworkModule.provideRetrofitBuilder makes from a Gson instance.
 */
public final class GsonAdapterFactory implements Factory<Retrofit.Builder> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public GsonAdapterFactory(NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return provideAdapter(module, gsonProvider.get());
  }

  public static GsonAdapterFactory create(NetworkModule module, Provider<Gson> gsonProvider) {
    return new GsonAdapterFactory(module, gsonProvider);
  }

  public static Retrofit.Builder provideAdapter(NetworkModule instance, Gson gson) {
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofitBuilder(gson));
  }
}
