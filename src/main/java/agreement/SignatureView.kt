/*
 * Collects finger strokes into one Path, which is drawn on screen and can also be drawn into a
 * white bitmap on request. A touch-down starts a new subpath, and each move extends it. The first
 * move sets isSigned and notifies onSignedChanged; clear resets the path and reports false. onDraw
 * and toBitmap share the same path and paint, so the exported image matches the strokes on the
 * pad.
 */
package agreement

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import logging.Logger

/** A pad the member signs on with a finger; [toBitmap] gives the signature drawn. */
class SignatureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val path = Path()

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        // The stroke is 4 dp wide. For example, at density 2.0 it is 8 px.
        strokeWidth = 4f * resources.displayMetrics.density
    }

    /** True once something is drawn. */
    var isSigned: Boolean = false
        private set

    /** Called when the pad goes from empty to signed or back. */
    var onSignedChanged: ((Boolean) -> Unit)? = null

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            // A down only moves the pen, so a tap with no movement leaves isSigned false.
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> {
                path.lineTo(event.x, event.y)
                // This guard makes the listener fire once, on the empty-to-signed change, and not
                // on every move.
                if (!isSigned) {
                    isSigned = true
                    onSignedChanged?.invoke(true)
                }
            }
            else -> return super.onTouchEvent(event)
        }
        // Redraws after a down or a move. Returning true takes the gesture, so the MOVE events
        // that follow are delivered to this view.
        invalidate()
        return true
    }

    /** Empties the pad. */
    fun clear() {
        Logger.trace()
        path.reset()
        isSigned = false
        // Reports false even when the pad was already empty.
        onSignedChanged?.invoke(false)
        invalidate()
    }

    /** The signature as drawn, on white. */
    fun toBitmap(): Bitmap {
        // createBitmap rejects a zero width or height, which a view that has not been laid out
        // has, so each side is at least 1 px.
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Fills with white first, because a new ARGB_8888 bitmap starts transparent.
        canvas.drawColor(Color.WHITE)
        canvas.drawPath(path, paint)
        return bitmap
    }
}
