package items

import androidx.annotation.DrawableRes
import logging.Logger

/** An icon shown on a list row. */
data class ItemIcon(@DrawableRes val drawableRes: Int) {
    init {
        Logger.trace()
    }
}
