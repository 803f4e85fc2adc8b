/*
 * Builds an AddonsPresenter by pulling nine dependencies from their providers and handing them,
 * with the module, to ReservationModule.createClassList. The constructor and create only store the
 * providers, so no dependency is resolved until get() runs. Each get() resolves all nine again,
 * and the factory keeps no presenter of its own. provideClassList is the static path that takes
 * values already resolved, and it rejects a null result from the module method with a
 * NullPointerException.
 */
package app.di2;

import android.content.res.Resources;
import app.api.CustomerApi;
import app.api.MarianaApi;
import app.chat.KeyedItem;
import app.chat.MessageSource;
import app.messages.DispatcherProvider;
import app.torratro.AddonsBuyFragment;
import app.torratro.AddonsPresenter;
import app.tenant.TenantRepository;
import com.caldano.gritty.ui.navigation.Navigator;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassListFactory implements Factory<AddonsPresenter> {
  private final ReservationModule module;

  /**
   * Supplies the MessageSource of KeyedItem values that fills createClassList's first argument
   * after the module.
   */
  private final Provider<MessageSource<KeyedItem>> filterProvider;

  private final Provider<TenantRepository> sessionProvider;

  private final Provider<Navigator> navigatorProvider;

  private final Provider<CustomerApi> scheduleProvider;

  private final Provider<MarianaApi> scopeProvider;

  private final Provider<AddonsBuyFragment> itemProvider;

  private final Provider<DispatcherProvider> dispatcherProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * Supplies the CoroutineScope passed as the last argument.
   */
  private final Provider<CoroutineScope> lifecycleProvider;

  public ClassListFactory(ReservationModule module,
      Provider<MessageSource<KeyedItem>> filterProvider,
      Provider<TenantRepository> sessionProvider, Provider<Navigator> navigatorProvider,
      Provider<CustomerApi> scheduleProvider, Provider<MarianaApi> scopeProvider,
      Provider<AddonsBuyFragment> itemProvider, Provider<DispatcherProvider> dispatcherProvider,
      Provider<Resources> resourcesProvider, Provider<CoroutineScope> lifecycleProvider) {
    this.module = module;
    this.filterProvider = filterProvider;
    this.sessionProvider = sessionProvider;
    this.navigatorProvider = navigatorProvider;
    this.scheduleProvider = scheduleProvider;
    this.scopeProvider = scopeProvider;
    this.itemProvider = itemProvider;
    this.dispatcherProvider = dispatcherProvider;
    this.resourcesProvider = resourcesProvider;
    this.lifecycleProvider = lifecycleProvider;
  }

  @Override
  public AddonsPresenter get() {
    // Providers are called left to right in createClassList's parameter order, so a provider that
    // throws keeps the later ones from being asked and no presenter is built. When adding a
    // dependency, keep that same order in the constructor, create and provideClassList.
    return provideClassList(module, filterProvider.get(), sessionProvider.get(), navigatorProvider.get(), scheduleProvider.get(), scopeProvider.get(), itemProvider.get(), dispatcherProvider.get(), resourcesProvider.get(), lifecycleProvider.get());
  }

  public static ClassListFactory create(ReservationModule module,
      Provider<MessageSource<KeyedItem>> filterProvider,
      Provider<TenantRepository> sessionProvider, Provider<Navigator> navigatorProvider,
      Provider<CustomerApi> scheduleProvider, Provider<MarianaApi> scopeProvider,
      Provider<AddonsBuyFragment> itemProvider, Provider<DispatcherProvider> dispatcherProvider,
      Provider<Resources> resourcesProvider, Provider<CoroutineScope> lifecycleProvider) {
    return new ClassListFactory(module, filterProvider, sessionProvider, navigatorProvider, scheduleProvider, scopeProvider, itemProvider, dispatcherProvider, resourcesProvider, lifecycleProvider);
  }

  public static AddonsPresenter provideClassList(ReservationModule instance,
      MessageSource<KeyedItem> filter, TenantRepository session, Navigator navigator,
      CustomerApi schedule, MarianaApi scope, AddonsBuyFragment item, DispatcherProvider dispatcher,
      Resources resources, CoroutineScope lifecycle) {
    // checkNotNullFromProvides returns the value unchanged when it is non-null and throws
    // NullPointerException otherwise, so a caller never receives a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.createClassList(filter, session, navigator, schedule, scope, item, dispatcher, resources, lifecycle));
  }
}
