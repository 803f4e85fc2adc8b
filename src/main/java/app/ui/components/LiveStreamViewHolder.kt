/*
 * bind picks one of two states from the component's LiveStreamInfo. A Url hides the text and shows
 * the join button, which opens the link through the navigator with the current theme. A
 * BookingWindow hides the button and shows a text line instead. Each branch sets the visibility of
 * both views, so a recycled row that changes state never shows both.
 */
package app.ui.components

import android.view.View
import android.widget.TextView
import app.chat.setVisible
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.Navigator
import com.caldano.gritty.ui.util.marianaviews.MarianaButton
import logging.Logger
import preferences.ThemePersistence
import recycler.BaseViewHolder

/** The live stream of a reservation: a button that opens the stream, or when its window opens. */
class LiveStreamViewHolder(
    view: View,
    private val navigator: Navigator,
    private val themePersistence: ThemePersistence
) : BaseViewHolder<LiveStreamComponent>(view) {
    private val textView: TextView = view.findViewById(R.id.live_stream_text)
    private val joinButton: MarianaButton = view.findViewById(R.id.button_join_live_stream)

    init {
        Logger.created()
    }

    override fun bind(previous: LiveStreamComponent?, current: LiveStreamComponent) {
        Logger.trace { "liveStream=${current.liveStreamWindow}" }
        when (val info: LiveStreamInfo = current.liveStreamWindow) {
            is LiveStreamInfo.Url -> {
                textView.setVisible(false)
                joinButton.setVisible(true)
                joinButton.setOnClickListener {
                    Logger.info { "CLICK: join live stream" }
                    // The URL is taken from the smart-cast info of this binding, not read again
                    // when the tap happens.
                    navigator.launchThemed(info.url, it.context, themePersistence)
                }
            }
            is LiveStreamInfo.BookingWindow -> {
                joinButton.setVisible(false)
                textView.setVisible(true)
                // A window string w that is not blank fills the placeholder of
                // label_live_stream_window. A null, empty or whitespace-only window falls back to
                // label_live_stream_soon.
                textView.text = info.window?.takeIf { it.isNotBlank() }
                    ?.let { itemView.context.getString(R.string.label_live_stream_window, it) }
                    ?: itemView.context.getString(R.string.label_live_stream_soon)
            }
        }
    }
}
