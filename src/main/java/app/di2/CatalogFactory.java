/*
 * Provides a StateListener of PurchaseResult built by ScheduleModule.provideScheduleFragment from
 * a ProfileImageDialogFragment supplied through a Provider. The static provideCatalog holds the
 * call and the null check, and get() feeds it the provider's current value.
 */
package app.di2;

import app.account.PurchaseResult;
import app.chat.StateListener;
import app.dialogs.ProfileImageDialogFragment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CatalogFactory implements Factory<StateListener<PurchaseResult>> {
  private final ScheduleModule module;

  private final Provider<ProfileImageDialogFragment> inputProvider;

  public CatalogFactory(ScheduleModule module,
      Provider<ProfileImageDialogFragment> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  public static StateListener<PurchaseResult> provideCatalog(ScheduleModule instance,
      ProfileImageDialogFragment input) {
    // checkNotNullFromProvides turns a null module result into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideScheduleFragment(input));
  }

  public static CatalogFactory create(ScheduleModule module,
      Provider<ProfileImageDialogFragment> inputProvider) {
    return new CatalogFactory(module, inputProvider);
  }

  @Override
  public StateListener<PurchaseResult> get() {
    // The dialog fragment is resolved here at call time, so constructing this factory does not
    // itself resolve it.
    return provideCatalog(module, inputProvider.get());
  }
}
