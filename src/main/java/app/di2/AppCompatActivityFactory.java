/*
 * Code that asks for an AppCompatActivity receives whatever CreateAccountModule returns for the
 * current CreateAccountActivity. get fetches the activity from its provider on each call and
 * passes it through the static provideAppCompatActivity.
 */
package app.di2;

import androidx.appcompat.app.AppCompatActivity;
import com.caldano.gritty.ui.onboarding.CreateAccountActivity;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies CreateAccountActivity typed as AppCompatActivity through CreateAccountModule.
 */
public final class AppCompatActivityFactory implements Factory<AppCompatActivity> {
  private final CreateAccountModule module;

  /**
   * Resolved anew on each get call; the factory holds no activity reference of its own.
   */
  private final Provider<CreateAccountActivity> activityProvider;

  public AppCompatActivityFactory(CreateAccountModule module,
      Provider<CreateAccountActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public AppCompatActivity get() {
    return provideAppCompatActivity(module, activityProvider.get());
  }

  public static AppCompatActivityFactory create(CreateAccountModule module,
      Provider<CreateAccountActivity> activityProvider) {
    return new AppCompatActivityFactory(module, activityProvider);
  }

  public static AppCompatActivity provideAppCompatActivity(CreateAccountModule instance,
      CreateAccountActivity activityProvider) {
    // Throws if provideAppCompatActivity returns null, so injected consumers are not handed a null
    // activity.
    return Preconditions.checkNotNullFromProvides(instance.provideAppCompatActivity(activityProvider));
  }
}
