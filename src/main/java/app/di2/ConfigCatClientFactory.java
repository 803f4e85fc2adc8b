/*
 * Builds a ConfigCatClient for the graph from Resources alone, reading the Resources provider
 * lazily inside get. ResourcesFactory produces Resources from a Context, so the chain can run from
 * a Context to Resources to this client.
 */
package app.di2;

import android.content.res.Resources;

import com.configcat.ConfigCatClient;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Produces a ConfigCatClient from ConfigCatModule, using only Resources.
 */
public final class ConfigCatClientFactory implements Factory<ConfigCatClient> {
  private final ConfigCatModule module;

  private final Provider<Resources> resourcesProvider;

  public ConfigCatClientFactory(ConfigCatModule module, Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  public static ConfigCatClientFactory create(ConfigCatModule module,
      Provider<Resources> resourcesProvider) {
    return new ConfigCatClientFactory(module, resourcesProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static ConfigCatClient provideConfigCatClient(ConfigCatModule instance,
      Resources resources) {
    return Preconditions.checkNotNullFromProvides(instance.provideConfigCatClient(resources));
  }

  /**
   * This class holds no client between calls, so any reuse comes from the module or from how the
   * factory is wired. A null client throws NullPointerException.
   */
  @Override
  public ConfigCatClient get() {
    return provideConfigCatClient(module, resourcesProvider.get());
  }
}
