/*
 * Shows a non-cancelable first check-in notice as a dialog about 90% of the screen wide over a
 * transparent window. onCreateView hides the title, blocks cancel, hooks the back-key handler and
 * inflates the binding. onViewCreated wires the button and records in appSettings that the notice
 * was shown. onDestroyView drops the binding.
 */
package app.dialogs

import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.layout.binding.FirstCheckinDialogBinding
import logging.Logger
import preferences.AppSettings
import app.screen.Screen

class FirstCheckinDialog : DialogFragment(), Screen {
  /**
   * Must be assigned before onViewCreated, which writes the first-time flag through it.
   */
  lateinit var appSettings: AppSettings
  private var _binding: FirstCheckinDialogBinding? = null

  companion object

  /**
   * Throws if read before onCreateView or after onDestroyView.
   */
  private val binding get() = _binding!!

override fun onStart() {
     Logger.info()
    super.onStart()
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    setDialogWidthPercent(90)
    dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    Logger.info()
    super.onViewCreated(view, savedInstanceState)
    binding.soundsGoodButton.setOnClickListener { onSoundsGoodClicked(it) }
    // Recorded as soon as the view exists, not when the button is tapped.
    appSettings.checkInPreferences().setFirstTimeCheckInShown(true)


  }

  fun setDialogWidthPercent(percentage: Int) {
    Logger.info()
    // For a 1080 px wide display and 90, the width is 1080 × 0.9 = 972 px; dividing by 100F keeps
    // 90/100 from truncating to 0.
    val screenWidth = Resources.getSystem().displayMetrics.let { Rect(0, 0, it.widthPixels, it.heightPixels).width() * (percentage / 100F) }
    dialog?.window?.setLayout(screenWidth.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    Logger.info()
    dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
    isCancelable = false

    dialog?.setOnKeyListener(this::onBackKey)
      _binding = FirstCheckinDialogBinding.inflate(inflater, container, false)
      return binding.root
  }

  override fun onDestroyView() {
     Logger.info()
     super.onDestroyView()

     _binding = null

  }

    private fun onSoundsGoodClicked(view: View) {
        Logger.verbose { "CLICK: firstTimeCheckinSoundsGoodButton Sounds Good button" }
        dismiss()
    }


     /**
      * Returns true only for the back key's release, consuming it; back press-down and every other
      * key return false.
      */
     private fun onBackKey(di: DialogInterface, i: Int, event: KeyEvent): Boolean {
         Logger.verbose { "PRESS: keyCode=$i" }
         when (i) {
             KeyEvent.KEYCODE_BACK -> return if (event.action == KeyEvent.ACTION_UP) {
                 true
             } else {
                 false
            }
        }
         return false
    }

    init { Logger.debug() }
}
