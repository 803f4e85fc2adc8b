/*
 * Static setters that place a Consumer of KeyedItem values, a back handler and a navigator into
 * fields of a ReservationDetailsActivity; each overwrites its field and checks nothing, so a null
 * argument is stored as given.
 */
package app.reserve;

import app.chat.Consumer;

import app.chat.KeyedItem;

import app.ui.base.BackHandler;

import com.caldano.gritty.ui.navigation.Navigator;

import com.caldano.gritty.ui.reserve.ReservationDetailsActivity;

public final class ReservationDetailsInjector {
  public static void injectEventConsumer(ReservationDetailsActivity activity,
      Consumer<KeyedItem> eventConsumer) {
    activity.eventConsumer = eventConsumer;
  }

  public static void injectBackHandler(ReservationDetailsActivity activity,
      BackHandler backHandler) {
    activity.backHandler = backHandler;
  }

  public static void injectNavigator(ReservationDetailsActivity activity, Navigator navigator) {
    activity.navigator = navigator;
  }
}
