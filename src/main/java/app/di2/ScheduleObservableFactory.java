/*
 * Supplies a Consumer of MessageEvent from RelayModule, given a ConflatedMessageChannel that is
 * read through a provider. It is the third RelayModule factory here, beside
 * ItemListObservableFactory and ScheduleFlowFactory, and the only one of the three fed by a
 * channel instead of ItemListParams.
 */
package app.di2;

import app.chat.ConflatedMessageChannel;
import app.chat.Consumer;
import app.chat.MessageEvent;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ScheduleObservableFactory implements Factory<Consumer<MessageEvent>> {
  private final RelayModule module;

  private final Provider<ConflatedMessageChannel> stateProvider;

  public ScheduleObservableFactory(RelayModule module,
      Provider<ConflatedMessageChannel> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static ScheduleObservableFactory create(RelayModule module,
      Provider<ConflatedMessageChannel> stateProvider) {
    return new ScheduleObservableFactory(module, stateProvider);
  }

  /**
   * The module method called here is provideSortObservable, not a method named after this one. Its
   * result passes through Preconditions.checkNotNullFromProvides.
   */
  public static Consumer<MessageEvent> provideScheduleObservable(RelayModule instance,
      ConflatedMessageChannel state) {
    return Preconditions.checkNotNullFromProvides(instance.provideSortObservable(state));
  }

  /**
   * The channel provider is read on each call and the module is called anew, with nothing cached.
   */
  @Override
  public Consumer<MessageEvent> get() {
    return provideScheduleObservable(module, stateProvider.get());
  }
}
