/*
 * Declares the Dagger Android injector for AllPurchasesFragment, along with its nested factory
 * type.
 */
package app.di2;

import app.account.AllPurchasesFragment;
import dagger.android.AndroidInjector;

public interface AllPurchasesBindingModule extends AndroidInjector<AllPurchasesFragment> {
    interface Factory extends AndroidInjector.Factory<AllPurchasesFragment> {
    }
}
