package app.di2;

import app.buy.otherpayments.PaymentMethodItem;
import dagger.android.AndroidInjector;

/**
 * Injects members into a PaymentMethodItem; its Factory makes an injector for one instance.
 */
public interface PaymentMethodItemBindingModule extends AndroidInjector<PaymentMethodItem> {
    interface Factory extends AndroidInjector.Factory<PaymentMethodItem> {
    }
}
