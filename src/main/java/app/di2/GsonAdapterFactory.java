package app.di2;

import com.google.gson.Gson;
import ql.u_2;
import gh.Provider;
import xg.Factory;
import xg.Preconditions;

/**
 * Supplies the u_2.b_2 value that NetworkModule.provideRetrofitBuilder makes from a Gson instance.
 */
public final class GsonAdapterFactory implements Factory<u_2.b_2> {
  private final NetworkModule module;

  private final Provider<Gson> gsonProvider;

  public GsonAdapterFactory(NetworkModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public u_2.b_2 get() {
    // Gson is resolved on every call, not held by the factory.
    return provideAdapter(module, gsonProvider.get());
  }

  public static GsonAdapterFactory create(NetworkModule module, Provider<Gson> gsonProvider) {
    return new GsonAdapterFactory(module, gsonProvider);
  }

  public static u_2.b_2 provideAdapter(NetworkModule instance, Gson gson) {
    return Preconditions.e(instance.provideRetrofitBuilder(gson));
  }
}
