package app.di2;

import app.reserve.ClassListRenderer;
import com.caldano.gritty.ui.reserve.SpotMapFragment;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies a ClassListRenderer from SpotMapModule.provideView for the SpotMapFragment read from
 * reserveProvider on each get(). Nothing is cached.
 */
public final class PolicyFactory implements e_2<ClassListRenderer> {
  private final SpotMapModule module;

  private final a_2<SpotMapFragment> reserveProvider;

  public PolicyFactory(SpotMapModule module, a_2<SpotMapFragment> reserveProvider) {
    this.module = module;
    this.reserveProvider = reserveProvider;
  }

  public static PolicyFactory create(SpotMapModule module,
      a_2<SpotMapFragment> reserveProvider) {
    return new PolicyFactory(module, reserveProvider);
  }

  public static ClassListRenderer provide(SpotMapModule module, SpotMapFragment reserve) {
    return i_2.e(module.provideView(reserve));
  }

  @Override
  public ClassListRenderer get() {
    return provide(module, reserveProvider.get());
  }
}
