/*
 * Produces a Consumer<CacheValue> by passing a ScheduleRepository to
 * RelayModule.provideWalletObservable.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.ui.components.CacheValue;
import app.ui.components.ScheduleRepository;

import app.chat.Consumer;

public final class ProvideScheduleFactory implements Factory<Consumer<CacheValue>> {
  private final RelayModule module;

  /**
   * The only input besides the module. It is held as a provider, so no ScheduleRepository is
   * resolved before get().
   */
  private final Provider<ScheduleRepository> scheduleRepositoryProvider;

  public ProvideScheduleFactory(
      RelayModule module, Provider<ScheduleRepository> scheduleRepositoryProvider) {
    this.module = module;
    this.scheduleRepositoryProvider = scheduleRepositoryProvider;
  }

  @Override
  public Consumer<CacheValue> get() {
    // The repository is resolved per call, so each consumer is created around the provider's
    // current ScheduleRepository.
    return provideSchedule(module, scheduleRepositoryProvider.get());
  }

  public static ProvideScheduleFactory create(
      RelayModule module, Provider<ScheduleRepository> scheduleRepositoryProvider) {
    return new ProvideScheduleFactory(module, scheduleRepositoryProvider);
  }

  /**
   * The module result goes through Preconditions.checkNotNullFromProvides before being returned.
   */
  public static Consumer<CacheValue> provideSchedule(
      RelayModule instance, ScheduleRepository scheduleRepository) {
    return Preconditions.checkNotNullFromProvides(instance.provideWalletObservable(scheduleRepository));
  }
}
