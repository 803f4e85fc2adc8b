package app.di2;

import com.caldano.gritty.ui.notification.BootCompletedReceiver;

/**
 * Keyed to BootCompletedReceiver. The nested Factory must carry the same type argument.
 */
public interface BootCompletedSubcomponent extends vg.b_2<BootCompletedReceiver> {
  public interface Factory extends vg.b_2.a_2<BootCompletedReceiver> {
  }
}
