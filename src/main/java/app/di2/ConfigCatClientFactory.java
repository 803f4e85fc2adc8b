package app.di2;

import android.content.res.Resources;

import com.configcat.j_2;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces a j_2 from ConfigCatModule, using only Resources.
 */
public final class ConfigCatClientFactory implements e_2<j_2> {
  private final ConfigCatModule module;

  private final a_2<Resources> resourcesProvider;

  public ConfigCatClientFactory(ConfigCatModule module, a_2<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  public static ConfigCatClientFactory create(ConfigCatModule module,
      a_2<Resources> resourcesProvider) {
    return new ConfigCatClientFactory(module, resourcesProvider);
  }

  /**
   * Static, so it works without a factory. The module's result passes through i_2.e.
   */
  public static j_2 provideConfigCatClient(ConfigCatModule instance,
      Resources resources) {
    return i_2.e(instance.provideConfigCatClient(resources));
  }

  @Override
  public j_2 get() {
    // Reads resources anew on every call. No result is stored in this class.
    return provideConfigCatClient(module, resourcesProvider.get());
  }
}
