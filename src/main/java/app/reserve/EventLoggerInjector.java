/*
 * Static setters for a ScheduleFragment, each assigning one dependency to a field and returning
 * nothing. Several field names differ from the method names: class details events go to
 * dateChangeEventReceiver, device metrics to screenMetrics, the view event logger to
 * analyticsLogger and the Android injector to childFragmentInjector.
 */
package app.reserve;

import analytics.EventAnalytics;

import app.chat.DeviceMetrics;

import app.chat.MessageSource;

import app.messages.ClassDetails;

import app.ui.components.ComponentViewHolderFactory;

import com.caldano.gritty.analytics.ViewEventLogger;

import com.caldano.gritty.ui.navigation.Navigator;

import preferences.ThemePersistence;

import dagger.android.DispatchingAndroidInjector;

public final class EventLoggerInjector {
  /**
   * No argument is checked here, so a null is stored and only surfaces where the fragment later
   * reads the field.
   */
  public static void injectAndroidInjector(ScheduleFragment instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.childFragmentInjector = androidInjector;
  }

  public static void injectComponentFactory(ScheduleFragment instance,
      ComponentViewHolderFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  /**
   * The source is typed for ClassDetails messages even though it lands in dateChangeEventReceiver,
   * so that field must accept a MessageSource<ClassDetails> for this to compile.
   */
  public static void injectClassDetailsEvents(ScheduleFragment instance,
      MessageSource<ClassDetails> classDetailsEvents) {
    instance.dateChangeEventReceiver = classDetailsEvents;
  }

  public static void injectAnalytics(ScheduleFragment instance, EventAnalytics analytics) {
    instance.eventAnalytics = analytics;
  }

  public static void injectNavigator(ScheduleFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  public static void injectScheduleStateMachine(ScheduleFragment instance,
      ScheduleStateMachine scheduleStateMachine) {
    instance.scheduleStateMachine = scheduleStateMachine;
  }

  public static void injectDeviceMetrics(ScheduleFragment instance,
      DeviceMetrics deviceMetrics) {
    instance.screenMetrics = deviceMetrics;
  }

  public static void injectThemePersistence(ScheduleFragment instance,
      ThemePersistence themePersistence) {
    instance.themePersistence = themePersistence;
  }

  public static void injectViewEventLogger(ScheduleFragment instance,
      ViewEventLogger viewEventLogger) {
    instance.analyticsLogger = viewEventLogger;
  }
}
