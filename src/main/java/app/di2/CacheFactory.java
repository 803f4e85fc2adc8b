package app.di2;

import okhttp3.Cache;
import javax.inject.Provider;
import java.io.File;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the Cache made by NetworkModule.provideCache for a directory. The File comes from
 * directoryProvider on every get(), not once.
 */
public final class CacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<File> directoryProvider;

  public CacheFactory(NetworkModule module, Provider<File> directoryProvider) {
    this.module = module;
    this.directoryProvider = directoryProvider;
  }

  public static CacheFactory create(NetworkModule module, Provider<File> directoryProvider) {
    return new CacheFactory(module, directoryProvider);
  }

  public static Cache provide(NetworkModule module, File directory) {
    return Preconditions.checkNotNullFromProvides(module.provideCache(directory));
  }

  @Override
  public Cache get() {
    return provide(module, directoryProvider.get());
  }
}
