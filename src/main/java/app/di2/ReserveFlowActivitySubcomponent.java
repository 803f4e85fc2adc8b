/*
 * Declares the member injector for ReserveFlowActivity, created by the nested
 * AndroidInjector.Factory Builder.
 */
package app.di2;

import com.caldano.gritty.ui.reserve.ReserveFlowActivity;
import dagger.android.AndroidInjector;

public interface ReserveFlowActivitySubcomponent extends AndroidInjector<ReserveFlowActivity> {
  interface Builder extends AndroidInjector.Factory<ReserveFlowActivity> {
  }
}
