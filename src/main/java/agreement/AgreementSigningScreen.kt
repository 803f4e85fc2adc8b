package agreement

/**
 * The agreements list as the signing screen of a cart; the name ProfileRepositoryFactory gives it.
 * It shows and does what [AgreementListing] does.
 */
class AgreementSigningScreen : AgreementListing()
