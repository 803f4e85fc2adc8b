/*
 * Supplies a MessageSource of DialogEvent from RelayModule.provideProfileInput, fed the
 * DialogHelper that requestProvider yields. get() resolves the helper each time and holds no
 * result.
 */
package app.di2;

import app.buy.otherpayments.DialogEvent;
import app.buy.otherpayments.DialogHelper;
import app.chat.MessageSource;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleListFactory implements Factory<MessageSource<DialogEvent>> {
  private final RelayModule module;

  private final Provider<DialogHelper> requestProvider;

  public ScheduleListFactory(RelayModule module, Provider<DialogHelper> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  public static ScheduleListFactory create(RelayModule module,
      Provider<DialogHelper> requestProvider) {
    return new ScheduleListFactory(module, requestProvider);
  }

  public static MessageSource<DialogEvent> provide(RelayModule module, DialogHelper request) {
    // Static, so a caller already holding the helper can skip the factory; a null from
    // provideProfileInput throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideProfileInput(request));
  }

  @Override
  public MessageSource<DialogEvent> get() {
    return provide(module, requestProvider.get());
  }
}
