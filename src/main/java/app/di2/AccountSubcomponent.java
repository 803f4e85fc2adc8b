package app.di2;

import app.dialogs.MultiLocationSelectDialogFragment;
import dagger.android.AndroidInjector;

/**
 * Declares nothing beyond what AndroidInjector gives, typed to MultiLocationSelectDialogFragment.
 */
public interface AccountSubcomponent extends AndroidInjector<MultiLocationSelectDialogFragment> {
  public interface Builder extends AndroidInjector.Factory<MultiLocationSelectDialogFragment> {
  }
}
