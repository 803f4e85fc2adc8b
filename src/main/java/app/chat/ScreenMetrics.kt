package app.chat

/** The display's measures, as a screen reads them. */
typealias ScreenMetrics = DeviceMetrics
