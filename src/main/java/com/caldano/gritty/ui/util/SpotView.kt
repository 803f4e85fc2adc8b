package com.caldano.gritty.ui.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.core.content.ContextCompat
import com.caldano.gfxfit.R
import com.google.android.material.textview.MaterialTextView
import logging.Logger

/**
 * One spot of a studio's spot map: a circle with the spot's name in it. Its colour tells the state:
 * available (white with a dark ring), unavailable (gray), your selection (blue) or a guest's
 * selection (orange). The mark methods draw a selection on top of the available/unavailable state,
 * which [unmark] brings back.
 */
class SpotView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : MaterialTextView(context, attrs, defStyleAttr) {

    private val circle = GradientDrawable().apply { shape = GradientDrawable.OVAL }

    // The state drawn when no selection is marked.
    private var available = true

    init {
        Logger.trace()
        gravity = Gravity.CENTER
        background = circle
        setAvailable()
    }

    fun setAvailable() {
        Logger.trace()
        available = true
        draw(R.color.spot_available, R.color.spot_available_stroke, Color.BLACK)
    }

    fun setUnavailable() {
        Logger.trace()
        available = false
        draw(R.color.spot_unavailable, R.color.spot_unavailable, Color.WHITE)
    }

    fun setYourSelection() {
        Logger.trace()
        draw(R.color.spot_your_selection, R.color.spot_your_selection, Color.WHITE)
    }

    fun setGuestSelection() {
        Logger.trace()
        draw(R.color.spot_guest_selection, R.color.spot_guest_selection, Color.WHITE)
    }

    /** Marks the spot as picked by the user. */
    fun markSelected() {
        Logger.trace()
        setYourSelection()
    }

    /** Marks the spot as picked for a guest, not yet confirmed. */
    fun markPending() {
        Logger.trace()
        setGuestSelection()
    }

    /** Drops a mark, going back to the available or unavailable look. */
    fun unmark() {
        Logger.trace()
        if (available) setAvailable() else setUnavailable()
    }

    private fun draw(fillRes: Int, strokeRes: Int, textColor: Int) {
        circle.setColor(ContextCompat.getColor(context, fillRes))
        circle.setStroke(
            (resources.displayMetrics.density * 1.5f).toInt().coerceAtLeast(1),
            ContextCompat.getColor(context, strokeRes)
        )
        setTextColor(textColor)
        invalidate()
    }
}
