/*
 * Yields a CreateAccountPresenter built by CreateAccountModule from the current
 * CreateAccountActivity. get resolves the activity provider each time and passes the result to the
 * static provideCreateAccountPresenter, so every call asks the module for a presenter again.
 */
package app.di2;

import app.onboarding.CreateAccountPresenter;
import com.caldano.gritty.ui.onboarding.CreateAccountActivity;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CreateAccountPresenterFactory implements Factory<CreateAccountPresenter> {
  private final CreateAccountModule module;

  private final Provider<CreateAccountActivity> activityProvider;

  public CreateAccountPresenterFactory(CreateAccountModule module,
      Provider<CreateAccountActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public CreateAccountPresenter get() {
    return provideCreateAccountPresenter(module, activityProvider.get());
  }

  public static CreateAccountPresenterFactory create(CreateAccountModule module,
      Provider<CreateAccountActivity> activityProvider) {
    return new CreateAccountPresenterFactory(module, activityProvider);
  }

  public static CreateAccountPresenter provideCreateAccountPresenter(CreateAccountModule instance,
      CreateAccountActivity activityProvider) {
    // A null presenter from the module is turned into an exception here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateAccountPresenter(activityProvider));
  }
}
