/*
 * Base for injected activities using the no-tab-bar layout; subclasses supply getLayoutResId.
 */
package app.ui.base

import com.caldano.gfxfit.R

abstract class NoTabBarActivity: BaseInjectActivity(R.layout.activity_notab_bar),
    LayoutResProvider
