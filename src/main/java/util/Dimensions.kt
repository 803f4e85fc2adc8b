package util

import extensions.dp

/** This many dp in pixels, with the screen's density. */
val Int.toPx: Int
    get() = this.dp
