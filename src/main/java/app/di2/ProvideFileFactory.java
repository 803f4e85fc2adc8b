/*
 * Supplies a File from NetworkModule.provideHttpCacheDirectory, using a Context taken from its
 * provider on each get(). A null File is rejected with NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import android.content.Context;

import java.io.File;

public final class ProvideFileFactory implements Factory<File> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public ProvideFileFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    // The Context is fetched at call time; the factory itself never holds one.
    return provideFile(module, contextProvider.get());
  }

  public static ProvideFileFactory create(
      NetworkModule module, Provider<Context> contextProvider) {
    return new ProvideFileFactory(module, contextProvider);
  }

  public static File provideFile(NetworkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideHttpCacheDirectory(context));
  }
}
