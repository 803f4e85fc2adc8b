package app.di2;

import app.chat.MessageSource;
import app.reserve.ReserveListModel.ReserveItem;
import app.reserve.ScheduleRepository;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies a MessageSource of ReserveItem built by RelayModule.provideTicketInput. The
 * ScheduleRepository is taken from its provider at each get().
 */
public final class PagingSourceFactory implements e_2<MessageSource<ReserveItem>> {
  private final RelayModule module;

  private final a_2<ScheduleRepository> listProvider;

  public PagingSourceFactory(RelayModule module, a_2<ScheduleRepository> listProvider) {
    this.module = module;
    this.listProvider = listProvider;
  }

  public static PagingSourceFactory create(RelayModule module,
      a_2<ScheduleRepository> listProvider) {
    return new PagingSourceFactory(module, listProvider);
  }

  /**
   * Static, so a caller already holding a ScheduleRepository needs no factory instance.
   */
  public static MessageSource<ReserveItem> provide(RelayModule module, ScheduleRepository list) {
    return i_2.e(module.provideTicketInput(list));
  }

  @Override
  public MessageSource<ReserveItem> get() {
    return provide(module, listProvider.get());
  }
}
