/*
 * Builds the ReserveScreen through ReserveConfirmationModule2.provideReserveConfirmationPresenter,
 * feeding it seventeen dependencies. They span the API clients, the confirmation fragment, the
 * dispatcher and coroutine scope, account and tenant data, analytics, theme preferences and three
 * message sources. The constructor and create only keep the providers. get() resolves every one of
 * them again on each call, left to right in the module method's parameter order, then delegates to
 * the static provideReserveScreen. That static method can also be used with values already in
 * hand, and it turns a null from the module into a NullPointerException. Positions, not names,
 * decide which value fills which parameter, so the order must match across the constructor,
 * create, get and provideReserveScreen.
 */
package app.di2;

import analytics.EventAnalytics;
import app.api.CustomerApi;
import app.api.MarianaApi;
import app.chat.AlertPresenter;
import app.chat.CheckInOutcome;
import app.chat.KeyedItem;
import app.chat.MessageSource;
import app.messages.DispatcherProvider;
import app.messages.MixpanelApiWrapper;
import app.tenant.AccountRepository;
import app.tenant.TenantConfigPreferences;
import android.content.res.Resources;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.ReserveConfirmationFragment;
import com.caldano.gritty.ui.reserve.ReserveScreen;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import preferences.ThemePersistence;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.reserve.ReserveActionListener;
import app.pricing.PriceFormatter;

public final class ReserveScreenFactory implements Factory<ReserveScreen> {
  private final ReserveConfirmationModule2 module;

  /**
   * Despite its name, this supplies an API client rather than a Navigator; the Navigator comes
   * from routerProvider.
   */
  private final Provider<MarianaApi> navigatorProvider;

  /**
   * Supplies the CustomerApi, passed second under the name reserveList.
   */
  private final Provider<CustomerApi> reserveListProvider;

  /**
   * Supplies the ReserveConfirmationFragment itself, passed third as reserveState.
   */
  private final Provider<ReserveConfirmationFragment> reserveStateProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<CoroutineScope> scopeProvider;

  /**
   * Supplies the AccountRepository, passed as session.
   */
  private final Provider<AccountRepository> sessionProvider;

  /**
   * Supplies the EventAnalytics, passed as client.
   */
  private final Provider<EventAnalytics> clientProvider;

  /**
   * Supplies the ReserveActionListener, passed as reserveInfo; ReserveStateFactory2 produces this
   * type from a ReserveConfirmationFragment.
   */
  private final Provider<ReserveActionListener> reserveInfoProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies the AlertPresenter, passed as permission.
   */
  private final Provider<AlertPresenter> permissionProvider;

  private final Provider<Navigator> routerProvider;

  /**
   * Supplies the TenantConfigPreferences, passed as feature.
   */
  private final Provider<TenantConfigPreferences> featureProvider;

  /**
   * This is the first of three MessageSource providers, which differ only in element type:
   * KeyedItem here, CheckInOutcome in detailProvider and PriceFormatter.Entry.PriceItem in
   * modelProvider.
   */
  private final Provider<MessageSource<KeyedItem>> listProvider;

  private final Provider<MessageSource<CheckInOutcome>> detailProvider;

  private final Provider<MessageSource<PriceFormatter.Entry.PriceItem>> modelProvider;

  /**
   * Supplies the ThemePersistence, passed as event.
   */
  private final Provider<ThemePersistence> eventProvider;

  /**
   * Supplies the analytics wrapper, passed last as message.
   */
  private final Provider<MixpanelApiWrapper> messageProvider;

