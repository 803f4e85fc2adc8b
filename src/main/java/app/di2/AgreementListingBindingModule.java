/*
 * Declares the Dagger Android injector for AgreementListing, along with the nested factory type
 * that builds it.
 */
package app.di2;

import agreement.AgreementListing;
import dagger.android.AndroidInjector;

public interface AgreementListingBindingModule extends AndroidInjector<AgreementListing> {
    interface Factory extends AndroidInjector.Factory<AgreementListing> {
    }
}
