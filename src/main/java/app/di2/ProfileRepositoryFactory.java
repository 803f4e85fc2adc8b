package app.di2;

import agreement.AgreementSigningScreen;
import signing.DetailState;

/**
 * Builds DetailState from AgreementSigningScreen through provideAgreementSigningStateCallback.
 * CheckoutRepositoryFactory takes a DetailState as one of its inputs.
 */
public final class ProfileRepositoryFactory implements xg.e_2<DetailState> {
  private final AgreementSigningModule module;

  private final gh.a_2<AgreementSigningScreen> dataSource;

  public ProfileRepositoryFactory(AgreementSigningModule module,
      gh.a_2<AgreementSigningScreen> dataSource) {
    this.module = module;
    this.dataSource = dataSource;
  }

  @Override
  public DetailState get() {
    return provideProfileRepository(module, dataSource.get());
  }

  public static ProfileRepositoryFactory create(AgreementSigningModule module,
      gh.a_2<AgreementSigningScreen> dataSource) {
    return new ProfileRepositoryFactory(module, dataSource);
  }

  public static DetailState provideProfileRepository(AgreementSigningModule instance,
      AgreementSigningScreen dataSource) {
    return xg.i_2.e(instance.provideAgreementSigningStateCallback(dataSource));
  }
}
