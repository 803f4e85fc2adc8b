/*
 * Supplies a MessageSource of PriceEvent from RelayModule.provideReserveInput, given the
 * BookingOptions that requestProvider yields. get() resolves the BookingOptions each time and
 * stores nothing, so one source is made per get() call.
 */
package app.di2;

import app.chat.MessageSource;
import app.reserve.BookingOptions;
import com.caldano.gritty.ui.reserve.PriceEvent;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ReserveListFactory implements Factory<MessageSource<PriceEvent>> {
  private final RelayModule module;

  private final Provider<BookingOptions> requestProvider;

  public ReserveListFactory(RelayModule module, Provider<BookingOptions> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  public static ReserveListFactory create(RelayModule module,
      Provider<BookingOptions> requestProvider) {
    return new ReserveListFactory(module, requestProvider);
  }

  public static MessageSource<PriceEvent> provide(RelayModule module, BookingOptions request) {
    // A null from provideReserveInput throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(module.provideReserveInput(request));
  }

  @Override
  public MessageSource<PriceEvent> get() {
    return provide(module, requestProvider.get());
  }
}
