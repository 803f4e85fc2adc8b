package app.di2;

import androidx.fragment.app.Fragment;

import app.account.LoginState;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces a Fragment from LoginModule, given a LoginState.
 */
public final class LoginFragmentFactory implements e_2<Fragment> {
  private final LoginModule module;

  private final a_2<LoginState> stateProvider;

  public LoginFragmentFactory(LoginModule module, a_2<LoginState> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  /**
   * Static, so it works without a factory. The module's result passes through i_2.e.
   */
  public static Fragment provideLoginFragment(LoginModule instance, LoginState state) {
    return i_2.e(instance.provideLoginFragment(state));
  }

  public static LoginFragmentFactory create(LoginModule module,
      a_2<LoginState> stateProvider) {
    return new LoginFragmentFactory(module, stateProvider);
  }

  @Override
  public Fragment get() {
    // The source is read again on every call, and nothing is kept between calls.
    return provideLoginFragment(module, stateProvider.get());
  }
}
