package rows

import events.RowLabelEventRelay

/**
 * The relay that list rows report their taps to.
 */
typealias PriceFormatter = RowLabelEventRelay
