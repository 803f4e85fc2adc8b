/*
 * Sets the fields of the account, purchase, credit and profile screens, their dialogs and two
 * activities by hand. register gives the component one factory per screen class. The injector that
 * each factory returns calls the matching private inject method with the component and the screen
 * instance. Each inject method takes app-wide objects from the component's providers, per-activity
 * objects (navigator, component factory, relays) from the ActivityGraph that graphOf finds for the
 * screen, and a coroutine scope from scopeOf. Senders and receivers of a shared relay both get it
 * through the three package-level relay methods, which is how a dialog's message or reload request
 * reaches the screen under it.
 */
package app.di2;

import static app.di2.ActivityGraph.graphOf;
import static app.di2.ActivityGraph.lifecycleOf;
import static app.di2.ActivityGraph.scopeOf;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import analytics.ScreenViewEvent;
import app.account.AboutFragment;
import app.account.AccountActionHandler;
import app.account.AccountFragment;
import app.account.AccountPaymentMethodsFragment;
import app.account.AccountPaymentMethodsPresenter;
import app.account.AccountPurchasesFragment;
import app.account.AllPurchasesFragment;
import app.account.ChangePasswordFragment;
import app.account.ChangePasswordStateMachine;
import app.account.CommunicationSettingsFragment;
import app.account.CommunicationSettingsStateMachine;
import app.account.CreditsFragment;
import app.account.CreditsPresenter;
import app.account.DeleteAccountFragment;
import app.account.DeleteAccountStateMachine;
import app.account.MembershipDetailFragment;
import app.account.PersonalInformationFragment;
import app.account.ProfileImageStateMachine;
import app.account.PurchasesUtil;
import app.buy.otherpayments.DialogHelper;
import app.chat.ConflatedMessageChannel;
import app.chat.LoadStateStore;
import app.credits.CreditsDisplayUtil;
import app.dialogs.CountryDialogFragment;
import app.dialogs.ProfileImageDialogFragment;
import app.onboarding.CreateAccountStateMachine;
import app.reserve.PresenterHolder;
import app.reserve.ReserveFragment;
import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.ui.navigation.FifthTabActivity;
import com.caldano.gritty.ui.onboarding.CreateAccountActivity;
import dagger.android.AndroidInjector;
import fifthtab.MultipleFifthTabFragment;
import kotlinx.coroutines.CoroutineScope;
import reporting.ErrorReporter;

/**
 * The injectors of the account screens, as the activity and fragment subcomponents that Dagger would
 * generate: each binds a screen class to an AndroidInjector.Factory that sets the screen's fields.
 *
 * <p>The relays that the account screens, their dialogs and their list rows share are kept once per
 * activity in its ActivityGraph, keyed by their class: DialogHelper (taps on saved cards, which the
 * card rows send), ConflatedMessageChannel (messages of the dialogs to the screen below them) and
 * LoadStateStore (reload requests, as the profile photo dialog sends after an upload).
 */
final class AccountInjection {
  /**
   * Holds only static members; no instance is ever created.
   */
  private AccountInjection() {
  }

