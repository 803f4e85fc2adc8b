/*
 * Supplies a DetailState by passing an AgreementSigningScreen to
 * AgreementSigningModule.provideAgreementSigningStateCallback. get() resolves the screen when
 * called and delegates to the static provideProfileRepository. The DetailState it yields is the
 * type CheckoutRepositoryFactory consumes.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import agreement.AgreementSigningScreen;
import signing.DetailState;

public final class ProfileRepositoryFactory implements Factory<DetailState> {
  private final AgreementSigningModule module;

  /**
   * Holds the AgreementSigningScreen despite its name, resolved once per get().
   */
  private final Provider<AgreementSigningScreen> dataSource;

  public ProfileRepositoryFactory(AgreementSigningModule module,
      Provider<AgreementSigningScreen> dataSource) {
    this.module = module;
    this.dataSource = dataSource;
  }

  @Override
  public DetailState get() {
    return provideProfileRepository(module, dataSource.get());
  }

  public static ProfileRepositoryFactory create(AgreementSigningModule module,
      Provider<AgreementSigningScreen> dataSource) {
    return new ProfileRepositoryFactory(module, dataSource);
  }

  public static DetailState provideProfileRepository(AgreementSigningModule instance,
      AgreementSigningScreen dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideAgreementSigningStateCallback(dataSource));
  }
}
