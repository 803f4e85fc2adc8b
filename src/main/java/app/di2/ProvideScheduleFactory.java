package app.di2;

import app.ui.components.CacheValue;
import app.ui.components.ScheduleRepository;

import app.chat.Consumer;

/**
 * Yields a Consumer<CacheValue> from RelayModule.provideWalletObservable. The repository provider
 * is resolved afresh on every get().
 */
public final class ProvideScheduleFactory implements xg.e_2<Consumer<CacheValue>> {
  private final RelayModule module;

  private final gh.a_2<ScheduleRepository> scheduleRepositoryProvider;

  public ProvideScheduleFactory(
      RelayModule module, gh.a_2<ScheduleRepository> scheduleRepositoryProvider) {
    this.module = module;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
  }

  @Override
  public Consumer<CacheValue> get() {
    return provideSchedule(module, scheduleRepositoryProvider.get());
  }

  public static ProvideScheduleFactory create(
      RelayModule module, gh.a_2<ScheduleRepository> scheduleRepositoryProvider) {
    return new ProvideScheduleFactory(module, scheduleRepositoryProvider);
  }

  /**
   * The module result goes through xg.i_2.e before being returned.
   */
  public static Consumer<CacheValue> provideSchedule(
      RelayModule instance, ScheduleRepository scheduleRepository) {
    return xg.i_2.e(instance.provideWalletObservable(scheduleRepository));
  }
}