  /**
   * Registers a factory for each of the seventeen screen classes below; a screen class with no
   * bind here gets none of the fields set in this file, because the inject methods are private and
   * called only from these factories.
   */
  static void register(DaggerAppComponent component) {
    // Every factory ignores its own argument f and returns a fresh injector lambda; the casts pick
    // the functional interface each lambda implements, so a new screen needs one bind line and one
    // private inject method.
    component.bind(AccountFragment.class,
        (SearchSubcomponent.Builder) f -> (SearchSubcomponent) fragment -> injectAccount(component, fragment));
    component.bind(AccountPurchasesFragment.class,
        (OrderSubcomponentBuilder.Builder) f -> (OrderSubcomponentBuilder) fragment -> injectPurchases(component, fragment));
    component.bind(AllPurchasesFragment.class,
        (AllPurchasesBindingModule.Factory) f -> (AllPurchasesBindingModule) fragment -> injectAllPurchases(component, fragment));
    component.bind(CreditsFragment.class,
        (CalendarSubcomponentBuilder.Builder) f -> (CalendarSubcomponentBuilder) fragment -> injectCredits(component, fragment));
    component.bind(MembershipDetailFragment.class,
        f -> (AndroidInjector<MembershipDetailFragment>) fragment -> injectMembershipDetail(component, fragment));
    component.bind(AccountPaymentMethodsFragment.class,
        f -> (AndroidInjector<AccountPaymentMethodsFragment>) fragment -> injectPaymentMethods(component, fragment));
    component.bind(PersonalInformationFragment.class,
        f -> (AndroidInjector<PersonalInformationFragment>) fragment -> injectPersonalInformation(component, fragment));
    component.bind(ChangePasswordFragment.class,
        (SearchSubcomponent2.Factory) f -> (SearchSubcomponent2) fragment -> injectChangePassword(component, fragment));
    component.bind(DeleteAccountFragment.class,
        f -> (AndroidInjector<DeleteAccountFragment>) fragment -> injectDeleteAccount(component, fragment));
    component.bind(CommunicationSettingsFragment.class,
        (ScreenSubcomponent.Builder) f -> (ScreenSubcomponent) fragment -> injectCommunicationSettings(component, fragment));
    component.bind(AboutFragment.class,
        f -> (AndroidInjector<AboutFragment>) fragment -> injectAbout(component, fragment));
    component.bind(ReserveFragment.class,
        (ScreenSubcomponentA.Factory) f -> (ScreenSubcomponentA) fragment -> injectHistory(component, fragment));
    component.bind(ProfileImageDialogFragment.class,
        (ScreenSubcomponentBuilder.Builder) f -> (ScreenSubcomponentBuilder) dialog -> injectProfileImage(component, dialog));
    component.bind(CountryDialogFragment.class,
        (FragmentSubcomponent.Builder) f -> (FragmentSubcomponent) dialog -> injectCountryDialog(component, dialog));
    component.bind(MultipleFifthTabFragment.class,
        f -> (AndroidInjector<MultipleFifthTabFragment>) sheet -> injectMultipleFifthTab(component, sheet));
    component.bind(CreateAccountActivity.class,
        (CreateAccountSubcomponent.Factory) f -> (CreateAccountSubcomponent) activity -> injectCreateAccount(component, activity));
    component.bind(FifthTabActivity.class,
        f -> (AndroidInjector<FifthTabActivity>) activity -> injectFifthTab(component, activity));
  }

  /** Taps on the saved cards' rows; the card rows of the list send them. */
  static DialogHelper cardSelectEvents(ActivityGraph graph) {
    // The supplier is handed to graph.scoped under DialogHelper.class; DialogHelper takes
    // lifecycle before scope while ConflatedMessageChannel takes scope first, so check the
    // argument order when copying a supplier between these methods.
    return graph.scoped(DialogHelper.class, () -> new DialogHelper(graph.lifecycle(), graph.scope()));
  }

  /** Messages of the account dialogs to the screen below them. */
  static ConflatedMessageChannel messageEvents(ActivityGraph graph) {
    // Same pattern with ConflatedMessageChannel.class as key; the personal information screen
    // reads from this instance and the profile photo dialog sends into it, each through a
    // different relays() adapter.
    return graph.scoped(ConflatedMessageChannel.class,
        () -> new ConflatedMessageChannel(graph.scope(), graph.lifecycle()));
  }

  /** Reload requests (the profile photo dialog asks for one after an upload). */
  static LoadStateStore refreshEvents(ActivityGraph graph) {
    // Returned without an adapter to both the personal information screen and the profile photo
    // dialog, so within one activity both hold the object kept for LoadStateStore.class.
    return graph.scoped(LoadStateStore.class, () -> new LoadStateStore(graph.lifecycle(), graph.scope()));
  }

