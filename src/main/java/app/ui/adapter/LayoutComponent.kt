package app.ui.adapter

import androidx.annotation.LayoutRes

/**
 * Names the layout of a [ComponentItem] class. The layout id is also the row's view type, from
 * which the component factory builds the view holder.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class LayoutComponent(@LayoutRes val layoutId: Int)
