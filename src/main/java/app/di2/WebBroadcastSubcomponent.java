package app.di2;

import com.caldano.gritty.ui.fifthtab.WebBroadcastReceiver;

/**
 * Keyed to WebBroadcastReceiver. The nested Factory must carry the same type argument.
 */
public interface WebBroadcastSubcomponent extends vg.b_2<WebBroadcastReceiver> {
  public interface Factory extends vg.b_2.a_2<WebBroadcastReceiver> {
  }
}
