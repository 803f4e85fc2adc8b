/*
 * Declares the Dagger Android injector for OtherPaymentsFragment, along with the nested factory
 * type that creates it.
 */
package app.di2;

import app.buy.otherpayments.OtherPaymentsFragment;
import dagger.android.AndroidInjector;

public interface OtherPaymentsBindingModule extends AndroidInjector<OtherPaymentsFragment> {
    interface Factory extends AndroidInjector.Factory<OtherPaymentsFragment> {
    }
}
