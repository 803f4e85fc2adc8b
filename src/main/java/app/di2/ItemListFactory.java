/*
 * Supplies a StateListener of TrackingInformationState built by
 * TrackingInformationModule.provideTrackingCallback from the TrackingInformationDialogFragment.
 * get resolves that fragment from its provider each time and hands it to the static
 * provideFilterList.
 */
package app.di2;

import app.chat.StateListener;
import app.ui.tracking.TrackingInformationDialogFragment;
import app.ui.tracking.TrackingInformationState;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ItemListFactory implements Factory<StateListener<TrackingInformationState>> {
  private final TrackingInformationModule module;

  /**
   * Resolved once per get call; the listener itself is not cached by this factory.
   */
  private final Provider<TrackingInformationDialogFragment> provider;

  public ItemListFactory(TrackingInformationModule module,
      Provider<TrackingInformationDialogFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public StateListener<TrackingInformationState> get() {
    return provideFilterList(module, provider.get());
  }

  public static ItemListFactory create(TrackingInformationModule module,
      Provider<TrackingInformationDialogFragment> provider) {
    return new ItemListFactory(module, provider);
  }

  public static StateListener<TrackingInformationState> provideFilterList(
      TrackingInformationModule instance, TrackingInformationDialogFragment provider) {
    // A null listener from provideTrackingCallback raises an exception here, so callers get a
    // non-null StateListener.
    return Preconditions.checkNotNullFromProvides(instance.provideTrackingCallback(provider));
  }
}
