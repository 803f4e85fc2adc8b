package extensions

import app.chat.display
import com.google.android.material.snackbar.Snackbar

/** Shows this snackbar styled, see [display]. */
fun Snackbar.showStyled() {
    display()
}
