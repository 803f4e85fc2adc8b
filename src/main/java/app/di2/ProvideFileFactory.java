package app.di2;

import android.content.Context;

import java.io.File;

/**
 * Yields the File from NetworkModule.provideHttpCacheDirectory. The Context provider is read on
 * every get(), so each call asks the module again.
 */
public final class ProvideFileFactory implements xg.e_2<File> {
  private final NetworkModule module;

  private final gh.a_2<Context> contextProvider;

  public ProvideFileFactory(NetworkModule module, gh.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public File get() {
    return provideFile(module, contextProvider.get());
  }

  public static ProvideFileFactory create(
      NetworkModule module, gh.a_2<Context> contextProvider) {
    return new ProvideFileFactory(module, contextProvider);
  }

  public static File provideFile(NetworkModule instance, Context context) {
    return xg.i_2.e(instance.provideHttpCacheDirectory(context));
  }
}