  /**
   * Builds a new logger on every call, pairing event with the app-wide analytics provider and the
   * fragment's own lifecycle from lifecycleOf rather than the activity's.
   */
  private static ViewEventLogger viewEventLogger(DaggerAppComponent c, Fragment fragment, ScreenViewEvent event) {
    return new ViewEventLogger(event, c.eventAnalyticsProvider.get(), lifecycleOf(fragment));
  }

  private static void injectAccount(DaggerAppComponent c, AccountFragment fragment) {
    // AccountActionHandler gets only the activity's navigator.
    fragment.accountStateMachine = new AccountActionHandler(graphOf(c, fragment).navigator());
  }

  private static void injectPurchases(DaggerAppComponent c, AccountPurchasesFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    // One module instance feeds both nested provide calls and the screen-view event further down,
    // so all three come from the same object.
    NavigationModule module = new NavigationModule();
    fragment.stateMachine = NavigationStateFactory.provideNavigationState(
        module,
        CheckoutStateFactory.provideCheckoutState(module, fragment),
        scopeOf(fragment),
        c.accountRepositoryProvider.get(),
        c.dispatcherProvider.get(),
        c.resourcesProvider.get(),
        graph.navigator(),
        null,
        new PurchasesUtil(c.resourcesProvider.get()),
        c.eventAnalyticsProvider.get());
    fragment.componentFactory = graph.componentFactory();
    fragment.eventLogger = viewEventLogger(c, fragment, PrimaryNavigatorFactory.providePrimaryNavigator(module));
  }

  private static void injectAllPurchases(DaggerAppComponent c, AllPurchasesFragment fragment) {
    // No navigator and no eventLogger are set here; the state machine gets a repository built from
    // this module and the fragment.
    PurchasesFragmentModule module = new PurchasesFragmentModule();
    fragment.componentFactory = graphOf(c, fragment).componentFactory();
    fragment.stateMachine = CheckoutUseCaseFactory.provide(
        module,
        RepositoryProviderFactory.provide(module, fragment),
        scopeOf(fragment),
        c.accountRepositoryProvider.get(),
        c.dispatcherProvider.get(),
        c.resourcesProvider.get(),
        new PurchasesUtil(c.resourcesProvider.get()));
  }

  private static void injectCredits(DaggerAppComponent c, CreditsFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    CreditsModule module = new CreditsModule();
    // The passes rows carry their own actions, so the presenter is built without a row-tap relay.
    fragment.presenter = new CreditsPresenter(
        RepositoryFactory.provideRepository(module, fragment),
        c.accountRepositoryProvider.get(),
        scopeOf(fragment),
        c.dispatcherProvider.get(),
        c.resourcesProvider.get(),
        new CreditsDisplayUtil(c.resourcesProvider.get()),
        graph.navigator(),
        null);
    fragment.componentFactory = graph.componentFactory();
    // The screen-view event comes from the same CreditsModule instance that built the repository
    // above.
    fragment.eventLogger = viewEventLogger(c, fragment, ClientFactory.provideClient(module));
  }

  private static void injectMembershipDetail(DaggerAppComponent c, MembershipDetailFragment fragment) {
    fragment.componentFactory = graphOf(c, fragment).componentFactory();
    fragment.featureFlags = c.featureFlagsProvider.get();
    fragment.eventLogger = viewEventLogger(c, fragment, ScreenViewEvent.ACCOUNT_MEMBERSHIP_DETAIL_VIEWED);
  }

  private static void injectPaymentMethods(DaggerAppComponent c, AccountPaymentMethodsFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    AccountPaymentMethodsModule module = new AccountPaymentMethodsModule();
    // The presenter receives the per-activity DialogHelper, wrapped by provideProfileInput, so it
    // sees the same instance the activity's card rows use.
    fragment.presenter = new AccountPaymentMethodsPresenter(
        module.provideView(fragment),
        c.accountRepositoryProvider.get(),
        graph.relays().provideProfileInput(cardSelectEvents(graph)),
        scopeOf(fragment),
        c.dispatcherProvider.get(),
        c.resourcesProvider.get(),
        c.eventAnalyticsProvider.get());
    fragment.componentFactory = graph.componentFactory();
    fragment.eventLogger = viewEventLogger(c, fragment, module.providePaymentMethodsViewedEvent());
  }

