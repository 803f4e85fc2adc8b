/*
 * Wires the buy screens' fields by hand. register maps each screen class to a factory whose
 * injector calls one of the inject methods. Each inject method looks up the ActivityGraph of the
 * fragment's activity, then fills the fragment's fields from the component's providers and from
 * objects kept once per activity. The shared accessors call graph.scoped with a class or string
 * key, so the first caller in an activity creates the object and every later caller there gets
 * that same instance, whether it is a screen, a list row or the activity. Per-fragment pieces, the
 * coroutine scope and the lifecycle, come from scopeOf and lifecycleOf instead.
 */
package app.di2;

import static app.di2.ActivityGraph.graphOf;
import static app.di2.ActivityGraph.lifecycleOf;
import static app.di2.ActivityGraph.scopeOf;

import agreement.AgreementListing;
import agreement.AgreementSigningScreen;
import agreement.OrderFlow;
import analytics.ScreenViewEvent;
import android.app.Activity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import app.buy.otherpayments.AccountBalanceEventRelay;
import app.buy.otherpayments.BuyFragment;
import app.buy.otherpayments.CheckoutFragment;
import app.buy.otherpayments.CheckoutStateUtility;
import app.buy.otherpayments.GiftCardOptionsState;
import app.buy.otherpayments.GiftCardState;
import app.buy.otherpayments.ItemListParams;
import app.buy.otherpayments.LineItemEventRelay;
import app.buy.otherpayments.OneTimePaymentEventRelay;
import app.buy.otherpayments.OtherPaymentsFragment;
import app.buy.otherpayments.PaymentDetailItem;
import app.buy.otherpayments.PaymentMethodItem;
import app.buy.otherpayments.ProductDetailFragment;
import app.buy.otherpayments.ProductRepositoryProvider;
import app.chat.ConflatedEventHolder;
import app.chat.GooglePayEventRelay;
import app.chat.LoadStateStore;
import app.googlepay.GooglePayCheckoutFragment;
import app.googlepay.GooglePayInjectionKt;
import app.torratro.AddonsBuyFragment;
import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.repository.models.GiftCardOptions;
import dagger.android.AndroidInjector;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.MutableStateFlow;
import stripe.StripeManager;

/**
 * The injectors of the buy screens, as the activity and fragment subcomponents that Dagger would
 * generate: each binds a screen class to an AndroidInjector.Factory that sets the screen's fields.
 *
 * <p>What the buy flow's activity, its screens and their list rows share is kept once per activity
 * in its ActivityGraph, keyed by class: the checkout's relays (line items, account balance, the
 * one-time card, Google Pay events), the card payments manager (the payment intent the checkout
 * creates is the one its Google Pay button pays), the product page's choices (variant and quantity
 * picked, the gift card form), the payment option taps, the location picked and the reload
 * requests. BuyFlowActivity and CreditCardFormActivity take theirs from {@link #stripeManager}
 * and {@link #oneTimePaymentEvents}.
 */
final class BuyInjection {
  /**
   * Only static members are used, so no instance is ever made.
   */
  private BuyInjection() {
  }

  /** The key of the gift card form's options in the ActivityGraph. */
  private static final String GIFT_CARD_OPTIONS_KEY = "BuyInjection.giftCardOptions";

  /**
   * Called from the component's constructor, so these bindings exist before androidInjector first
   * builds the dispatching injector. Each factory ignores its argument f and returns an injector
   * that calls an inject method with this component. bind puts into a HashMap, so binding a class
   * that another area already bound replaces the earlier factory.
   */
  static void register(DaggerAppComponent component) {
    component.bind(BuyFragment.class,
        (SettingsSubcomponent.Factory) f -> (SettingsSubcomponent) fragment -> injectBuy(component, fragment));
    component.bind(ProductDetailFragment.class,
        (ReservationSubcomponent2.Factory) f -> (ReservationSubcomponent2) fragment -> injectProductDetail(component, fragment));
    component.bind(CheckoutFragment.class,
        (ReservationDetailSubcomponent.Factory) f -> (ReservationDetailSubcomponent) fragment -> injectCheckout(component, fragment));
    component.bind(OtherPaymentsFragment.class,
        (OtherPaymentsBindingModule.Factory) f -> (OtherPaymentsBindingModule) fragment -> injectOtherPayments(component, fragment));
    component.bind(GooglePayCheckoutFragment.class,
        (PaymentSubcomponent.Builder) f -> (PaymentSubcomponent) fragment -> injectGooglePay(component, fragment));
    component.bind(AddonsBuyFragment.class,
        (ClassDetailsSubcomponent.Builder) f -> (ClassDetailsSubcomponent) fragment -> injectAddonsBuy(component, fragment));
    component.bind(PaymentMethodItem.class,
        (PaymentMethodItemBindingModule.Factory) f -> (PaymentMethodItemBindingModule) fragment -> injectPaymentMethods(component, fragment));
    component.bind(PaymentDetailItem.class,
        (PaymentDetailItemBindingModule.Factory) f -> (PaymentDetailItemBindingModule) fragment -> injectCreditCardForm(component, fragment));
    component.bind(AgreementListing.class,
        (AgreementListingBindingModule.Factory) f -> (AgreementListingBindingModule) fragment -> injectAgreementListing(component, fragment));
    component.bind(AgreementSigningScreen.class,
        f -> (AndroidInjector<AgreementSigningScreen>) fragment -> injectAgreementListing(component, fragment));
    component.bind(OrderFlow.class,
        f -> (AndroidInjector<OrderFlow>) fragment -> injectSignature(component, fragment));
    component.bind(app.feature.OrderFlow.class,
        (OrderSubcomponent.Builder) f -> (OrderSubcomponent) fragment -> injectSignature(component, fragment));
  }

