/*
 * Makes NetworkModule's Gson available as a dependency; the factory keeps only the module and
 * takes no other inputs.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;

/**
 * Has no providers: each get() calls NetworkModule.provideGson and returns its result through
 * Preconditions.checkNotNullFromProvides.
 */
public final class ProvideGsonFactory implements Factory<Gson> {
  private final NetworkModule module;

  public ProvideGsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    // No caching: a second get() calls provideGson again.
    return provideGson(module);
  }

  public static ProvideGsonFactory create(NetworkModule module) {
    return new ProvideGsonFactory(module);
  }

  public static Gson provideGson(NetworkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
