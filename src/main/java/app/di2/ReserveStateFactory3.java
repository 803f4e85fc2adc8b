/*
 * Supplies a ReserveState from NavigatorModule given ReserveScreenArgs, the same inputs
 * ReserveFragmentFactory3 uses for its Fragment. The args provider is held unresolved until get
 * runs.
 */
package app.di2;

import com.caldano.gritty.ui.reserve.ReserveScreenArgs;
import app.reserve.ReserveState;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReserveStateFactory3 implements Factory<ReserveState> {
  private final NavigatorModule module;

  private final Provider<ReserveScreenArgs> argsProvider;

  public ReserveStateFactory3(NavigatorModule module, Provider<ReserveScreenArgs> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  /**
   * Static, so it works without a factory. The module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static ReserveState provideReserveState(NavigatorModule instance,
      ReserveScreenArgs args) {
    return Preconditions.checkNotNullFromProvides(instance.provideReserveState(args));
  }

  public static ReserveStateFactory3 create(NavigatorModule module,
      Provider<ReserveScreenArgs> argsProvider) {
    return new ReserveStateFactory3(module, argsProvider);
  }

  /**
   * Reads the args provider and calls the module each time. No state object is cached here, and a
   * null from the module throws NullPointerException.
   */
  @Override
  public ReserveState get() {
    return provideReserveState(module, argsProvider.get());
  }
}
