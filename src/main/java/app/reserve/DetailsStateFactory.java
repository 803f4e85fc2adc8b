package app.reserve;

import android.content.res.Resources;

import app.chat.CheckInOutcome;

import app.chat.KeyedItem;

import app.chat.MessageSource;

import app.chat.VisibilityState;

import app.messages.DispatcherProvider;

import app.messages.MixpanelApiWrapper;

import app.tenant.AccountRepository;

import gh.a_2;

import kotlinx.coroutines.p0_2;

import xg.e_2;

/**
 * Supplies UpcomingReservationsStateMachine. Three of its nine inputs are MessageSource values,
 * told apart only by their type argument: KeyedItem, CheckInOutcome and VisibilityState.
 */
public final class DetailsStateFactory implements e_2<UpcomingReservationsStateMachine> {
  private final a_2<DispatcherProvider> classRepositoryProvider;

  private final a_2<Resources> resourcesProvider;

  private final a_2<AccountRepository> sessionProvider;

  private final a_2<SettingsStore> helperProvider;

  private final a_2<p0_2> scopeProvider;

  private final a_2<MessageSource<KeyedItem>> reserveEventsProvider;

  private final a_2<MessageSource<CheckInOutcome>> classEventsProvider;

  private final a_2<MessageSource<VisibilityState>> errorEventsProvider;

  private final a_2<MixpanelApiWrapper> presenterProvider;

  public DetailsStateFactory(a_2<DispatcherProvider> classRepositoryProvider,
      a_2<Resources> resourcesProvider, a_2<AccountRepository> sessionProvider,
      a_2<SettingsStore> helperProvider, a_2<p0_2> scopeProvider,
      a_2<MessageSource<KeyedItem>> reserveEventsProvider,
      a_2<MessageSource<CheckInOutcome>> classEventsProvider,
      a_2<MessageSource<VisibilityState>> errorEventsProvider,
      a_2<MixpanelApiWrapper> presenterProvider) {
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
    // Providers are resolved in parameter order on every call, so each get() returns a new state
    // machine. If the constructor changes, this argument list has to change with it.
    return newInstance(classRepositoryProvider.get(), resourcesProvider.get(), sessionProvider.get(), helperProvider.get(), scopeProvider.get(), reserveEventsProvider.get(), classEventsProvider.get(), errorEventsProvider.get(), presenterProvider.get());
  }

  /**
   * Does the same as the constructor, so callers need not use new.
   */
  public static DetailsStateFactory create(
      a_2<DispatcherProvider> classRepositoryProvider, a_2<Resources> resourcesProvider,
      a_2<AccountRepository> sessionProvider, a_2<SettingsStore> helperProvider,
      a_2<p0_2> scopeProvider,
      a_2<MessageSource<KeyedItem>> reserveEventsProvider,
      a_2<MessageSource<CheckInOutcome>> classEventsProvider,
      a_2<MessageSource<VisibilityState>> errorEventsProvider,
      a_2<MixpanelApiWrapper> presenterProvider) {
    return new DetailsStateFactory(classRepositoryProvider, resourcesProvider, sessionProvider, helperProvider, scopeProvider, reserveEventsProvider, classEventsProvider, errorEventsProvider, presenterProvider);
  }

  /**
   * Skips the providers. Here classRepository is the DispatcherProvider and helper is the
   * SettingsStore.
   */
  public static UpcomingReservationsStateMachine newInstance(DispatcherProvider classRepository,
      Resources resources, AccountRepository session, SettingsStore helper, p0_2 scope,
      MessageSource<KeyedItem> reserveEvents, MessageSource<CheckInOutcome> classEvents,
      MessageSource<VisibilityState> errorEvents, MixpanelApiWrapper presenter) {
    return new UpcomingReservationsStateMachine(classRepository, resources, session, helper, scope, reserveEvents, classEvents, errorEvents, presenter);
  }
}
