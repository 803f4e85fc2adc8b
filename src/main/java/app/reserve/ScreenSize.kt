package app.reserve

import app.chat.DeviceMetrics

/** The screen's width in pixels, for the dialogs that centre themselves on it. */
fun DeviceMetrics.getScreenWidth(): Int = screenWidth
