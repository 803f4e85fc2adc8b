/*
 * Supplies a MessageSource of CheckInOutcome by passing the CheckInViewModel from requestProvider
 * to RelayModule.provideSessionInput. get() resolves that input on every call and returns whatever
 * the module builds; nothing is cached in this factory.
 */
package app.di2;

import app.chat.CheckInOutcome;
import app.chat.CheckInViewModel;
import app.chat.MessageSource;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PagedListFactory implements Factory<MessageSource<CheckInOutcome>> {
  private final RelayModule module;

  private final Provider<CheckInViewModel> requestProvider;

  public PagedListFactory(RelayModule module, Provider<CheckInViewModel> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  public static PagedListFactory create(RelayModule module,
      Provider<CheckInViewModel> requestProvider) {
    return new PagedListFactory(module, requestProvider);
  }

  public static MessageSource<CheckInOutcome> provide(RelayModule module, CheckInViewModel request) {
    // Throws a NullPointerException if provideSessionInput returns null.
    return Preconditions.checkNotNullFromProvides(module.provideSessionInput(request));
  }

  @Override
  public MessageSource<CheckInOutcome> get() {
    return provide(module, requestProvider.get());
  }
}
