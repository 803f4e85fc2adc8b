/*
 * Supplies a Consumer of ItemListState from RelayModule, built from ItemListParams that are read
 * at get time. ItemListObservableFactory uses the same module type and input type to give a
 * MessageSource of ItemListState.
 */
package app.di2;

import app.buy.otherpayments.ItemListParams;
import app.buy.otherpayments.ItemListState;
import app.chat.Consumer;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleFlowFactory implements Factory<Consumer<ItemListState>> {
  private final RelayModule module;

  private final Provider<ItemListParams> paramsProvider;

  public ScheduleFlowFactory(RelayModule module, Provider<ItemListParams> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  public static ScheduleFlowFactory create(RelayModule module,
      Provider<ItemListParams> paramsProvider) {
    return new ScheduleFlowFactory(module, paramsProvider);
  }

  /**
   * The module method called here is provideMembershipObservable. Its result passes through Preconditions.checkNotNullFromProvides.
   */
  public static Consumer<ItemListState> provideScheduleFlow(RelayModule instance,
      ItemListParams params) {
    return Preconditions.checkNotNullFromProvides(instance.provideMembershipObservable(params));
  }

  /**
   * Reads the params provider and then calls the module. Each call may yield a new Consumer, and a
   * null one throws NullPointerException.
   */
  @Override
  public Consumer<ItemListState> get() {
    return provideScheduleFlow(module, paramsProvider.get());
  }
}
