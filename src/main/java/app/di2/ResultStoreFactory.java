/*
 * Supplies a Consumer of LoadNextPageEvent from RelayModule.provideSearchObservable, given the
 * ScheduleFilterViewModel. get resolves the view model provider on each call and delegates to the
 * static provideStore.
 */
package app.di2;

import app.chat.Consumer;
import app.reserve.ScheduleFilterViewModel;
import app.reserve.LoadNextPageEvent;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ResultStoreFactory implements Factory<Consumer<LoadNextPageEvent>> {
  private final RelayModule module;

  private final Provider<ScheduleFilterViewModel> provider;

  public ResultStoreFactory(RelayModule module,
      Provider<ScheduleFilterViewModel> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Consumer<LoadNextPageEvent> get() {
    return provideStore(module, provider.get());
  }

  public static ResultStoreFactory create(RelayModule module,
      Provider<ScheduleFilterViewModel> provider) {
    return new ResultStoreFactory(module, provider);
  }

  public static Consumer<LoadNextPageEvent> provideStore(RelayModule instance,
      ScheduleFilterViewModel provider) {
    // The module maps the view model to the consumer; a null result is rejected with an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideSearchObservable(provider));
  }
}
