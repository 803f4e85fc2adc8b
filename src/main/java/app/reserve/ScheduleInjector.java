/*
 * Sets the interactor and component factory fields on an existing ClassListFragment, each static
 * method overwriting one field with its argument.
 */
package app.reserve;

import app.ui.components.ComponentViewHolderFactory;

public final class ScheduleInjector {
    public static void injectInteractor(ClassListFragment instance,
        ScheduleInteractor interactor) {
        instance.interactor = interactor;
    }

    public static void injectState(ClassListFragment instance,
        ComponentViewHolderFactory state) {
        instance.componentFactory = state;
    }
}
