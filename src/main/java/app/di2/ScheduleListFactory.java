package app.di2;

import app.buy.otherpayments.DialogEvent;
import app.buy.otherpayments.DialogHelper;
import app.chat.MessageSource;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies a MessageSource of DialogEvent from RelayModule.provideProfileInput. The DialogHelper
 * is pulled from requestProvider on each get(), so each call reaches the module.
 */
public final class ScheduleListFactory implements e_2<MessageSource<DialogEvent>> {
  private final RelayModule module;

  private final a_2<DialogHelper> requestProvider;

  public ScheduleListFactory(RelayModule module, a_2<DialogHelper> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  public static ScheduleListFactory create(RelayModule module,
      a_2<DialogHelper> requestProvider) {
    return new ScheduleListFactory(module, requestProvider);
  }

  public static MessageSource<DialogEvent> provide(RelayModule module, DialogHelper request) {
    return i_2.e(module.provideProfileInput(request));
  }

  @Override
  public MessageSource<DialogEvent> get() {
    return provide(module, requestProvider.get());
  }
}
