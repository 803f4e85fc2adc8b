/*
 * Supplies UpcomingReservationsStateMachine instances from nine providers. The constructor and
 * create only keep the providers; get() calls each once, in declaration order, and passes the
 * results to newInstance, which calls the constructor. Each get() builds a new state machine,
 * while the inputs it receives are shared or fresh according to how the providers behave.
 */
package app.reserve;

import android.content.res.Resources;

import app.chat.CheckInOutcome;

import app.chat.KeyedItem;

import app.chat.MessageSource;

import app.chat.VisibilityState;

import app.messages.DispatcherProvider;

import app.messages.MixpanelApiWrapper;

import app.tenant.AccountRepository;

import javax.inject.Provider;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;

/**
 * Implements Dagger's Factory, so whichever component holds this object decides when get() is
 * called instead of an instance being built eagerly.
 */
public final class DetailsStateFactory implements Factory<UpcomingReservationsStateMachine> {
  private final Provider<DispatcherProvider> classRepositoryProvider;

  private final Provider<Resources> resourcesProvider;

  private final Provider<AccountRepository> sessionProvider;

  private final Provider<SettingsStore> helperProvider;

  private final Provider<CoroutineScope> scopeProvider;

  /**
   * The three MessageSource providers differ only in type argument (KeyedItem, CheckInOutcome,
   * VisibilityState); generics are checked at compile time, so passing one in another's slot will
   * not build.
   */
  private final Provider<MessageSource<KeyedItem>> reserveEventsProvider;

  private final Provider<MessageSource<CheckInOutcome>> classEventsProvider;

  private final Provider<MessageSource<VisibilityState>> errorEventsProvider;

  private final Provider<MixpanelApiWrapper> presenterProvider;

  public DetailsStateFactory(Provider<DispatcherProvider> classRepositoryProvider,
      Provider<Resources> resourcesProvider, Provider<AccountRepository> sessionProvider,
      Provider<SettingsStore> helperProvider, Provider<CoroutineScope> scopeProvider,
      Provider<MessageSource<KeyedItem>> reserveEventsProvider,
      Provider<MessageSource<CheckInOutcome>> classEventsProvider,
      Provider<MessageSource<VisibilityState>> errorEventsProvider,
      Provider<MixpanelApiWrapper> presenterProvider) {
    this.classRepositoryProvider = classRepositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.sessionProvider = sessionProvider;
    this.helperProvider = helperProvider;
    this.scopeProvider = scopeProvider;
    this.reserveEventsProvider = reserveEventsProvider;
    this.classEventsProvider = classEventsProvider;
    this.errorEventsProvider = errorEventsProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public UpcomingReservationsStateMachine get() {
    // Calls each of the nine providers once per get(), left to right in the constructor's order; a
    // provider that throws stops the build before any state machine is created.
    return newInstance(classRepositoryProvider.get(), resourcesProvider.get(), sessionProvider.get(), helperProvider.get(), scopeProvider.get(), reserveEventsProvider.get(), classEventsProvider.get(), errorEventsProvider.get(), presenterProvider.get());
  }

  /**
   * Static equivalent of the constructor, so callers can build the factory without using new.
   */
  public static DetailsStateFactory create(
      Provider<DispatcherProvider> classRepositoryProvider, Provider<Resources> resourcesProvider,
      Provider<AccountRepository> sessionProvider, Provider<SettingsStore> helperProvider,
      Provider<CoroutineScope> scopeProvider,
      Provider<MessageSource<KeyedItem>> reserveEventsProvider,
      Provider<MessageSource<CheckInOutcome>> classEventsProvider,
      Provider<MessageSource<VisibilityState>> errorEventsProvider,
      Provider<MixpanelApiWrapper> presenterProvider) {
    return new DetailsStateFactory(classRepositoryProvider, resourcesProvider, sessionProvider, helperProvider, scopeProvider, reserveEventsProvider, classEventsProvider, errorEventsProvider, presenterProvider);
  }

  /**
   * Builds the state machine directly from resolved values for callers that already hold them; the
   * argument order follows the UpcomingReservationsStateMachine constructor.
   */
  public static UpcomingReservationsStateMachine newInstance(DispatcherProvider classRepository,
      Resources resources, AccountRepository session, SettingsStore helper, CoroutineScope scope,
      MessageSource<KeyedItem> reserveEvents, MessageSource<CheckInOutcome> classEvents,
      MessageSource<VisibilityState> errorEvents, MixpanelApiWrapper presenter) {
    return new UpcomingReservationsStateMachine(classRepository, resources, session, helper, scope, reserveEvents, classEvents, errorEvents, presenter);
  }
}
