package app.dialogs

import logging.Logger
import nl.dionsegijn.konfetti.core.Party
import nl.dionsegijn.konfetti.xml.KonfettiView

/** Starts the confetti described by [party] (the dialogs' name for [KonfettiView.start]). */
fun KonfettiView.configure(party: Party) {
    Logger.trace()
    start(party)
}

/** Stops the confetti started with an equal [party] (the dialogs' name for [KonfettiView.stop]). */
fun KonfettiView.reset(party: Party) {
    Logger.trace()
    stop(party)
}
