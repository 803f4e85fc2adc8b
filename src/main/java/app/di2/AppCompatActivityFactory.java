package app.di2;

import com.caldano.gritty.ui.onboarding.CreateAccountActivity;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies CreateAccountActivity typed as androidx.appcompat.app.c_2 through CreateAccountModule.
 */
public final class AppCompatActivityFactory implements e_2<androidx.appcompat.app.c_2> {
  private final CreateAccountModule module;

  private final a_2<CreateAccountActivity> activityProvider;

  public AppCompatActivityFactory(CreateAccountModule module,
      a_2<CreateAccountActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  /**
   * Queries the activity provider on each call; the module method decides the instance returned.
   */
  @Override
  public androidx.appcompat.app.c_2 get() {
    return provideAppCompatActivity(module, activityProvider.get());
  }

  public static AppCompatActivityFactory create(CreateAccountModule module,
      a_2<CreateAccountActivity> activityProvider) {
    return new AppCompatActivityFactory(module, activityProvider);
  }

  public static androidx.appcompat.app.c_2 provideAppCompatActivity(CreateAccountModule instance,
      CreateAccountActivity activityProvider) {
    return i_2.e(instance.provideAppCompatActivity(activityProvider));
  }
}
