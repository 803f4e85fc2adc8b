/*
 * Provides a LoginStateProvider by passing an AuthManager from its provider to
 * AuthModule.provideAuthPresenter. get() calls the static providePayment, which adds the non-null
 * check.
 */
package app.di2;

import auth.AuthManager;
import auth.LoginStateProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PaymentFactory implements Factory<LoginStateProvider> {
  private final AuthModule module;

  private final Provider<AuthManager> inputProvider;

  public PaymentFactory(AuthModule module, Provider<AuthManager> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static LoginStateProvider providePayment(AuthModule instance, AuthManager input) {
    // checkNotNullFromProvides raises NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAuthPresenter(input));
  }

  public static PaymentFactory create(AuthModule module, Provider<AuthManager> inputProvider) {
    return new PaymentFactory(module, inputProvider);
  }

  @Override
  public LoginStateProvider get() {
    // The AuthManager is obtained from its provider at each call.
    return providePayment(module, inputProvider.get());
  }
}
