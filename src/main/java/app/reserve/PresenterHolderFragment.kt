package app.reserve

import analytics.EventAnalytics
import app.ui.base.BaseFragment
import app.ui.components.ComponentViewHolderFactory
import com.caldano.gritty.ui.navigation.Navigator

/**
 * A screen run by a [PresenterHolder], with the fields its injector (FragmentInjector) sets.
 */
abstract class PresenterHolderFragment : BaseFragment() {
    lateinit var presenterHolder: PresenterHolder

    lateinit var componentFactory: ComponentViewHolderFactory

    lateinit var analytics: EventAnalytics

    lateinit var navigator: Navigator
}
