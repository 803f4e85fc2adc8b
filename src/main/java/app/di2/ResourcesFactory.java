/*
 * Supplies Resources by handing a Context to ResourcesModule. ApplicationContextFactory supplies a
 * Context and several factories here take Resources, so this factory sits between them when the
 * graph links them.
 */
package app.di2;

import android.content.Context;
import android.content.res.Resources;

import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResourcesFactory implements Factory<Resources> {
  private final ResourcesModule module;

  private final Provider<Context> contextProvider;

  public ResourcesFactory(ResourcesModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ResourcesFactory create(ResourcesModule module, Provider<Context> contextProvider) {
    return new ResourcesFactory(module, contextProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static Resources provideResources(ResourcesModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideResources(context));
  }

  /**
   * Calls the module on every get with the Context read at that moment. Nothing is stored between
   * calls.
   */
  @Override
  public Resources get() {
    return provideResources(module, contextProvider.get());
  }
}
