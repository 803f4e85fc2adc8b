package com.caldano.gritty.ui.util

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Spot
import logging.Logger

/**
 * The spot map: one [SpotView] per spot, placed by the spot's x and y position scaled to this
 * view's size (the largest x reaches the right edge, the largest y the bottom edge). A tap on a
 * spot is passed to the action set with [setSpotSelectAction].
 */
class SpotLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val spotSize = resources.getDimensionPixelSize(R.dimen.spot_size)

    private var spotViews: List<Pair<Spot, SpotView>> = emptyList()

    private var spotSelectAction: ((Spot, SpotView) -> Unit)? = null

    init {
        Logger.trace()
    }

    /**
     * Redraws the map. The selected spot is marked as the user's selection, highlighted spots as a
     * guest's; every other spot shows whether it is available.
     */
    fun setSpots(spots: List<Spot>, selectedSpot: Spot?, highlightedSpots: List<Spot>) {
        Logger.trace { "spots=${spots.size}, selectedSpot=$selectedSpot, highlightedSpots=${highlightedSpots.size}" }
        removeAllViews()
        val highlightedIds = highlightedSpots.map { it.id }
        spotViews = spots.map { spot ->
            val spotView = SpotView(context).apply {
                text = spot.name
                if (spot.isAvailable) setAvailable() else setUnavailable()
                when {
                    spot.id == selectedSpot?.id || spot.isSelected -> markSelected()
                    spot.id in highlightedIds -> markPending()
                }
            }
            spotView.setOnClickListener {
                Logger.info { "CLICK: spot=$spot" }
                spotSelectAction?.invoke(spot, spotView)
            }
            addView(spotView, LayoutParams(spotSize, spotSize))
            spot to spotView
        }
        requestLayout()
    }

    fun setSpotSelectAction(action: (Spot, SpotView) -> Unit) {
        Logger.trace()
        spotSelectAction = action
    }

    /** Removes every selection mark drawn on the map. */
    fun clearSelection() {
        Logger.trace()
        spotViews.forEach { (_, spotView) -> spotView.unmark() }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        // Without a fixed height the map keeps the spots' aspect ratio.
        val height = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            MeasureSpec.getSize(heightMeasureSpec)
        } else {
            val usable = width - paddingLeft - paddingRight - spotSize
            (usable * maxY() / maxX()).toInt() + spotSize + paddingTop + paddingBottom
        }
        val childSpec = MeasureSpec.makeMeasureSpec(spotSize, MeasureSpec.EXACTLY)
        spotViews.forEach { (_, spotView) -> spotView.measure(childSpec, childSpec) }
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val usableWidth = (right - left) - paddingLeft - paddingRight - spotSize
        val usableHeight = (bottom - top) - paddingTop - paddingBottom - spotSize
        val maxX = maxX()
        val maxY = maxY()
        spotViews.forEach { (spot, spotView) ->
            val x = paddingLeft + (usableWidth * spot.xPosition.toFloat() / maxX).toInt()
            val y = paddingTop + (usableHeight * spot.yPosition.toFloat() / maxY).toInt()
            spotView.layout(x, y, x + spotSize, y + spotSize)
        }
    }

    private fun maxX(): Float = spotViews.maxOfOrNull { it.first.xPosition.toFloat() }?.takeIf { it > 0f } ?: 1f

    private fun maxY(): Float = spotViews.maxOfOrNull { it.first.yPosition.toFloat() }?.takeIf { it > 0f } ?: 1f
}
