package app.agreements

/** The name AgreementSigningModule gives the agreements list; see agreement.AgreementListing. */
typealias GaListing = agreement.AgreementListing

/** The name AgreementDrawModule gives the signature pad; see agreement.OrderFlow. */
typealias AgreementDrawSignatureFragment = agreement.OrderFlow
