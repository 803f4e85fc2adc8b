package app.di2;

import app.chat.MessageSource;
import app.dialogs.SelectionEvent;
import app.dialogs.SelectionPresenter;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies a MessageSource<SelectionEvent> built by provideFilterInput from a SelectionPresenter.
 */
public final class ProductListFactory implements e_2<MessageSource<SelectionEvent>> {
  private final RelayModule module;

  private final a_2<SelectionPresenter> provider;

  public ProductListFactory(RelayModule module, a_2<SelectionPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Queries the provider on every call; no instance is kept.
   */
  @Override
  public MessageSource<SelectionEvent> get() {
    return provideProductList(module, provider.get());
  }

  public static ProductListFactory create(RelayModule module,
      a_2<SelectionPresenter> provider) {
    return new ProductListFactory(module, provider);
  }

  public static MessageSource<SelectionEvent> provideProductList(RelayModule instance,
      SelectionPresenter provider) {
    return i_2.e(instance.provideFilterInput(provider));
  }
}
