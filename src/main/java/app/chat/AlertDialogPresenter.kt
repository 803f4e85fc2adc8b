/*
 * Shows a modal alert from one lazily created AlertDialog.Builder bound to the given context and
 * style, then restyles the message text of the dialog once it is on screen. Each call sets title,
 * message and both buttons on that shared builder before showing.
 */
package app.chat

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.util.TypedValue
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.caldano.gfxfit.R

class AlertDialogPresenter(private val context: Context, private val styleRes: Int = R.style.AlertDialogStyle) : AlertPresenter {
    /**
     * Created on first use and reused by every alert call, so settings from an earlier alert
     * persist unless overwritten.
     */
    val builder : AlertDialog.Builder by lazy {
        AlertDialog.Builder(context, styleRes)
    }

    init {
        logging.Logger.traceConstructor()
    }

    override fun alert(
        title: String,
        message: String,
        affirmText: String,
        action: (() -> Unit)?,
        negativeText: String?
    ) {
        logging.Logger.traceMethod()
        val builderInstance = builder
        builderInstance.setTitle(title)
        builderInstance.setMessage(message)

        if (negativeText != null) {
            builderInstance.setNegativeButton(negativeText) { di: DialogInterface, _: Int ->
                di.dismiss()
            }
        } else {
            // Clears any negative button left on the shared builder by an earlier call that passed
            // negative text.
            val negativeButtonListener: DialogInterface.OnClickListener? = null
            builderInstance.setNegativeButton(null, negativeButtonListener)
        }

        // The action runs before dismissal; a null action just closes the dialog.
        builderInstance.setPositiveButton(affirmText) { di: DialogInterface, _: Int ->
            action?.invoke()
            di.dismiss()
        }

        val alertDialog = builderInstance.show()
        // The message view exists only after show(), so the lookup and the 14sp dark gray styling
        // must come after it; a missing view is skipped.
        val messageTextView: TextView? = alertDialog.findViewById(android.R.id.message)
        messageTextView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        messageTextView?.setTextColor(Color.DKGRAY)
    }
}
