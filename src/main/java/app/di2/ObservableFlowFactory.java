package app.di2;

import app.chat.Consumer;
import app.reserve.ReserveListModel.ReserveItem;
import app.reserve.ScheduleRepository;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies a Consumer of ReserveItem from RelayModule.provideTicketObservable. The
 * ScheduleRepository comes from requestProvider on each get(), so the module runs every time.
 */
public final class ObservableFlowFactory implements e_2<Consumer<ReserveItem>> {
  private final RelayModule module;

  private final a_2<ScheduleRepository> requestProvider;

  public ObservableFlowFactory(RelayModule module, a_2<ScheduleRepository> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  public static ObservableFlowFactory create(RelayModule module,
      a_2<ScheduleRepository> requestProvider) {
    return new ObservableFlowFactory(module, requestProvider);
  }

  public static Consumer<ReserveItem> provide(RelayModule module, ScheduleRepository request) {
    return i_2.e(module.provideTicketObservable(request));
  }

  @Override
  public Consumer<ReserveItem> get() {
    return provide(module, requestProvider.get());
  }
}
