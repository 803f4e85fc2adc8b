package pricing

import app.chat.MessageSource
import events.RowLabelEventRelay

/**
 * The taps on list rows, as a screen's state machine reads them from the row relay
 * ([RowLabelEventRelay]).
 */
interface PriceFormatter : MessageSource<RowLabelEventRelay.Companion.RowLabelSelected>
