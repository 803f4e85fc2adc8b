/*
 * Derives a ReserveActionListener from the ReserveConfirmationFragment by calling
 * ReserveConfirmationModule2.provideStateCallback. The fragment is fetched from
 * reserveScreenProvider on each get(); despite that field's name, it supplies the fragment, not a
 * ReserveScreen. The static provideReserveState accepts the fragment directly, and both paths
 * raise NullPointerException when the module returns null.
 */
package app.di2;

import app.reserve.ReserveActionListener;
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReserveStateFactory2 implements Factory<ReserveActionListener> {
  private final ReserveConfirmationModule2 module;

  private final Provider<ReserveConfirmationFragment> reserveScreenProvider;

  public ReserveStateFactory2(ReserveConfirmationModule2 module,
      Provider<ReserveConfirmationFragment> reserveScreenProvider) {
    this.module = module;
    this.reserveScreenProvider = reserveScreenProvider;
  }

  @Override
  public ReserveActionListener get() {
    return provideReserveState(module, reserveScreenProvider.get());
  }

  public static ReserveStateFactory2 create(ReserveConfirmationModule2 module,
      Provider<ReserveConfirmationFragment> reserveScreenProvider) {
    return new ReserveStateFactory2(module, reserveScreenProvider);
  }

  public static ReserveActionListener provideReserveState(ReserveConfirmationModule2 instance,
      ReserveConfirmationFragment reserveScreen) {
    return Preconditions.checkNotNullFromProvides(instance.provideStateCallback(reserveScreen));
  }
}
