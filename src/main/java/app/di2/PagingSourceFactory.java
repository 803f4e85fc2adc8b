/*
 * Supplies a MessageSource of ReserveItem built by RelayModule.provideTicketInput from the
 * ScheduleRepository that listProvider yields. This factory keeps no result, so each get() fetches
 * the repository and calls the module again.
 */
package app.di2;

import app.chat.MessageSource;
import app.reserve.ScheduleAction.ReserveItem;
import app.reserve.ScheduleRepository;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PagingSourceFactory implements Factory<MessageSource<ReserveItem>> {
  private final RelayModule module;

  private final Provider<ScheduleRepository> listProvider;

  public PagingSourceFactory(RelayModule module, Provider<ScheduleRepository> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  public static PagingSourceFactory create(RelayModule module,
      Provider<ScheduleRepository> listProvider) {
    return new PagingSourceFactory(module, listProvider);
  }

  /**
   * Static entry for callers that already hold the repository; a null from provideTicketInput
   * throws a NullPointerException.
   */
  public static MessageSource<ReserveItem> provide(RelayModule module, ScheduleRepository list) {
    return Preconditions.checkNotNullFromProvides(module.provideTicketInput(list));
  }

  @Override
  public MessageSource<ReserveItem> get() {
    return provide(module, listProvider.get());
  }
}
