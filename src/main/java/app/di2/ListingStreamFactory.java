/*
 * Supplies a MessageSource of BookingResponseMapper from RelayModule.provideScheduleInput, fed by
 * a BookingRepository provider. ScheduleFactory takes the same BookingRepository input to build a
 * Consumer instead. get() routes through the static provideListing.
 */
package app.di2;

import app.chat.MessageSource;
import app.ui.components.BookingRepository;
import app.ui.components.BookingResponseMapper;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ListingStreamFactory implements Factory<MessageSource<BookingResponseMapper>> {
  private final RelayModule module;

  private final Provider<BookingRepository> inputProvider;

  public ListingStreamFactory(RelayModule module, Provider<BookingRepository> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static MessageSource<BookingResponseMapper> provideListing(RelayModule instance,
      BookingRepository input) {
    // A null module result is turned into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleInput(input));
  }

  public static ListingStreamFactory create(RelayModule module,
      Provider<BookingRepository> inputProvider) {
    return new ListingStreamFactory(module, inputProvider);
  }

  @Override
  public MessageSource<BookingResponseMapper> get() {
    // The BookingRepository is fetched from its provider on every call.
    return provideListing(module, inputProvider.get());
  }
}
