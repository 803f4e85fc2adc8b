/*
 * Sets five fields on an existing BaseActivity from outside it, one static method per field, each
 * overwriting that field with its argument and returning nothing. The methods share no state and
 * can run in any order, but a field holds nothing injected until its own method has been called.
 */
package app.reserve;

import analytics.EventAnalytics;

import app.messages.PicassoWrapper;
import app.ui.components.ComponentViewHolderFactory;

import com.caldano.gritty.ui.navigation.Navigator;

public final class BaseActivityInjector {
    public static void injectDetails(BaseActivity instance,
        ComponentViewHolderFactory details) {
        instance.componentFactory = details;
    }

    public static void injectStrings(BaseActivity instance, EventAnalytics strings) {
        instance.eventAnalytics = strings;
    }

    public static void injectAdapter(BaseActivity instance, InstructorBioStateMachine adapter) {
        instance.adapter = adapter;
    }

    public static void injectNavigator(BaseActivity instance, Navigator navigator) {
        instance.navigator = navigator;
    }

    public static void injectSession(BaseActivity instance, PicassoWrapper session) {
        instance.picassoWrapper = session;
    }
}