  // ---- what the activity and its screens share ----

  /** The card payments manager; BuyFlowActivity and CreditCardFormActivity take it too. */
  static StripeManager stripeManager(DaggerAppComponent c, ActivityGraph graph) {
    // Keyed by StripeManager.class, so the checkout, the Google Pay screen and anything else in
    // the same activity get one manager. The StripeApi it wraps is a DoubleCheck single instance,
    // so the managers of different activities share that API object.
    return graph.scoped(StripeManager.class, () -> new StripeManager(c.stripeApiProvider.get()));
  }

  /** The card entered for one purchase; BuyFlowActivity posts it, the checkout reads it. */
  static OneTimePaymentEventRelay oneTimePaymentEvents(ActivityGraph graph) {
    // Built from the activity's scope and lifecycle rather than a fragment's, so the instance
    // belongs to the activity's graph. The posting side and the checkout presenter therefore reach
    // the same relay whichever of them asks first.
    return graph.scoped(OneTimePaymentEventRelay.class,
        () -> new OneTimePaymentEventRelay(graph.scope(), graph.lifecycle()));
  }

  /** The checkout rows' messages (LineItemViewHolder sends them). */
  static LineItemEventRelay lineItemEvents(ActivityGraph graph) {
    // ActivityGraph.componentFactory asks for this same key, so the rows built by any factory and
    // the checkout presenter hold one relay.
    return graph.scoped(LineItemEventRelay.class, () -> new LineItemEventRelay(graph.scope(), graph.lifecycle()));
  }

  /**
   * Same pattern as the other relays: one instance per activity, created on first request and
   * handed to the checkout presenter.
   */
  static AccountBalanceEventRelay accountBalanceEvents(ActivityGraph graph) {
    return graph.scoped(AccountBalanceEventRelay.class,
        () -> new AccountBalanceEventRelay(graph.scope(), graph.lifecycle()));
  }

  /** The Google Pay button's events to the checkout. */
  static GooglePayEventRelay googlePayEvents(ActivityGraph graph) {
    // Both injectCheckout and injectGooglePay ask for this key, so events from the Google Pay
    // screen arrive at the checkout presenter of the same activity.
    return graph.scoped(GooglePayEventRelay.class, () -> new GooglePayEventRelay(graph.scope(), graph.lifecycle()));
  }

  /** The variants and quantities picked on the product page (its rows send them). */
  static GiftCardOptionsState variantSelections(ActivityGraph graph) {
    // Unlike the relays above, this constructor takes the lifecycle first and the scope second,
    // and so do ItemListParams, ConflatedEventHolder and LoadStateStore below. The product page's
    // state machine and the rows from componentFactory share this instance.
    return graph.scoped(GiftCardOptionsState.class, () -> new GiftCardOptionsState(graph.lifecycle(), graph.scope()));
  }

  /** The gift card form's fields (GiftCardFormViewHolder writes them). */
  static MutableStateFlow<GiftCardOptions> giftCardOptions(ActivityGraph graph) {
    // A string key is used because the value is a generic MutableStateFlow: the key
    // MutableStateFlow.class could not tell it apart from any other state flow kept in the same
    // graph. The flow comes from the activity's own RelayModule.
    return graph.scoped(GIFT_CARD_OPTIONS_KEY, () -> graph.relays().provideGiftCardOptionsFlow());
  }

  /** The payment option rows' taps. */
  static ItemListParams paymentSelectEvents(ActivityGraph graph) {
    // Shared by the PaymentMethodItem screen and the payment rows that componentFactory builds, so
    // a tap in a row reaches that screen.
    return graph.scoped(ItemListParams.class, () -> new ItemListParams(graph.lifecycle(), graph.scope()));
  }

