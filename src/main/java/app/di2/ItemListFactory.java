package app.di2;

import app.chat.StateListener;
import app.ui.tracking.TrackingInformationDialogFragment;
import app.ui.tracking.TrackingInformationState;
import gh.a_2;
import xg.e_2;
import xg.i_2;

/**
 * Supplies a StateListener<TrackingInformationState> built from a
 * TrackingInformationDialogFragment.
 */
public final class ItemListFactory implements e_2<StateListener<TrackingInformationState>> {
  private final TrackingInformationModule module;

  private final a_2<TrackingInformationDialogFragment> provider;

  public ItemListFactory(TrackingInformationModule module,
      a_2<TrackingInformationDialogFragment> provider) {
    this.module = module;
    this.provider = provider;
  }

  /**
   * Queries the provider on every call.
   */
  @Override
  public StateListener<TrackingInformationState> get() {
    return provideFilterList(module, provider.get());
  }

  public static ItemListFactory create(TrackingInformationModule module,
      a_2<TrackingInformationDialogFragment> provider) {
    return new ItemListFactory(module, provider);
  }

  /**
   * Despite its name, this returns what provideTrackingCallback builds from the fragment.
   */
  public static StateListener<TrackingInformationState> provideFilterList(
      TrackingInformationModule instance, TrackingInformationDialogFragment provider) {
    return i_2.e(instance.provideTrackingCallback(provider));
  }
}
