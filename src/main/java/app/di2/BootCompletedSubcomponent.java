/*
 * Injects members into a BootCompletedReceiver; the nested Factory builds an injector from each
 * receiver instance.
 */
package app.di2;

import dagger.android.AndroidInjector;
import com.caldano.gritty.ui.notification.BootCompletedReceiver;

public interface BootCompletedSubcomponent extends AndroidInjector<BootCompletedReceiver> {
  public interface Factory extends AndroidInjector.Factory<BootCompletedReceiver> {
  }
}
