/*
 * Hands back the same relay object seen through a narrower interface. A BufferedEventHolder serves
 * as a KeyedItem source or sink, and a ShowModeStore as a ShowMode source or sink. Nothing is
 * wrapped, and each call is logged.
 */
package app.chat

import logging.Logger

class MessageRelays {

    init {
        Logger.logModule()
    }

    fun messageRelay(relay: BufferedEventHolder):MessageSource<KeyedItem> {
        Logger.logModule()
        return relay
    }

    fun messageSink(relay: BufferedEventHolder):Consumer<KeyedItem> {
        Logger.logModule()
        return relay
    }

    fun actionRelay(relay: ShowModeStore):MessageSource<ShowMode> {
        Logger.logModule()
        return relay
    }

    fun actionSink(relay: ShowModeStore):Consumer<ShowMode> {
        Logger.logModule()
        return relay
    }
}
