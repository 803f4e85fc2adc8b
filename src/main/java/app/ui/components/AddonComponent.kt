/*
 * Describes one add-on product row for a component-based list, tied to its layout by the
 * annotation. The data class carries the product, a width choice, location and reservation ids and
 * a single-purchase flag. Its id comes from the product alone, while sameness compares every
 * constructor property, so a change to any of them marks the row as changed.
 */
package app.ui.components

import logging.Logger.logInit
import logging.Logger.logv
import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.Product

@LayoutComponent(R.layout.component_addon)
data class AddonComponent(
    val addon: Product,
    val widthType: WidthType,
    val locationId: String,
    val reservationId: String,
    val isSinglePurchaseProduct: Boolean = false

): ComponentItem {

    init {
        logInit()
    }

    /**
     * Taken from the product, so two components for the same product share an id even when their
     * width or flags differ.
     */
    override val id = addon.id

    override fun isSameComponent(otherComponent: Any): Boolean {
        logv()
        // Relies on generated data-class equality, so all five constructor properties must match;
        // any other type gives false.
        return (otherComponent as? AddonComponent)?.equals(this) == true
    }

    companion object {
        /**
         * A closed set: FullWidth or one of the three PartialWidth fractions, so a when over it
         * can be exhaustive without an else branch.
         */
        sealed class WidthType {
            init {
                logInit()
            }

            sealed class PartialWidth : WidthType() {
                init {
                    logInit()
                }

                object HalfWidth : PartialWidth() {
                    init {
                        logInit()
                    }
                }

                object ThirdWidth : PartialWidth() {
                    init {
                        logInit()
                    }
                }

                object QuarterWidth : PartialWidth() {
                    init {
                        logInit()
                    }
                }
            }

            object FullWidth : WidthType() {
                init {
                    logInit()
                }
            }
        }
    }

}