  /** The location picked elsewhere for the buy page. */
  static ConflatedEventHolder locationEvents(ActivityGraph graph) {
    // Keyed by the class ConflatedEventHolder, so any other accessor that stores a
    // ConflatedEventHolder under that class in the same activity gets this very instance.
    return graph.scoped(ConflatedEventHolder.class, () -> new ConflatedEventHolder(graph.lifecycle(), graph.scope()));
  }

  /**
   * Keyed by LoadStateStore.class; the buy presenter gets it, and it lives as long as the
   * activity's graph, not the fragment.
   */
  static LoadStateStore refreshEvents(ActivityGraph graph) {
    return graph.scoped(LoadStateStore.class, () -> new LoadStateStore(graph.lifecycle(), graph.scope()));
  }

  // ---- helpers ----

  private static ViewEventLogger viewEventLogger(DaggerAppComponent c, Fragment fragment, ScreenViewEvent event) {
    // A new logger for each fragment, bound to that fragment's own lifecycle from lifecycleOf
    // rather than the activity's.
    return new ViewEventLogger(event, c.eventAnalyticsProvider.get(), lifecycleOf(fragment));
  }

  // ---- the screens ----

  private static void injectBuy(DaggerAppComponent c, BuyFragment fragment) {
    // graphOf calls requireActivity, so this must run while the fragment is attached. Otherwise it
    // throws IllegalStateException before any field is set.
    ActivityGraph graph = graphOf(c, fragment);
    BuyModule module = new BuyModule();
    // The fragment is passed in as the presenter's view. The presenter gets the activity's event
    // receiver, so results the activity posts through activityEventSender reach this screen.
    // ProductRepositoryProvider is new for each injection.
    fragment.presenter = module.providePresenter(
        c.customerApiProvider.get(),
        c.marianaApiProvider.get(),
        locationEvents(graph),
        c.accountRepositoryProvider.get(),
        fragment,
        c.dispatcherProvider.get(),
        graph.navigator(),
        refreshEvents(graph),
        graph.activityEventReceiver(),
        c.resourcesProvider.get(),
        scopeOf(fragment),
        c.eventAnalyticsProvider.get(),
        new ProductRepositoryProvider(c.customerApiProvider.get(), c.marianaApiProvider.get()));
    // componentFactory returns a new factory on every call, but the relays inside it are the
    // activity's shared ones.
    fragment.componentFactory = graph.componentFactory();
    fragment.navigator = graph.navigator();
    fragment.eventAnalytics = c.eventAnalyticsProvider.get();
  }

  private static void injectProductDetail(DaggerAppComponent c, ProductDetailFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    GiftCardModule module = new GiftCardModule();
    // giftCardOptions and variantSelections return the same instances the rows get through
    // componentFactory, so what is typed or picked in a row reaches this state machine.
    fragment.stateMachine = module.createGiftCardViewModel(
        c.customerApiProvider.get(),
        c.marianaApiProvider.get(),
        fragment,
        c.dispatcherProvider.get(),
        c.resourcesProvider.get(),
        new GiftCardState(c.resourcesProvider.get()),
        giftCardOptions(graph),
        variantSelections(graph),
        scopeOf(fragment),
        c.mixpanelProvider.get());
    fragment.navigator = graph.navigator();
    fragment.componentFactory = graph.componentFactory();
    // A new sender over the activity's single event holder; what it posts reaches the receivers
    // handed to BuyFragment and AddonsBuyFragment in the same activity.
    fragment.activityEventSender = graph.activityEventSender();
    fragment.analyticsLogger = viewEventLogger(c, fragment, module.provideNavigator());
  }

  private static void injectCheckout(DaggerAppComponent c, CheckoutFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    // Fetched once and passed both to CheckoutStateUtility and to the presenter, so both work on
    // the manager that injectGooglePay also receives.
    StripeManager stripeManager = stripeManager(c, graph);
    fragment.navigator = graph.navigator();
    fragment.eventAnalytics = c.eventAnalyticsProvider.get();
    fragment.themePersistence = c.themePersistenceProvider.get();
    fragment.sharedPrefsRepository = c.tenantConfigPreferencesProvider.get();
    fragment.featureFlagManager = c.featureFlagsProvider.get();
    // Two separate calls give the discount list and the line list a factory each, instead of one
    // factory shared by both lists.
    fragment.discountComponentFactory = graph.componentFactory();
    fragment.lineComponentFactory = graph.componentFactory();
    // The presenter gets all four checkout relays of this activity: line items, account balance,
    // the one-time card and Google Pay events.
    fragment.checkoutStateMachine = new CheckoutModule().provideCheckoutPresenter(
        c.customerApiProvider.get(),
        c.marianaApiProvider.get(),
        lineItemEvents(graph),
        accountBalanceEvents(graph),
        oneTimePaymentEvents(graph),
        c.dispatcherProvider.get(),
        fragment,
        c.accountRepositoryProvider.get(),
        graph.navigator(),
        c.resourcesProvider.get(),
        new CheckoutStateUtility(c.resourcesProvider.get(), stripeManager),
        stripeManager,
        scopeOf(fragment),
        c.eventAnalyticsProvider.get(),
        c.tenantConfigPreferencesProvider.get(),
        c.marianaSettingsProvider.get(),
        c.mixpanelProvider.get(),
        googlePayEvents(graph));
  }

