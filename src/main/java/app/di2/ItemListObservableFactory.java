/*
 * Supplies a MessageSource of ItemListState from RelayModule, built from ItemListParams.
 * ScheduleFlowFactory takes the same module and the same parameter type but yields a Consumer of
 * ItemListState, so between them the two give a source and a consumer over one state type.
 */
package app.di2;

import app.buy.otherpayments.ItemListParams;
import app.buy.otherpayments.ItemListState;
import app.chat.MessageSource;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemListObservableFactory implements Factory<MessageSource<ItemListState>> {
  private final RelayModule module;

  private final Provider<ItemListParams> paramsProvider;

  public ItemListObservableFactory(RelayModule module,
      Provider<ItemListParams> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  public static ItemListObservableFactory create(RelayModule module,
      Provider<ItemListParams> paramsProvider) {
    return new ItemListObservableFactory(module, paramsProvider);
  }

  /**
   * The module method called here is provideMembershipInput, not a method named after this one.
   * Its result passes through Preconditions.checkNotNullFromProvides.
   */
  public static MessageSource<ItemListState> provideItemList(RelayModule instance,
      ItemListParams params) {
    return Preconditions.checkNotNullFromProvides(instance.provideMembershipInput(params));
  }

  /**
   * The params provider is read on each call and the module is called again. This class keeps no
   * source between calls.
   */
  @Override
  public MessageSource<ItemListState> get() {
    return provideItemList(module, paramsProvider.get());
  }
}
