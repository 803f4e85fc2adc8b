/*
 * Supplies a PicassoWrapper by resolving a Context and passing it to
 * NetworkModule.provideEnvironment. The Context is fetched from its provider on every get(), so
 * the factory holds no wrapper itself. A null result from the module method is turned into a
 * NullPointerException by Preconditions.
 */
package app.di2;

import android.content.Context;
import app.messages.PicassoWrapper;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextServiceFactory implements Factory<PicassoWrapper> {
  private final NetworkModule module;

  private final Provider<Context> contextProvider;

  public ContextServiceFactory(NetworkModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public PicassoWrapper get() {
    return provideService(module, contextProvider.get());
  }

  public static ContextServiceFactory create(NetworkModule module,
      Provider<Context> contextProvider) {
    return new ContextServiceFactory(module, contextProvider);
  }

  public static PicassoWrapper provideService(NetworkModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideEnvironment(context));
  }
}
