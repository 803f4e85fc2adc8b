/*
 * Base bottom sheet dialog fragment that, once its view exists, pins the sheet open in the
 * collapsed state. If the dialog is not a BottomSheetDialog, the safe cast yields null and the
 * behavior is left untouched.
 */
package app.chat

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import logging.Logger

open class CollapsedBottomSheetDialogFragment : BottomSheetDialogFragment() {
    init {
        Logger.logCreated()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Logger.logCall()
        super.onViewCreated(view, savedInstanceState)
        val d = dialog as? BottomSheetDialog
        d?.behavior?.let { bs ->
            bs.isHideable = false
            bs.setState(BottomSheetBehavior.STATE_COLLAPSED)
        }
    }
}
