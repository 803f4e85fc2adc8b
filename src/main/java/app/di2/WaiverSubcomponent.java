/*
 * Injector for CallStudioFragment; the nested Builder creates one per fragment instance.
 */
package app.di2;

import app.dialog.CallStudioFragment;
import dagger.android.AndroidInjector;

public interface WaiverSubcomponent extends AndroidInjector<CallStudioFragment> {
  interface Builder extends AndroidInjector.Factory<CallStudioFragment> {}
}
