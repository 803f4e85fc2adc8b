/*
 * Supplies a ClassListRenderer by handing the SpotMapFragment from reserveProvider to
 * SpotMapModule.provideView. The fragment is fetched on each get(), so the renderer is built
 * around whatever instance that provider returns at that moment.
 */
package app.di2;

import app.reserve.ClassListRenderer;
import com.caldano.gritty.ui.reserve.SpotMapFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PolicyFactory implements Factory<ClassListRenderer> {
  private final SpotMapModule module;

  private final Provider<SpotMapFragment> reserveProvider;

  public PolicyFactory(SpotMapModule module, Provider<SpotMapFragment> reserveProvider) {
    this.module = module;
    this.reserveProvider = reserveProvider;
  }

  public static PolicyFactory create(SpotMapModule module,
      Provider<SpotMapFragment> reserveProvider) {
    return new PolicyFactory(module, reserveProvider);
  }

  public static ClassListRenderer provide(SpotMapModule module, SpotMapFragment reserve) {
    // A null from provideView throws a NullPointerException instead of being injected.
    return Preconditions.checkNotNullFromProvides(module.provideView(reserve));
  }

  @Override
  public ClassListRenderer get() {
    return provide(module, reserveProvider.get());
  }
}
