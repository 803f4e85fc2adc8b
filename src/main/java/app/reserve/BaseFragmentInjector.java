/*
 * Four static methods, each storing one dependency into a field of an
 * InstructorAllClassesFragment; nothing is returned or checked, so a null argument is stored as
 * given.
 */
package app.reserve;

import analytics.EventAnalytics;

import app.ui.components.ComponentViewHolderFactory;

import com.caldano.gritty.ui.navigation.Navigator;

public final class BaseFragmentInjector {
  /**
   * The field each method writes follows its parameter type, not its name: this one sets
   * componentFactory, injectAnalytics sets helper and injectHelper sets the state machine field.
   */
  public static void injectErrorHandler(InstructorAllClassesFragment instance,
      ComponentViewHolderFactory componentFactory) {
    instance.componentFactory = componentFactory;
  }

  public static void injectAnalytics(InstructorAllClassesFragment instance,
      EventAnalytics helper) {
    instance.helper = helper;
  }

  public static void injectHelper(InstructorAllClassesFragment instance,
      InstructorAllClassesStateMachine instructorAllClassesStateMachine) {
    instance.instructorAllClassesStateMachine = instructorAllClassesStateMachine;
  }

  public static void injectNavigator(InstructorAllClassesFragment instance,
      Navigator navigator) {
    instance.navigator = navigator;
  }
}
