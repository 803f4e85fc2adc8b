/*
 * Shows a dialog whose single text view displays a string passed in the fragment arguments, and
 * dismisses itself when no string was given. The companion's show puts the text under a private
 * key and displays the dialog through the supplied fragment manager. The view binding is created
 * in onCreateView, filled in onViewCreated and released in onDestroyView, so it is non-null only
 * between those calls. onStart makes the window background transparent and sizes the window to
 * full width and content height.
 */
package app.dialogs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.layout.binding.DialogBinding
import app.messages.withArguments
import logging.Logger

/**
 * Dialog that shows a simple informational text.
 *
 * The displayed text is passed as String argument.
 */
class SimpleInfoIconDialogFragment : DialogFragment() {

    private var binding: DialogBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when binding is null.
     */
    private val requireBinding get() = binding!!

    init {
        Logger.TraceDev.c()
    }

    /**
     * Read once on first access in onViewCreated; requireArguments throws if the fragment was
     * created without arguments, and a missing key yields null.
     */
    private val text: String? by lazy {
        requireArguments().getString(ARGS_STRING_TEXT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View {
        Logger.TraceDev.q()
        binding = DialogBinding.inflate(inflater, group, false)
        return requireBinding.root
    }

    override fun onStart() {
        Logger.TraceDev.q()
        super.onStart()

        dialog?.apply {
            window?.apply {
                // Transparent background, full width and content height
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        Logger.TraceDev.q()
        super.onViewCreated(view, bundle)
        text?.apply {
            requireBinding.textView.text = this
        } ?: run {
            // there's no text to show in this dialog, let's dismiss it
            dismiss()
        }
    }

    override fun onDestroyView() {
        Logger.TraceDev.q()
        super.onDestroyView()
        // Dropping the binding releases the view references, since the fragment can outlive its
        // view.
        binding = null
    }

    companion object {
        private const val ARGS_STRING_TEXT = "args_string_text"

        fun show(textMessage: String, fragmentManager: FragmentManager) {
            Logger.TraceDev.q { "textMessage: $textMessage" }
            withArguments(
                SimpleInfoIconDialogFragment(),
                ARGS_STRING_TEXT to textMessage
            ).show(fragmentManager, "SimpleInfoIconDialogFragment")
        }
    }
}
