package app.di2;

import app.buy.otherpayments.ItemListParams;
import app.buy.otherpayments.ItemListState;
import app.chat.MessageSource;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces a MessageSource of ItemListState from RelayModule, given ItemListParams.
 */
public final class ItemListObservableFactory implements e_2<MessageSource<ItemListState>> {
  private final RelayModule module;

  private final a_2<ItemListParams> paramsProvider;

  public ItemListObservableFactory(RelayModule module,
      a_2<ItemListParams> paramsProvider) {
    this.module = module;
    this.paramsProvider = paramsProvider;
  }

  public static ItemListObservableFactory create(RelayModule module,
      a_2<ItemListParams> paramsProvider) {
    return new ItemListObservableFactory(module, paramsProvider);
  }

  /**
   * The module method called here is provideMembershipInput, not a method named after this one.
   * Its result passes through i_2.e.
   */
  public static MessageSource<ItemListState> provideItemList(RelayModule instance,
      ItemListParams params) {
    return i_2.e(instance.provideMembershipInput(params));
  }

  @Override
  public MessageSource<ItemListState> get() {
    // Reads the params source on every call and caches nothing here.
    return provideItemList(module, paramsProvider.get());
  }
}