  private static void injectOtherPayments(DaggerAppComponent c, OtherPaymentsFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    // This screen takes no relay from the activity graph; only its navigator comes from there.
    fragment.stateMachine = new OtherPaymentsModule().provideOtherPaymentsPresenter(
        c.marianaApiProvider.get(),
        c.customerApiProvider.get(),
        fragment,
        scopeOf(fragment),
        c.dispatcherProvider.get(),
        c.resourcesProvider.get(),
        c.accountRepositoryProvider.get(),
        c.eventAnalyticsProvider.get());
    fragment.navigator = graph.navigator();
  }

  private static void injectGooglePay(DaggerAppComponent c, GooglePayCheckoutFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    // The Kotlin function sets the fields; the events object is the same instance the checkout
    // presenter receives.
    GooglePayInjectionKt.injectGooglePayCheckout(
        fragment,
        graph.navigator(),
        new GooglePayModule().provideGooglePayPresenter(
            c.dispatcherProvider.get(),
            fragment,
            stripeManager(c, graph),
            scopeOf(fragment),
            c.eventAnalyticsProvider.get()),
        googlePayEvents(graph));
  }

  private static void injectAddonsBuy(DaggerAppComponent c, AddonsBuyFragment fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    ReservationModule module = new ReservationModule();
    // Gets the activity's event receiver, like BuyFragment, plus a tenant repository that is
    // created anew on every get.
    fragment.stateMachine = module.createClassList(
        graph.activityEventReceiver(),
        c.tenantRepositoryProvider.get(),
        graph.navigator(),
        c.customerApiProvider.get(),
        c.marianaApiProvider.get(),
        fragment,
        c.dispatcherProvider.get(),
        c.resourcesProvider.get(),
        scopeOf(fragment));
    fragment.componentFactory = graph.componentFactory();
    fragment.themePersistence = c.themePersistenceProvider.get();
    fragment.eventLogger = viewEventLogger(c, fragment, module.provideReservationRepository());
  }

  /**
   * Sets fields directly, with no presenter; paymentSelectEvents links this screen to the payment
   * rows' taps.
   */
  private static void injectPaymentMethods(DaggerAppComponent c, PaymentMethodItem fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    fragment.accountRepository = c.accountRepositoryProvider.get();
    fragment.navigator = graph.navigator();
    fragment.dispatcher = c.dispatcherProvider.get();
    fragment.paymentSelectEvents = paymentSelectEvents(graph);
  }

  /**
   * Sets only the navigator, the account repository and the dispatcher; nothing here is shared
   * through the activity graph beyond the navigator.
   */
  private static void injectCreditCardForm(DaggerAppComponent c, PaymentDetailItem fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    fragment.navigator = graph.navigator();
    fragment.accountRepository = c.accountRepositoryProvider.get();
    fragment.dispatcher = c.dispatcherProvider.get();
  }

  private static void injectAgreementListing(DaggerAppComponent c, AgreementListing fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    // profileStoreProvider is unscoped, so each injection builds a new ProfileStore over the
    // single documents and compliance APIs.
    fragment.presenter = new AgreementSigningModule().provideAgreementSigningPresenter(
        c.profileStoreProvider.get(),
        fragment,
        c.dispatcherProvider.get(),
        scopeOf(fragment));
    fragment.navigator = graph.navigator();
    fragment.themePersistence = c.themePersistenceProvider.get();
  }

  private static void injectSignature(DaggerAppComponent c, OrderFlow fragment) {
    ActivityGraph graph = graphOf(c, fragment);
    // Like injectAgreementListing, this gets a new ProfileStore each time; it also receives event
    // analytics.
    fragment.presenter = new AgreementDrawModule().provideAgreementDrawPresenter(
        c.profileStoreProvider.get(),
        fragment,
        c.dispatcherProvider.get(),
        scopeOf(fragment),
        c.eventAnalyticsProvider.get());
    fragment.navigator = graph.navigator();
  }
}
