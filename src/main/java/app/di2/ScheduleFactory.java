/*
 * Provides a Consumer of BookingResponseMapper from RelayModule.provideScheduleObservable, fed by
 * a BookingRepository provider. ListingStreamFactory takes the same input type to build a
 * MessageSource. get() routes through the static provideSchedule.
 */
package app.di2;

import app.chat.Consumer;
import app.ui.components.BookingRepository;
import app.ui.components.BookingResponseMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ScheduleFactory implements Factory<Consumer<BookingResponseMapper>> {
  private final RelayModule module;

  private final Provider<BookingRepository> inputProvider;

  public ScheduleFactory(RelayModule module, Provider<BookingRepository> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static Consumer<BookingResponseMapper> provideSchedule(RelayModule instance,
      BookingRepository input) {
    // A null result from the module is rejected with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleObservable(input));
  }

  public static ScheduleFactory create(RelayModule module,
      Provider<BookingRepository> inputProvider) {
    return new ScheduleFactory(module, inputProvider);
  }

  @Override
  public Consumer<BookingResponseMapper> get() {
    // The BookingRepository is fetched from its provider on every call.
    return provideSchedule(module, inputProvider.get());
  }
}
