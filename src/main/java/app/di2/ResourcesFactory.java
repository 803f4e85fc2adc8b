package app.di2;

import android.content.Context;
import android.content.res.Resources;

import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces Resources from ResourcesModule, given a Context.
 */
public final class ResourcesFactory implements e_2<Resources> {
  private final ResourcesModule module;

  private final a_2<Context> contextProvider;

  public ResourcesFactory(ResourcesModule module, a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static ResourcesFactory create(ResourcesModule module, a_2<Context> contextProvider) {
    return new ResourcesFactory(module, contextProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through i_2.e.
   */
  public static Resources provideResources(ResourcesModule instance, Context context) {
    return i_2.e(instance.provideResources(context));
  }

  @Override
  public Resources get() {
    // Reads the context on every call and caches nothing.
    return provideResources(module, contextProvider.get());
  }
}
