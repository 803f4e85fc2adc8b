/*
 * Declares the Dagger Android injector for BuyFlowActivity, along with the nested factory type
 * that creates it.
 */
package app.di2;

import com.caldano.gritty.ui.buy.BuyFlowActivity;
import dagger.android.AndroidInjector;

public interface BuyFlowActivityBindingModule extends AndroidInjector<BuyFlowActivity> {
    interface Factory extends AndroidInjector.Factory<BuyFlowActivity> {
    }
}
