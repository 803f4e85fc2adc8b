/*
 * Supplies a Fragment made by ScreenModule2.provideFragment from an AccountState that is resolved
 * on each get(). The constructor and create only store the module and the provider. The static
 * provideFragment can be called with a state already resolved, and it throws NullPointerException
 * if the module returns null.
 */
package app.di2;

import androidx.fragment.app.Fragment;
import app.account.AccountState;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FragmentFactory2 implements Factory<Fragment> {
  private final ScreenModule2 module;

  private final Provider<AccountState> stateProvider;

  public FragmentFactory2(ScreenModule2 module, Provider<AccountState> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  @Override
  public Fragment get() {
    return provideFragment(module, stateProvider.get());
  }

  public static FragmentFactory2 create(ScreenModule2 module,
      Provider<AccountState> stateProvider) {
    return new FragmentFactory2(module, stateProvider);
  }

  public static Fragment provideFragment(ScreenModule2 instance, AccountState state) {
    return Preconditions.checkNotNullFromProvides(instance.provideFragment(state));
  }
}
