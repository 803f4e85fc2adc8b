package app.di2;

import cj.c_2;
import gh.a_2;
import java.io.File;
import xg.e_2;
import xg.i_2;

/**
 * Supplies the c_2 made by NetworkModule.provideCache for a directory. The File comes from
 * directoryProvider on every get(), not once.
 */
public final class CacheFactory implements e_2<c_2> {
  private final NetworkModule module;

  private final a_2<File> directoryProvider;

  public CacheFactory(NetworkModule module, a_2<File> directoryProvider) {
    this.module = module;
    this.directoryProvider = directoryProvider;
  }

  public static CacheFactory create(NetworkModule module, a_2<File> directoryProvider) {
    return new CacheFactory(module, directoryProvider);
  }

  public static c_2 provide(NetworkModule module, File directory) {
    return i_2.e(module.provideCache(directory));
  }

  @Override
  public c_2 get() {
    return provide(module, directoryProvider.get());
  }
}
