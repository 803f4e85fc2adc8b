/*
 * Forces a bottom sheet into its expanded state; a null layout is ignored.
 */
package app.chat

import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetExpander {
    init {
        logging.Logger.traceConstructor()
    }

    internal fun expand(layout: FrameLayout?) {
        logging.Logger.traceMethod()

        layout?.let {
            // BottomSheetBehavior.from throws if the layout has no bottom sheet behavior.
            BottomSheetBehavior.from(it).setState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }
}
