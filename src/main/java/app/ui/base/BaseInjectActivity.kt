package app.ui.base

import androidx.annotation.LayoutRes
import javax.inject.Inject
import app.screen.Screen
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector

abstract class BaseInjectActivity(
    @LayoutRes layoutResId: Int,
) : BaseLayoutActivity(layoutResId), HasAndroidInjector, Screen {

    @Inject
    lateinit var fragmentInjector: DispatchingAndroidInjector<Any>

    /**
     * Fragments get the injected dispatcher; calling this before injection throws, as it is
     * lateinit.
     */
    override fun androidInjector(): AndroidInjector<Any> = fragmentInjector

    /** Lets a screen take over the back press; true when it was handled. */
    open fun handleBackPress(): Boolean = false
}
