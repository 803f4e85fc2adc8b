package app.di2;

import app.ui.components.PaymentRepository;

/**
 * Builds PaymentRepository through RelayModule.createBookingRelay from a scope and a lifecycle.
 * Nothing is cached here.
 */
public final class SessionOptionsProviderFactory implements xg.e_2<PaymentRepository> {
  private final RelayModule module;

  private final gh.a_2<kotlinx.coroutines.p0_2> scope;

  private final gh.a_2<androidx.lifecycle.m_2> lifecycle;

  public SessionOptionsProviderFactory(RelayModule module, gh.a_2<kotlinx.coroutines.p0_2> scope,
      gh.a_2<androidx.lifecycle.m_2> lifecycle) {
    this.module = module;
    this.scope = scope;
    this.lifecycle = lifecycle;
  }

  @Override
  public PaymentRepository get() {
    // Both providers are resolved anew on each call, scope first.
    return provideSessionOptions(module, scope.get(), lifecycle.get());
  }

  /**
   * Stores the providers without calling them.
   */
  public static SessionOptionsProviderFactory create(RelayModule module,
      gh.a_2<kotlinx.coroutines.p0_2> scope, gh.a_2<androidx.lifecycle.m_2> lifecycle) {
    return new SessionOptionsProviderFactory(module, scope, lifecycle);
  }

  public static PaymentRepository provideSessionOptions(RelayModule instance,
      kotlinx.coroutines.p0_2 scope, androidx.lifecycle.m_2 lifecycle) {
    return xg.i_2.e(instance.createBookingRelay(scope, lifecycle));
  }
}
