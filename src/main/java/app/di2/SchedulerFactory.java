/*
 * Supplies a StateListener of Outcome by passing a GeoCheckInSuccessDialogFragment from its
 * provider to GeoCheckInModule.provideGeoCheckInSuccessRelay. get() delegates to the static
 * provideSchedule, which holds the module call and the null check.
 */
package app.di2;

import app.chat.StateListener;
import app.dialog.GeoCheckInSuccessDialogFragment;
import app.dialog.Outcome;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SchedulerFactory implements Factory<StateListener<Outcome>> {
  private final GeoCheckInModule module;

  private final Provider<GeoCheckInSuccessDialogFragment> inputProvider;

  public SchedulerFactory(GeoCheckInModule module,
      Provider<GeoCheckInSuccessDialogFragment> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static StateListener<Outcome> provideSchedule(GeoCheckInModule instance,
      GeoCheckInSuccessDialogFragment input) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGeoCheckInSuccessRelay(input));
  }

  public static SchedulerFactory create(GeoCheckInModule module,
      Provider<GeoCheckInSuccessDialogFragment> inputProvider) {
    return new SchedulerFactory(module, inputProvider);
  }

  @Override
  public StateListener<Outcome> get() {
    // The dialog fragment is resolved from its provider at call time, not at construction.
    return provideSchedule(module, inputProvider.get());
  }
}
