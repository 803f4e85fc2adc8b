/*
 * Binds a ProductSectionsHeader row: the title view is looked up once when the holder is created,
 * and each bind copies the header's title into it.
 */
package app.ui.components

import android.view.View
import android.widget.TextView
import com.caldano.gfxfit.R
import logging.Logger
import recycler.BaseViewHolder

/** Shows the heading above the products sections. */
class ProductSectionsHeaderViewHolder(view: View) : BaseViewHolder<ProductSectionsHeader>(view) {
    private val titleView: TextView = view.findViewById(R.id.text_product_sections_title)

    init {
        Logger.trace()
    }

    override fun bind(previous: ProductSectionsHeader?, current: ProductSectionsHeader) {
        Logger.trace { "title=${current.title}" }
        // The previous item is ignored, so every bind rewrites the text.
        titleView.text = current.title
    }
}
