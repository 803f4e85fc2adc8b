package testing

import org.robolectric.annotation.ClassName
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * The material library's snackbar queue holds a snackbar that waits behind the one on screen only
 * weakly, so a garbage collection during the hand-off loses it, and a message that a test waits
 * for goes missing now and then. This shadow keeps the snackbars shown since the app started
 * reachable; AppRunner lets them go as the next test's app starts.
 */
@Implements(className = ShadowSnackbarManager.MANAGER, isInAndroidSdk = false)
class ShadowSnackbarManager {
    @RealObject
    private lateinit var manager: Any

    @Implementation
    fun show(duration: Int, @ClassName(CALLBACK) callback: Any) {
        shown += callback
        Shadow.directlyOn<Unit>(manager, MANAGER, "show",
            ClassParameter.from(Int::class.javaPrimitiveType, duration),
            ClassParameter.from(Class.forName(CALLBACK, false, manager.javaClass.classLoader), callback))
    }

    companion object {
        const val MANAGER = "com.google.android.material.snackbar.SnackbarManager"
        private const val CALLBACK = "$MANAGER\$Callback"

        val shown = mutableListOf<Any>()
    }
}
