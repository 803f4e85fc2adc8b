package app.ui.items

import androidx.annotation.StyleRes
import app.ui.adapter.ComponentItem
import app.ui.adapter.LayoutComponent
import com.caldano.gfxfit.R
import logging.Logger

/**
 * A row of text: a list header, a label or a blank gap. Paddings are in dp; a padding not given
 * keeps the layout's. Callers name some values in more than one way; each later name defaults to
 * the earlier one, and the last of each group is the one shown: [textValue], [paddingStart] (with
 * [horizontalPadding] at the end), [paddingTop] (with [verticalPadding] at the bottom),
 * [textAppearance], [textStyle] for the text colour and [backgroundColorResource].
 */
@LayoutComponent(R.layout.component_text)
data class Header(
    override val id: String,
    val title: String = "",
    val horizontalPadding: Int? = null,
    val verticalPadding: Int? = null,
    @StyleRes val style: Int = 0,
    val color: ItemStyle.ColorResource? = null,
    val textValue: String = title,
    val paddingStart: Int? = horizontalPadding,
    val paddingTop: Int? = verticalPadding,
    @StyleRes val styleResId: Int = style,
    @StyleRes val titleStyle: Int = styleResId,
    @StyleRes val textAppearance: Int = titleStyle,
    val txtColor: ItemStyle.ColorResource? = null,
    val textStyle: ItemStyle.ColorResource? = txtColor,
    val background: ItemStyle.ColorResource? = color,
    val backgroundColor: ItemStyle.ColorResource? = background,
    val backgroundColorResource: ItemStyle.ColorResource? = backgroundColor
) : ComponentItem {

    init {
        Logger.created()
    }
}
