/*
 * Supplies a MessageSource of SelectionEvent from RelayModule.provideFilterInput, given the
 * SelectionPresenter. get resolves the presenter from its provider on each call and passes it
 * through the static provideProductList.
 */
package app.di2;

import app.chat.MessageSource;
import app.dialogs.SelectionEvent;
import app.dialogs.SelectionPresenter;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductListFactory implements Factory<MessageSource<SelectionEvent>> {
  private final RelayModule module;

  private final Provider<SelectionPresenter> provider;

  public ProductListFactory(RelayModule module, Provider<SelectionPresenter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public MessageSource<SelectionEvent> get() {
    return provideProductList(module, provider.get());
  }

  public static ProductListFactory create(RelayModule module,
      Provider<SelectionPresenter> provider) {
    return new ProductListFactory(module, provider);
  }

  public static MessageSource<SelectionEvent> provideProductList(RelayModule instance,
      SelectionPresenter provider) {
    // Throws when the module returns null, so a null source is not injected.
    return Preconditions.checkNotNullFromProvides(instance.provideFilterInput(provider));
  }
}
