/*
 * Supplies the ResultCallback that ScreenModule2.createSchedule makes from an AccountState, which
 * is fetched on each get(). The static provideSchedule bypasses the provider when a state is
 * already at hand. A null callback from the module throws NullPointerException.
 */
package app.di2;

import app.account.AccountState;
import app.account.ResultCallback;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleProviderFactory implements Factory<ResultCallback> {
  private final ScreenModule2 module;

  private final Provider<AccountState> stateProvider;

  public ScheduleProviderFactory(ScreenModule2 module, Provider<AccountState> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  @Override
  public ResultCallback get() {
    return provideSchedule(module, stateProvider.get());
  }

  public static ScheduleProviderFactory create(ScreenModule2 module,
      Provider<AccountState> stateProvider) {
    return new ScheduleProviderFactory(module, stateProvider);
  }

  public static ResultCallback provideSchedule(ScreenModule2 instance, AccountState state) {
    return Preconditions.checkNotNullFromProvides(instance.createSchedule(state));
  }
}
