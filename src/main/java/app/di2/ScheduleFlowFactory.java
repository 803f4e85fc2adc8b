package app.di2;

import app.buy.otherpayments.ItemListParams;
import app.buy.otherpayments.ItemListState;
import app.chat.Consumer;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces a Consumer of ItemListState from RelayModule, given ItemListParams.
 */
public final class ScheduleFlowFactory implements e_2<Consumer<ItemListState>> {
  private final RelayModule module;

  private final a_2<ItemListParams> paramsProvider;

  public ScheduleFlowFactory(RelayModule module, a_2<ItemListParams> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  public static ScheduleFlowFactory create(RelayModule module,
      a_2<ItemListParams> paramsProvider) {
    return new ScheduleFlowFactory(module, paramsProvider);
  }

  /**
   * The module method called here is provideMembershipObservable. Its result passes through i_2.e.
   */
  public static Consumer<ItemListState> provideScheduleFlow(RelayModule instance,
      ItemListParams params) {
    return i_2.e(instance.provideMembershipObservable(params));
  }

  @Override
  public Consumer<ItemListState> get() {
    // Reads the params source on every call and caches nothing here.
    return provideScheduleFlow(module, paramsProvider.get());
  }
}
