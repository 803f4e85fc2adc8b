/*
 * Supplies a Fragment from LoginModule, built from a LoginState that is read through a provider
 * when get is called. create only forwards to the constructor, even though it is declared after
 * the static provide method.
 */
package app.di2;

import androidx.fragment.app.Fragment;

import app.account.LoginState;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LoginFragmentFactory implements Factory<Fragment> {
  private final LoginModule module;

  private final Provider<LoginState> stateProvider;

  public LoginFragmentFactory(LoginModule module, Provider<LoginState> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  /**
   * Static, so it works without a factory. The module's result passes through Preconditions.checkNotNullFromProvides.
   */
  public static Fragment provideLoginFragment(LoginModule instance, LoginState state) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginFragment(state));
  }

  public static LoginFragmentFactory create(LoginModule module,
      Provider<LoginState> stateProvider) {
    return new LoginFragmentFactory(module, stateProvider);
  }

  /**
   * Reads the LoginState provider and then calls the module. Nothing is cached, so each call may
   * produce a new Fragment, and a null result throws NullPointerException.
   */
  @Override
  public Fragment get() {
    return provideLoginFragment(module, stateProvider.get());
  }
}
