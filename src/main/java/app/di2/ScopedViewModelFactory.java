/*
 * Provides a ViewModelStore by passing a LoginState to LoginModule.provideViewModelStore. That
 * type is one of the inputs ClientPresenterFactory takes. get() routes through the static
 * provideViewModel.
 */
package app.di2;

import app.account.LoginState;
import app.account.ViewModelStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScopedViewModelFactory implements Factory<ViewModelStore> {
  private final LoginModule module;

  private final Provider<LoginState> inputProvider;

  public ScopedViewModelFactory(LoginModule module, Provider<LoginState> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static ViewModelStore provideViewModel(LoginModule instance, LoginState input) {
    // A null module result becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideViewModelStore(input));
  }

  public static ScopedViewModelFactory create(LoginModule module,
      Provider<LoginState> inputProvider) {
    return new ScopedViewModelFactory(module, inputProvider);
  }

  @Override
  public ViewModelStore get() {
    // LoginState is read from its provider on each call.
    return provideViewModel(module, inputProvider.get());
  }
}
