package app.di2;

import app.onboarding.CreateAccountPresenter;
import com.caldano.gritty.ui.onboarding.CreateAccountActivity;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies CreateAccountPresenter from CreateAccountActivity. AppCompatActivityFactory draws from
 * the same activity provider type.
 */
public final class CreateAccountPresenterFactory implements e_2<CreateAccountPresenter> {
  private final CreateAccountModule module;

  private final a_2<CreateAccountActivity> activityProvider;

  public CreateAccountPresenterFactory(CreateAccountModule module,
      a_2<CreateAccountActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  /**
   * Queries the activity provider on every call, and the module builds the presenter.
   */
  @Override
  public CreateAccountPresenter get() {
    return provideCreateAccountPresenter(module, activityProvider.get());
  }

  public static CreateAccountPresenterFactory create(CreateAccountModule module,
      a_2<CreateAccountActivity> activityProvider) {
    return new CreateAccountPresenterFactory(module, activityProvider);
  }

  public static CreateAccountPresenter provideCreateAccountPresenter(CreateAccountModule instance,
      CreateAccountActivity activityProvider) {
    return i_2.e(instance.provideCreateAccountPresenter(activityProvider));
  }
}
