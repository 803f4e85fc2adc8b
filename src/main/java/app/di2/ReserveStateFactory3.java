package app.di2;

import com.caldano.gritty.ui.reserve.ReserveScreenArgs;
import app.reserve.ReserveState;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces a ReserveState from NavigatorModule, given ReserveScreenArgs.
 */
public final class ReserveStateFactory3 implements e_2<ReserveState> {
  private final NavigatorModule module;

  private final a_2<ReserveScreenArgs> argsProvider;

  public ReserveStateFactory3(NavigatorModule module, a_2<ReserveScreenArgs> argsProvider) {
    this.module = module;
    this.argsProvider = argsProvider;
  }

  /**
   * Static, so it works without a factory. The module's result passes through i_2.e.
   */
  public static ReserveState provideReserveState(NavigatorModule instance,
      ReserveScreenArgs args) {
    return i_2.e(instance.provideReserveState(args));
  }

  public static ReserveStateFactory3 create(NavigatorModule module,
      a_2<ReserveScreenArgs> argsProvider) {
    return new ReserveStateFactory3(module, argsProvider);
  }

  @Override
  public ReserveState get() {
    // Reads the args on every call. No result is stored in this class.
    return provideReserveState(module, argsProvider.get());
  }
}
