package app.di2;

import app.reserve.DateStateMachine;

/**
 * Builds DateStateMachine through createWaitlistRelay. It takes the same scope and lifecycle as
 * the advertisement, booking and cart relays in RelayModule.
 */
public final class ReservationViewModelProviderFactory implements xg.e_2<DateStateMachine> {
  private final RelayModule module;

  private final gh.a_2<kotlinx.coroutines.p0_2> scope;

  private final gh.a_2<androidx.lifecycle.m_2> lifecycle;

  public ReservationViewModelProviderFactory(RelayModule module, gh.a_2<kotlinx.coroutines.p0_2> scope,
      gh.a_2<androidx.lifecycle.m_2> lifecycle) {
    this.module = module;
    this.scope = scope;
    this.lifecycle = lifecycle;
  }

  @Override
  public DateStateMachine get() {
    // scope resolves first. Nothing is cached, so each call builds through the module again.
    return provideReservationViewModel(module, scope.get(), lifecycle.get());
  }

  public static ReservationViewModelProviderFactory create(RelayModule module,
      gh.a_2<kotlinx.coroutines.p0_2> scope, gh.a_2<androidx.lifecycle.m_2> lifecycle) {
    return new ReservationViewModelProviderFactory(module, scope, lifecycle);
  }

  public static DateStateMachine provideReservationViewModel(RelayModule instance,
      kotlinx.coroutines.p0_2 scope, androidx.lifecycle.m_2 lifecycle) {
    return xg.i_2.e(instance.createWaitlistRelay(scope, lifecycle));
  }
}
