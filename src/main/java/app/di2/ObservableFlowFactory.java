/*
 * Supplies a Consumer of ReserveItem made by RelayModule.provideTicketObservable from the
 * ScheduleRepository that requestProvider yields. Each get() resolves the repository and calls the
 * module again, keeping nothing between calls.
 */
package app.di2;

import app.chat.Consumer;
import app.reserve.ScheduleAction.ReserveItem;
import app.reserve.ScheduleRepository;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ObservableFlowFactory implements Factory<Consumer<ReserveItem>> {
  private final RelayModule module;

  private final Provider<ScheduleRepository> requestProvider;

  public ObservableFlowFactory(RelayModule module, Provider<ScheduleRepository> requestProvider) {
    this.module = module;
    this.requestProvider = requestProvider;
  }

  public static ObservableFlowFactory create(RelayModule module,
      Provider<ScheduleRepository> requestProvider) {
    return new ObservableFlowFactory(module, requestProvider);
  }

  public static Consumer<ReserveItem> provide(RelayModule module, ScheduleRepository request) {
    // A null from provideTicketObservable ends here with a NullPointerException, so injected
    // consumers are never null.
    return Preconditions.checkNotNullFromProvides(module.provideTicketObservable(request));
  }

  @Override
  public Consumer<ReserveItem> get() {
    return provide(module, requestProvider.get());
  }
}
