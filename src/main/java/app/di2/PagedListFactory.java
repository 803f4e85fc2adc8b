package app.di2;

import app.chat.CheckInOutcome;
import app.chat.CheckInViewModel;
import app.chat.MessageSource;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies a MessageSource of CheckInOutcome from RelayModule.provideSessionInput. It is fed by
 * the CheckInViewModel that requestProvider yields on each get(), and nothing is kept.
 */
public final class PagedListFactory implements e_2<MessageSource<CheckInOutcome>> {
  private final RelayModule module;

  private final a_2<CheckInViewModel> requestProvider;

  public PagedListFactory(RelayModule module, a_2<CheckInViewModel> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  public static PagedListFactory create(RelayModule module,
      a_2<CheckInViewModel> requestProvider) {
    return new PagedListFactory(module, requestProvider);
  }

  public static MessageSource<CheckInOutcome> provide(RelayModule module, CheckInViewModel request) {
    return i_2.e(module.provideSessionInput(request));
  }

  @Override
  public MessageSource<CheckInOutcome> get() {
    return provide(module, requestProvider.get());
  }
}