  private static void injectPersonalInformation(DaggerAppComponent c, PersonalInformationFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    LoginModule module = new LoginModule();
    fragment.presenter = ClientPresenterFactory.provideClientPresenter(
        module,
        ScopedViewModelFactory.provideViewModel(module, fragment),
        c.accountRepositoryProvider.get(),
        c.dispatcherProvider.get(),
        c.resourcesProvider.get(),
        c.eventAnalyticsProvider.get(),
        new ErrorReporter(c.resourcesProvider.get()),
        c.featureFlagsProvider.get(),
        scopeOf(fragment));
    fragment.navigator = graph.navigator();
    fragment.picassoWrapper = c.picassoWrapperProvider.get();
    fragment.tenantConfigPreferences = c.tenantConfigPreferencesProvider.get();
    fragment.eventAnalytics = c.eventAnalyticsProvider.get();
    // Receiving side of the dialog messages: the per-activity relay is wrapped by provideSortInput
    // here, while injectProfileImage wraps the same relay with provideSortObservable for sending.
    fragment.messageEvents = graph.relays().provideSortInput(messageEvents(graph));
    // A reload only arrives if this screen and the profile photo dialog both get their
    // LoadStateStore from refreshEvents with the same activity's graph.
    fragment.refreshEvents = refreshEvents(graph);
    fragment.eventLogger = viewEventLogger(c, fragment, ScreenViewEvent.PERSONAL_INFO_VIEWED);
  }

  private static void injectChangePassword(DaggerAppComponent c, ChangePasswordFragment fragment) {
    ChangePasswordModule module = new ChangePasswordModule();
    fragment.stateMachine = new ChangePasswordStateMachine(
        scopeOf(fragment),
        c.dispatcherProvider.get(),
        ViewStateFactory.provide(module, fragment),
        c.accountRepositoryProvider.get(),
        c.resourcesProvider.get(),
        c.eventAnalyticsProvider.get());
    fragment.navigator = graphOf(c, fragment).navigator();
  }

  private static void injectDeleteAccount(DaggerAppComponent c, DeleteAccountFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    // viewModelFactory receives the preference helper and dispatchers the activity's component
    // factory; check these field types before changing either provider.
    fragment.viewModelFactory = c.preferenceHelperProvider.get();
    fragment.dispatchers = graph.componentFactory();
    fragment.sharedPrefsRepository = c.tenantConfigPreferencesProvider.get();
    // The fragment itself is passed as the third constructor argument, so the state machine keeps
    // a reference to the screen.
    fragment.stateMachine = new DeleteAccountStateMachine(
        scopeOf(fragment),
        c.dispatcherProvider.get(),
        fragment,
        c.accountRepositoryProvider.get(),
        c.resourcesProvider.get(),
        c.eventAnalyticsProvider.get());
    fragment.navigator = graph.navigator();
  }

  private static void injectCommunicationSettings(DaggerAppComponent c, CommunicationSettingsFragment fragment) {
    // Only the state machine is set; its fourth argument is built from a fresh
    // CommunicationSettingsModule and the fragment, and it gets no resources or analytics.
    fragment.stateMachine = new CommunicationSettingsStateMachine(
        c.accountRepositoryProvider.get(),
        c.tenantRepositoryProvider.get(),
        c.dispatcherProvider.get(),
        ReserveStateFactory.provide(new CommunicationSettingsModule(), fragment),
        scopeOf(fragment));
  }

  private static void injectAbout(DaggerAppComponent c, AboutFragment fragment) {
    fragment.tenantConfigPreferences = c.tenantConfigPreferencesProvider.get();
    fragment.navigator = graphOf(c, fragment).navigator();
    fragment.eventLogger = viewEventLogger(c, fragment, ServiceFactory.provide(new AboutModule()));
  }

