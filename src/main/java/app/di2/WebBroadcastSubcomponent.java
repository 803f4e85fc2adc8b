/*
 * Injects members into a WebBroadcastReceiver; the nested Factory builds an injector from each
 * receiver instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import com.caldano.gritty.ui.fifthtab.WebBroadcastReceiver;

public interface WebBroadcastSubcomponent extends AndroidInjector<WebBroadcastReceiver> {
  public interface Factory extends AndroidInjector.Factory<WebBroadcastReceiver> {
  }
}
