package app.di2;

import agreement.CheckoutRepository;
import app.messages.DispatcherProvider;
import signing.DetailState;
import app.tenant.ProfileStore;

/**
 * Builds CheckoutRepository through provideAgreementSigningPresenter. The field names do not
 * follow their types: apiService holds a ProfileStore and userStore a DispatcherProvider.
 * profileRepository is the DetailState that ProfileRepositoryFactory produces.
 */
public final class CheckoutRepositoryFactory implements xg.e_2<CheckoutRepository> {
  private final AgreementSigningModule module;

  private final gh.a_2<ProfileStore> apiService;

  private final gh.a_2<DetailState> profileRepository;

  private final gh.a_2<DispatcherProvider> userStore;

  private final gh.a_2<kotlinx.coroutines.p0_2> scope;

  public CheckoutRepositoryFactory(AgreementSigningModule module, gh.a_2<ProfileStore> apiService,
      gh.a_2<DetailState> profileRepository, gh.a_2<DispatcherProvider> userStore,
      gh.a_2<kotlinx.coroutines.p0_2> scope) {
    this.module = module;
    this.apiService = apiService;
    this.profileRepository = profileRepository;
    this.userStore = userStore;
    this.scope = scope;
  }

  @Override
  public CheckoutRepository get() {
    // The providers resolve on every call, in the module's parameter order.
    return provideCheckoutRepository(module, apiService.get(), profileRepository.get(), userStore.get(), scope.get());
  }

  public static CheckoutRepositoryFactory create(AgreementSigningModule module,
      gh.a_2<ProfileStore> apiService, gh.a_2<DetailState> profileRepository,
      gh.a_2<DispatcherProvider> userStore, gh.a_2<kotlinx.coroutines.p0_2> scope) {
    return new CheckoutRepositoryFactory(module, apiService, profileRepository, userStore, scope);
  }

  public static CheckoutRepository provideCheckoutRepository(AgreementSigningModule instance,
      ProfileStore apiService, DetailState profileRepository, DispatcherProvider userStore,
      kotlinx.coroutines.p0_2 scope) {
    return xg.i_2.e(instance.provideAgreementSigningPresenter(apiService, profileRepository, userStore, scope));
  }
}
