/*
 * Produces a CheckoutRepository from AgreementSigningModule.provideAgreementSigningPresenter, fed
 * by four providers. get() resolves the ProfileStore, DetailState, DispatcherProvider and
 * CoroutineScope in that order when called and passes them by position to the static method, so
 * each call asks the module again. The DetailState input is the same type that
 * ProfileRepositoryFactory produces from an AgreementSigningScreen.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineScope;
import agreement.CheckoutRepository;
import app.messages.DispatcherProvider;
import signing.DetailState;
import app.tenant.ProfileStore;

public final class CheckoutRepositoryFactory implements Factory<CheckoutRepository> {
  private final AgreementSigningModule module;

  /**
   * Holds the ProfileStore despite its name; it is the first module argument.
   */
  private final Provider<ProfileStore> apiService;

  /**
   * Holds the DetailState passed second.
   */
  private final Provider<DetailState> profileRepository;

  /**
   * Holds the DispatcherProvider passed third.
   */
  private final Provider<DispatcherProvider> userStore;

  private final Provider<CoroutineScope> scope;

  public CheckoutRepositoryFactory(AgreementSigningModule module, Provider<ProfileStore> apiService,
      Provider<DetailState> profileRepository, Provider<DispatcherProvider> userStore,
      Provider<CoroutineScope> scope) {
    this.module = module;
    this.apiService = apiService;
    this.profileRepository = profileRepository;
    this.userStore = userStore;
    this.scope = scope;
  }

  @Override
  public CheckoutRepository get() {
    return provideCheckoutRepository(module, apiService.get(), profileRepository.get(), userStore.get(), scope.get());
  }

  public static CheckoutRepositoryFactory create(AgreementSigningModule module,
      Provider<ProfileStore> apiService, Provider<DetailState> profileRepository,
      Provider<DispatcherProvider> userStore, Provider<CoroutineScope> scope) {
    return new CheckoutRepositoryFactory(module, apiService, profileRepository, userStore, scope);
  }

  public static CheckoutRepository provideCheckoutRepository(AgreementSigningModule instance,
      ProfileStore apiService, DetailState profileRepository, DispatcherProvider userStore,
      CoroutineScope scope) {
    // A null from the module throws NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideAgreementSigningPresenter(apiService, profileRepository, userStore, scope));
  }
}
