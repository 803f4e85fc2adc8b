package app.di2;

import app.chat.ConflatedMessageChannel;
import app.chat.Consumer;
import app.chat.MessageEvent;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Produces a Consumer of MessageEvent from RelayModule, given a ConflatedMessageChannel.
 */
public final class ScheduleObservableFactory implements e_2<Consumer<MessageEvent>> {
  private final RelayModule module;

  private final a_2<ConflatedMessageChannel> stateProvider;

  public ScheduleObservableFactory(RelayModule module,
      a_2<ConflatedMessageChannel> stateProvider) {
    this.module = module;
    this.stateProvider = stateProvider;
  }

  public static ScheduleObservableFactory create(RelayModule module,
      a_2<ConflatedMessageChannel> stateProvider) {
    return new ScheduleObservableFactory(module, stateProvider);
  }

  /**
   * The module method called here is provideSortObservable, not a method named after this one. Its
   * result passes through i_2.e.
   */
  public static Consumer<MessageEvent> provideScheduleObservable(RelayModule instance,
      ConflatedMessageChannel state) {
    return i_2.e(instance.provideSortObservable(state));
  }

  @Override
  public Consumer<MessageEvent> get() {
    // Reads the channel source on every call and caches nothing here.
    return provideScheduleObservable(module, stateProvider.get());
  }
}
