/*
 * Exposes a ScheduleActivity as a LayoutResProvider through
 * ScheduleActivityModule.bindActivityDelegate. get() resolves the activity when called and
 * delegates to the static provideScheduleActivity, which returns a LayoutResProvider even though
 * its name mentions the activity. The same module and activity type also back the
 * AppCompatActivity factory.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.ui.base.LayoutResProvider;
import com.caldano.gritty.ui.navigation.ScheduleActivity;

public final class ScheduleActivityModule_ProvideScheduleActivityFactory implements Factory<LayoutResProvider> {
  private final ScheduleActivityModule module;

  private final Provider<ScheduleActivity> activityProvider;

  public ScheduleActivityModule_ProvideScheduleActivityFactory(ScheduleActivityModule module,
      Provider<ScheduleActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public LayoutResProvider get() {
    return provideScheduleActivity(module, activityProvider.get());
  }

  public static ScheduleActivityModule_ProvideScheduleActivityFactory create(
      ScheduleActivityModule module, Provider<ScheduleActivity> activityProvider) {
    return new ScheduleActivityModule_ProvideScheduleActivityFactory(module, activityProvider);
  }

  public static LayoutResProvider provideScheduleActivity(ScheduleActivityModule instance,
      ScheduleActivity activityProvider) {
    // checkNotNullFromProvides throws NullPointerException if bindActivityDelegate returns null.
    return Preconditions.checkNotNullFromProvides(instance.bindActivityDelegate(activityProvider));
  }
}
