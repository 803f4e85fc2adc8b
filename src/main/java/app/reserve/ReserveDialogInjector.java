/*
 * Static setters that fill nine fields of a ReservationDetailsFragment, one dependency per call,
 * with no return value and no checks. Several fields carry names that differ from their setters:
 * the check-in outcome consumer goes to geoCheckInEventSender, the visibility consumer to
 * loadingEventSender and the ReserveViewModel to stateMachine.
 */
package app.reserve;

import app.chat.CheckInOutcome;

import app.chat.Consumer;

import app.chat.VisibilityState;

import app.messages.MixpanelApiWrapper;

import app.ui.components.ComponentViewHolderFactory;

import com.caldano.gritty.analytics.ViewEventLogger;

import com.caldano.gritty.ui.navigation.Navigator;

import com.caldano.gritty.ui.reserve.ReservationDetailsFragment;

import com.caldano.gritty.ui.reserve.ReserveViewModel;

import settings.UserSettings;

import dagger.android.DispatchingAndroidInjector;

public final class ReserveDialogInjector {
  public static void injectAndroidInjector(ReservationDetailsFragment instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.childFragmentInjector = androidInjector;
  }

  public static void injectComponentFactory(ReservationDetailsFragment instance,
      ComponentViewHolderFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  /**
   * The fragment gets Consumer ends for check-in outcomes and visibility states, while
   * ReserveViewModelFactory and DetailsStateFactory take MessageSource ends of the same element
   * types.
   */
  public static void injectCheckInOutcomeConsumer(ReservationDetailsFragment instance,
      Consumer<CheckInOutcome> checkInOutcomeConsumer) {
    instance.geoCheckInEventSender = checkInOutcomeConsumer;
  }

  public static void injectVisibilityStateConsumer(ReservationDetailsFragment instance,
      Consumer<VisibilityState> visibilityStateConsumer) {
    instance.loadingEventSender = visibilityStateConsumer;
  }

  public static void injectMixpanelApiWrapper(ReservationDetailsFragment instance,
      MixpanelApiWrapper mixpanelApiWrapper) {
    instance.mixpanelAPIWrapper = mixpanelApiWrapper;
  }

  public static void injectNavigator(ReservationDetailsFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  /**
   * Stores a ReserveViewModel, the type ReserveViewModelFactory.get() builds, under the field name
   * stateMachine.
   */
  public static void injectReserveViewModel(ReservationDetailsFragment instance,
      ReserveViewModel reserveViewModel) {
    instance.stateMachine = reserveViewModel;
  }

  public static void injectUserSettings(ReservationDetailsFragment instance,
      UserSettings userSettings) {
    instance.userSettings = userSettings;
  }

  public static void injectViewEventLogger(ReservationDetailsFragment instance,
      ViewEventLogger viewEventLogger) {
    instance.viewEventLogger = viewEventLogger;
  }
}
