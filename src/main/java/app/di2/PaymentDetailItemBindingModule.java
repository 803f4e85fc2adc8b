/*
 * Declares the Dagger Android injector for PaymentDetailItem, along with the nested factory type
 * that creates it.
 */
package app.di2;

import app.buy.otherpayments.PaymentDetailItem;
import dagger.android.AndroidInjector;

public interface PaymentDetailItemBindingModule extends AndroidInjector<PaymentDetailItem> {
    interface Factory extends AndroidInjector.Factory<PaymentDetailItem> {
    }
}
