package app.di2;

import app.ui.base.LayoutResProvider;
import com.caldano.gritty.ui.navigation.ScheduleActivity;

/**
 * Exposes ScheduleActivity as LayoutResProvider through bindActivityDelegate. The AppCompat
 * factory beside it wraps the same activity type.
 */
public final class ScheduleActivityModule_ProvideScheduleActivityFactory implements xg.e_2<LayoutResProvider> {
  private final ScheduleActivityModule module;

  private final gh.a_2<ScheduleActivity> activityProvider;

  public ScheduleActivityModule_ProvideScheduleActivityFactory(ScheduleActivityModule module,
      gh.a_2<ScheduleActivity> activityProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
  }

  @Override
  public LayoutResProvider get() {
    return provideScheduleActivity(module, activityProvider.get());
  }

  /**
   * Only stores the provider. The activity is not requested until get().
   */
  public static ScheduleActivityModule_ProvideScheduleActivityFactory create(
      ScheduleActivityModule module, gh.a_2<ScheduleActivity> activityProvider) {
    return new ScheduleActivityModule_ProvideScheduleActivityFactory(module, activityProvider);
  }

  public static LayoutResProvider provideScheduleActivity(ScheduleActivityModule instance,
      ScheduleActivity activityProvider) {
    return xg.i_2.e(instance.bindActivityDelegate(activityProvider));
  }
}
