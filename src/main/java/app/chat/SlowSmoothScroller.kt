/*
 * Smooth scroller for RecyclerView that aligns the target with the start and scrolls at a fixed
 * 175 ms per inch.
 */
package app.chat

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller

class SlowSmoothScroller(context: Context) : LinearSmoothScroller(context) {

    private val MILLISECONDS_PER_INCH = 175f

    init {
        logging.Logger.traceConstructor()
    }

    override fun getVerticalSnapPreference(): Int {
        logging.Logger.traceMethod()

        // Aligns the target's top edge with the top of the RecyclerView.
        return LinearSmoothScroller.SNAP_TO_START
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        logging.Logger.traceMethod()

        // At 420 dpi this gives about 0.42 ms per pixel, slower than the library default of 25 ms
        // per inch.
        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
    }
}
