package app.di2;

import app.chat.MessageSource;
import app.reserve.BookingOptions;
import com.caldano.gritty.ui.reserve.PriceEvent;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies a MessageSource of PriceEvent from RelayModule.provideReserveInput. It is fed by the
 * BookingOptions that requestProvider yields on every get(), and nothing is cached.
 */
public final class ReserveListFactory implements e_2<MessageSource<PriceEvent>> {
  private final RelayModule module;

  private final a_2<BookingOptions> requestProvider;

  public ReserveListFactory(RelayModule module, a_2<BookingOptions> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  public static ReserveListFactory create(RelayModule module,
      a_2<BookingOptions> requestProvider) {
    return new ReserveListFactory(module, requestProvider);
  }

  public static MessageSource<PriceEvent> provide(RelayModule module, BookingOptions request) {
    return i_2.e(module.provideReserveInput(request));
  }

  @Override
  public MessageSource<PriceEvent> get() {
    return provide(module, requestProvider.get());
  }
}
