package app.di2;

import com.google.gson.Gson;

/**
 * Has no providers: each get() calls NetworkModule.provideGson and returns its result through
 * xg.i_2.e.
 */
public final class ProvideGsonFactory implements xg.e_2<Gson> {
  private final NetworkModule module;

  public ProvideGsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson(module);
  }

  public static ProvideGsonFactory create(NetworkModule module) {
    return new ProvideGsonFactory(module);
  }

  public static Gson provideGson(NetworkModule instance) {
    return xg.i_2.e(instance.provideGson());
  }
}