  public ReserveScreenFactory(ReserveConfirmationModule2 module,
      Provider<MarianaApi> navigatorProvider, Provider<CustomerApi> reserveListProvider,
      Provider<ReserveConfirmationFragment> reserveStateProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<CoroutineScope> scopeProvider,
      Provider<AccountRepository> sessionProvider, Provider<EventAnalytics> clientProvider,
      Provider<ReserveActionListener> reserveInfoProvider, Provider<Resources> resourcesProvider,
      Provider<AlertPresenter> permissionProvider, Provider<Navigator> routerProvider,
      Provider<TenantConfigPreferences> featureProvider,
      Provider<MessageSource<KeyedItem>> listProvider,
      Provider<MessageSource<CheckInOutcome>> detailProvider,
      Provider<MessageSource<PriceFormatter.Entry.PriceItem>> modelProvider,
      Provider<ThemePersistence> eventProvider,
      Provider<MixpanelApiWrapper> messageProvider) {
    this.module = module;
    this.navigatorProvider = navigatorProvider;
    this.reserveListProvider = reserveListProvider;
    this.reserveStateProvider = reserveStateProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.scopeProvider = scopeProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
    this.reserveInfoProvider = reserveInfoProvider;
    this.resourcesProvider = resourcesProvider;
    this.permissionProvider = permissionProvider;
    this.routerProvider = routerProvider;
    this.featureProvider = featureProvider;
    this.listProvider = listProvider;
    this.detailProvider = detailProvider;
    this.modelProvider = modelProvider;
    this.eventProvider = eventProvider;
    this.messageProvider = messageProvider;
  }

  @Override
  public ReserveScreen get() {
    // Each provider is called once per get(), in parameter order. A provider that throws stops the
    // rest from being resolved, and no screen is built.
    return provideReserveScreen(module, navigatorProvider.get(), reserveListProvider.get(), reserveStateProvider.get(), dispatcherProvider.get(), scopeProvider.get(), sessionProvider.get(), clientProvider.get(), reserveInfoProvider.get(), resourcesProvider.get(), permissionProvider.get(), routerProvider.get(), featureProvider.get(), listProvider.get(), detailProvider.get(), modelProvider.get(), eventProvider.get(), messageProvider.get());
  }

  public static ReserveScreenFactory create(ReserveConfirmationModule2 module,
      Provider<MarianaApi> navigatorProvider, Provider<CustomerApi> reserveListProvider,
      Provider<ReserveConfirmationFragment> reserveStateProvider,
      Provider<DispatcherProvider> dispatcherProvider, Provider<CoroutineScope> scopeProvider,
      Provider<AccountRepository> sessionProvider, Provider<EventAnalytics> clientProvider,
      Provider<ReserveActionListener> reserveInfoProvider, Provider<Resources> resourcesProvider,
      Provider<AlertPresenter> permissionProvider, Provider<Navigator> routerProvider,
      Provider<TenantConfigPreferences> featureProvider,
      Provider<MessageSource<KeyedItem>> listProvider,
      Provider<MessageSource<CheckInOutcome>> detailProvider,
      Provider<MessageSource<PriceFormatter.Entry.PriceItem>> modelProvider,
      Provider<ThemePersistence> eventProvider,
      Provider<MixpanelApiWrapper> messageProvider) {
    return new ReserveScreenFactory(module, navigatorProvider, reserveListProvider, reserveStateProvider, dispatcherProvider, scopeProvider, sessionProvider, clientProvider, reserveInfoProvider, resourcesProvider, permissionProvider, routerProvider, featureProvider, listProvider, detailProvider, modelProvider, eventProvider, messageProvider);
  }

  public static ReserveScreen provideReserveScreen(ReserveConfirmationModule2 instance,
      MarianaApi navigator, CustomerApi reserveList, ReserveConfirmationFragment reserveState,
      DispatcherProvider dispatcher, CoroutineScope scope, AccountRepository session,
      EventAnalytics client, ReserveActionListener reserveInfo, Resources resources,
      AlertPresenter permission, Navigator router, TenantConfigPreferences feature,
      MessageSource<KeyedItem> list, MessageSource<CheckInOutcome> detail,
      MessageSource<PriceFormatter.Entry.PriceItem> model, ThemePersistence event,
      MixpanelApiWrapper message) {
    // The module method takes its seventeen arguments in the same order as this method's
    // signature.
    return Preconditions.checkNotNullFromProvides(instance.provideReserveConfirmationPresenter(navigator, reserveList, reserveState, dispatcher, scope, session, client, reserveInfo, resources, permission, router, feature, list, detail, model, event, message));
  }
}
