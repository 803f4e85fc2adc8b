/*
 * Shows a strip of seven day rows from a DaysOfWeek value and styles each row by whether it is
 * selected or in the past. Assigning daysOfWeek binds the view, writes the day numbers and weekday
 * names, and then sets each row's background, text color and opacity before storing the value.
 * onMeasure makes the view exactly as wide as the screen, whatever width the parent offers.
 */
package com.caldano.gritty.ui.util

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import binding.ClassesCompletedStateMachine
import com.caldano.gfxfit.R
import com.caldano.gritty.GrittyApplication
import com.caldano.gritty.repository.models.DayWeek
import com.caldano.gritty.repository.models.DaysOfWeek
import logging.Logger

class DayListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        Logger.trace()
    }

    /**
     * Read from the application on first use, so the cast throws there if the application is not a
     * GrittyApplication.
     */
    private val themePersistence by lazy {
        (context.applicationContext as GrittyApplication).themePersistence
    }

    /**
     * Set only inside the daysOfWeek setter, so it stays uninitialized until the first assignment.
     */
    private lateinit var binding: ClassesCompletedStateMachine

    public var daysOfWeek: DaysOfWeek? = null
        set(value: DaysOfWeek?) {

            binding = ClassesCompletedStateMachine.bind(this)
            // Entry i holds the row, number text and weekday text for day i+1, matching the order
            // of the days list built below.
            val rawBindings = listOf(
                Triple(binding.row1, binding.dayText1, binding.weekDayText1),
                Triple(binding.row2, binding.dayText2, binding.weekDayText2),
                Triple(binding.row3, binding.dayText3, binding.weekDayText3),
                Triple(binding.row4, binding.dayText4, binding.weekDayText4),
                Triple(binding.row5, binding.dayText5, binding.weekDayText5),
                Triple(binding.row6, binding.dayText6, binding.weekDayText6),
                Triple(binding.row7, binding.dayText7, binding.weekDayText7)
            )

            // A null value gives an empty list, so the styling loop is skipped: texts are cleared
            // to null, but rows keep their previous background, color and alpha.
            val days = value?.let {
                listOf(
                    it.day1,
                    it.day2,
                    it.day3,
                    it.day4,
                    it.day5,
                    it.day6,
                    it.day7
                )
            } ?: listOf()

            binding.dayText1.text = value?.day1?.day
            binding.dayText2.text = value?.day2?.day
            binding.dayText3.text = value?.day3?.day
            binding.dayText4.text = value?.day4?.day
            binding.dayText5.text = value?.day5?.day
            binding.dayText6.text = value?.day6?.day
            binding.dayText7.text = value?.day7?.day

            binding.weekDayText1.text = value?.day1?.weekDay
            binding.weekDayText2.text = value?.day2?.weekDay
            binding.weekDayText3.text = value?.day3?.weekDay
            binding.weekDayText4.text = value?.day4?.weekDay
            binding.weekDayText5.text = value?.day5?.weekDay
            binding.weekDayText6.text = value?.day6?.weekDay
            binding.weekDayText7.text = value?.day7?.weekDay

            days.forEachIndexed { index, day ->

                val (containerView, numberTextView, dayTextView) = rawBindings[index]
                val weekDayColor: Int
                val isPreviousDay: Boolean
                // A selected day always gets the circular background, black text and full opacity,
                // even if it is in the past. An unselected day has no background and uses the
                // theme's unselected color; if beforePresent is true, the alpha below becomes 0.5.
                if (day.isSelected) {
                    containerView.background =
                        ContextCompat.getDrawable(context, R.drawable.circular_background)
                    weekDayColor = Color.BLACK
                    isPreviousDay = false
                } else {
                    containerView.background = null
                    isPreviousDay = day.beforePresent
                    weekDayColor = themePersistence.unselectedTextColor
                }
                numberTextView.setTextColor(weekDayColor)
                dayTextView.setTextColor(weekDayColor)

                // Unselected past days are drawn at half opacity; all other days at full opacity.
                if (isPreviousDay) {
                    numberTextView.alpha = 0.5f
                    dayTextView.alpha = 0.5f
                } else {
                    numberTextView.alpha = 1f
                    dayTextView.alpha = 1f
                }
            }
            Logger.verbose { "daysOfWeek=$value" }
            // The value is stored only after every view has been updated.
            field = value
        }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        Logger.debug()

        // This holds only the size from the spec; its mode is dropped and re-applied as EXACTLY.
        val heightSpec = MeasureSpec.getSize(heightMeasureSpec)

        // widthMeasureSpec is ignored. On a 1080-pixel-wide display, the view measures exactly
        // 1080 wide and exactly the given height.
        super.onMeasure(
            MeasureSpec.makeMeasureSpec(
                context.resources.displayMetrics.widthPixels,
                MeasureSpec.EXACTLY
            ),
            MeasureSpec.makeMeasureSpec(heightSpec, MeasureSpec.EXACTLY)
        )
    }
}
