package app.ui.base

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.caldano.gfxfit.R
import logging.Logger

/**
 * Base of the app's content screens. It declares what a screen tells about itself (its state,
 * title and whether it shows a toolbar or back navigation) under the names the screens use; each
 * screen overrides the ones it needs, and the defaults describe a screen without title, toolbar,
 * back navigation or state.
 */
abstract class BaseFragment : Fragment() {

    init {
        Logger.created()
    }

    /** The screen's current state; screens override it with their own state type. */
    open val state: Any? = null

    /** The screen's title, 0 for none. */
    @get:StringRes
    open val titleRes: Int = 0

    /** The screen's title, 0 for none. */
    @get:StringRes
    open val titleResId: Int = 0

    /** Whether the screen shows a toolbar. */
    open val isToolbarEnabled: Boolean = false

    /** Whether the screen shows a toolbar. */
    open val toolbarEnabled: Boolean = false

    /** Whether the screen shows a toolbar. */
    open val isToolbarShown: Boolean = false

    /** Whether the screen shows a toolbar. */
    open val hasToolbar: Boolean = false

    /** Whether the screen shows a toolbar. */
    open val useToolbar: Boolean = false

    /** Whether the screen shows a toolbar. */
    open val shouldShowToolbar: Boolean = false

    /** Whether the screen shows a toolbar. */
    open fun shouldShowToolbar(): Boolean = false

    /** Whether the screen shows a toolbar. */
    open fun isToolbarVisible(): Boolean = false

    /** Whether the screen shows a toolbar. */
    open fun showsToolbar(): Boolean = false

    /** Whether the screen shows a back button. */
    open fun showBackButton(): Boolean = false

    /** Whether the screen offers back navigation. */
    open val isBackEnabled: Boolean = false

    /** Whether the screen offers back navigation. */
    open val backNavigationEnabled: Boolean = false

    /** True when the screen consumed a back press itself. */
    open fun isBackHandled(): Boolean = false

    /** Whether the screen has loaded what it shows. */
    open fun isLoaded(): Boolean = true

    /** Whether the screen keeps its state when its view is recreated. */
    open val keepsState: Boolean = false

    /** Whether the screen lets the account balance pay. */
    open val supportsAccountBalance: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A screen that uses its toolbar shows its title there.
        if (useToolbar && titleRes != 0) view.findViewById<Toolbar>(R.id.toolbar)?.setTitle(titleRes)
    }
}