  private static void injectHistory(DaggerAppComponent c, ReserveFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    PresenterHolder presenterHolder = app.reserve.ConfigFactory.newInstance(
        c.dispatcherProvider.get(),
        c.accountRepositoryProvider.get(),
        CoordinatorFactory.provideCoordinator(new ClassHistoryModule(), fragment),
        scopeOf(fragment));
    // This screen's fields are set through static app.reserve.FragmentInjector methods, one call
    // per field, instead of direct assignment.
    app.reserve.FragmentInjector.injectPresenterHolder(fragment, presenterHolder);
    app.reserve.FragmentInjector.injectComponentFactory(fragment, graph.componentFactory());
    app.reserve.FragmentInjector.injectAnalytics(fragment, c.eventAnalyticsProvider.get());
    app.reserve.FragmentInjector.injectNavigator(fragment, graph.navigator());
  }

  private static void injectProfileImage(DaggerAppComponent c, ProfileImageDialogFragment dialog) {
    ActivityGraph graph = graphOf(c, dialog);
    // The content resolver comes from the app-wide context provider, not from the dialog's own
    // context.
    dialog.stateMachine = new ProfileImageStateMachine(
        CatalogFactory.provideCatalog(new ScheduleModule(), dialog),
        c.accountRepositoryProvider.get(),
        c.contextProvider.get().getContentResolver(),
        c.dispatcherProvider.get(),
        scopeOf(dialog));
    // Sending side of the dialog messages, over the same per-activity relay
    // injectPersonalInformation reads from.
    dialog.messageEventSender = graph.relays().provideSortObservable(messageEvents(graph));
    dialog.refreshEventRelay = refreshEvents(graph);
  }

  private static void injectCountryDialog(DaggerAppComponent c, CountryDialogFragment dialog) {
    dialog.componentFactory = graphOf(c, dialog).componentFactory();
    // The dialog is passed as the Fragment for its logger, so the logger follows the dialog's
    // lifecycle.
    dialog.eventLogger = viewEventLogger(c, dialog, ScreenViewEvent.ACCOUNT_COUNTRY_VIEWED);
  }

  private static void injectMultipleFifthTab(DaggerAppComponent c, MultipleFifthTabFragment sheet) {
    // Needs no ActivityGraph lookup: both fields come from app-wide providers.
    sheet.tenantConfigPreferences = c.tenantConfigPreferencesProvider.get();
    sheet.eventAnalytics = c.eventAnalyticsProvider.get();
  }

  private static void injectCreateAccount(DaggerAppComponent c, CreateAccountActivity activity) {
    // The shared base-activity injection runs first, so if it also sets tenantConfigPreferences or
    // eventAnalytics, the values assigned below win.
    NavigationInjection.injectBaseInjectActivity(c, activity);
    // Unlike the fragment screens, the scope comes from c.activityGraph(activity), the activity's
    // own graph, not from scopeOf.
    activity.stateMachine = new CreateAccountStateMachine(
        CreateAccountPresenterFactory.provideCreateAccountPresenter(new CreateAccountModule(), activity),
        c.accountRepositoryProvider.get(),
        new ErrorReporter(c.resourcesProvider.get()),
        c.dispatcherProvider.get(),
        c.resourcesProvider.get(),
        c.eventAnalyticsProvider.get(),
        c.activityGraph(activity).scope());
    activity.tenantConfigPreferences = c.tenantConfigPreferencesProvider.get();
    activity.eventAnalytics = c.eventAnalyticsProvider.get();
  }

  private static void injectFifthTab(DaggerAppComponent c, FifthTabActivity activity) {
    // The auth-guard injection runs first; as in injectCreateAccount, the assignment after it wins
    // if both set the same field.
    NavigationInjection.injectAuthGuardActivity(c, activity);
    activity.tenantConfigPreferences = c.tenantConfigPreferencesProvider.get();
  }
}
