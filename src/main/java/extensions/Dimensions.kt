package extensions

import android.content.res.Resources

/** This many dp in pixels, with the screen's density. */
val Int.dp: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

/** [value] dp in pixels, with the screen's density. */
fun dp(value: Int): Int = value.dp
