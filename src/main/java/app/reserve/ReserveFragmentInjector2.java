/*
 * Sets five fields on an existing SpotMapFragment, one static method per field, each overwriting
 * its field with the argument. Nothing is shared between the methods, and they can run in any
 * order.
 */
package app.reserve;

import analytics.EventAnalytics;

import com.caldano.gritty.analytics.ViewEventLogger;
import com.caldano.gritty.ui.navigation.Navigator;
import com.caldano.gritty.ui.reserve.SpotMapAction;
import com.caldano.gritty.ui.reserve.SpotMapFragment;

import preferences.ThemePersistence;

public final class ReserveFragmentInjector2 {
    public static void injectStrings(SpotMapFragment instance, EventAnalytics strings) {
        instance.eventAnalytics = strings;
    }

    public static void injectNavigator(SpotMapFragment instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectAdapterHolder(SpotMapFragment instance,
        ScheduleAdapterHolder<SpotMapAction> holder) {
        instance.spotStateMachine = holder;
    }

    /**
     * The ThemePersistence argument lands in spotProvider, so wiring must go by the type rather
     * than by the parameter's name.
     */
    public static void injectExperiments(SpotMapFragment instance, ThemePersistence experiments) {
        instance.spotProvider = experiments;
    }

    public static void injectEventLogger(SpotMapFragment instance,
        ViewEventLogger eventLogger) {
        instance.viewEventLogger = eventLogger;
    }
}
