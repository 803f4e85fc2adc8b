/*
 * Mirrors a three-field gift card form (recipient name, recipient email, message) into a shared
 * MutableStateFlow. Each bind swaps the text watcher on every field for a fresh one. Any edit then
 * publishes a new GiftCardOptions built from all three fields' current text. The flow is written
 * only from user edits, since adding listeners during bind does not fire them.
 */
package app.ui.components

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.GiftCardOptions
import kotlinx.coroutines.flow.MutableStateFlow
import logging.Logger
import recycler.BaseViewHolder

class GiftCardFormViewHolder(
    view: View,
    private val giftCardFieldStateFlow: MutableStateFlow<GiftCardOptions?>
) : BaseViewHolder<GiftCardFormComponent>(view) {

    /**
     * The three field lookups are lazy, so each findViewById runs once per holder and the result
     * is reused across binds.
     */
    val recipientName by lazy {
        view.findViewById<EditText>(R.id.edit_text_recipient_name)
    }

    val recipientEmail by lazy {
        view.findViewById<EditText>(R.id.edit_text_recipient_email)
    }

    val message by lazy {
        view.findViewById<EditText>(R.id.edit_text_gift_card_message)
    }

    /**
     * Each watcher is kept so the next bind can remove it first. Without this, a recycled holder
     * would stack watchers and publish once per stacked watcher on every keystroke.
     */
    private var recipientNameWatcher: TextWatcher? = null
    private var recipientEmailWatcher: TextWatcher? = null
    private var messageWatcher: TextWatcher? = null

    init {
        Logger.logConstructor()

    }

    override fun bind(
            oldComponent: GiftCardFormComponent?,
            current: GiftCardFormComponent
    ) {
        Logger.logMethod()

        recipientName.apply {
            // On the first bind the watcher is still null, which matches no registered listener,
            // so nothing is removed.
            removeTextChangedListener(recipientNameWatcher)
            recipientNameWatcher = object : TextWatcher {
                init {
                    Logger.logConstructor()
                }

                override fun afterTextChanged(editable: Editable?) {
                    Logger.v { "CHANGED: recipientName=$recipientName" }

                    // The edited field's text comes from the Editable, and the other two are read
                    // live from their EditTexts. Only the email is trimmed, so a typed " x " is
                    // stored as "x".
                    giftCardFieldStateFlow.value =
                        GiftCardOptions(
                            editable.toString(),
                            recipientEmail.text.toString().trim(),
                            message.text.toString()
                        )
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            addTextChangedListener(recipientNameWatcher)
        }

        recipientEmail.apply {
            removeTextChangedListener(recipientEmailWatcher)
            recipientEmailWatcher = object : TextWatcher {
                init {
                    Logger.logConstructor()
                }

                override fun afterTextChanged(editable: Editable?) {
                    Logger.v { "CHANGED: recipientEmail=$recipientEmail" }

                    // Same pattern as the name watcher, but here the edited value is the email,
                    // which is trimmed before it is stored.
                    giftCardFieldStateFlow.value =
                        GiftCardOptions(
                            recipientName.text.toString(),
                            editable.toString().trim(),
                            message.text.toString()
                        )
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            addTextChangedListener(recipientEmailWatcher)
        }

        message.apply {
            removeTextChangedListener(messageWatcher)
            messageWatcher = object : TextWatcher {
                init {
                    Logger.logConstructor()
                }

                override fun afterTextChanged(editable: Editable?) {
                    Logger.v { "CHANGED: message=$message" }

                    // Here the message comes from the Editable untrimmed, and the name and email
                    // are read from their fields as in the other watchers.
                    giftCardFieldStateFlow.value =
                        GiftCardOptions(
                            recipientName.text.toString(),
                            recipientEmail.text.toString().trim(),
                            editable.toString()
                        )
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            }
            addTextChangedListener(messageWatcher)
        }
    }
}
