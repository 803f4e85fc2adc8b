/*
 * get() resolves the ScheduleActivity when called and passes it with ScheduleActivityModule to the
 * static provideAppCompatActivity, so code that asks for AppCompatActivity receives whatever
 * bindActivity returns for that activity.
 */
package app.di2;

import androidx.appcompat.app.AppCompatActivity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.caldano.gritty.ui.navigation.ScheduleActivity;

/**
 * Exposes ScheduleActivity as AppCompatActivity through bindActivity.
 * ScheduleActivityModule_ProvideScheduleActivityFactory exposes the same activity type as
 * LayoutResProvider.
 */
public final class ScheduleActivityModule_ProvideAppCompatActivityFactory implements Factory<AppCompatActivity> {
  private final ScheduleActivityModule module;

  /**
   * Same type as in the LayoutResProvider factory; each factory reads the activity from its own
   * provider on every get().
   */
  private final Provider<ScheduleActivity> activityProvider;

  public ScheduleActivityModule_ProvideAppCompatActivityFactory(ScheduleActivityModule module,
      Provider<ScheduleActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public AppCompatActivity get() {
    return provideAppCompatActivity(module, activityProvider.get());
  }

  /**
   * Only stores the module and provider; nothing is resolved until get().
   */
  public static ScheduleActivityModule_ProvideAppCompatActivityFactory create(
      ScheduleActivityModule module, Provider<ScheduleActivity> activityProvider) {
    return new ScheduleActivityModule_ProvideAppCompatActivityFactory(module, activityProvider);
  }

  public static AppCompatActivity provideAppCompatActivity(ScheduleActivityModule instance,
      ScheduleActivity activityProvider) {
    // A null from bindActivity throws NullPointerException rather than injecting a null activity.
    return Preconditions.checkNotNullFromProvides(instance.bindActivity(activityProvider));
  }
}
