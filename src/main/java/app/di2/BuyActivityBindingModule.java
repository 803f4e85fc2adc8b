/*
 * Declares the Dagger Android injector for BuyActivity, along with the nested factory type that
 * creates it.
 */
package app.di2;

import com.caldano.gritty.ui.navigation.BuyActivity;
import dagger.android.AndroidInjector;

public interface BuyActivityBindingModule extends AndroidInjector<BuyActivity> {
    interface Factory extends AndroidInjector.Factory<BuyActivity> {
    }
}
