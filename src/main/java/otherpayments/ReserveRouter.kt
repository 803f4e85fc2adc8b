package otherpayments

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.buy.otherpayments.PaymentDetailItem
import logging.Logger

/**
 * The card form that CreditCardFormActivity shows (Navigator.showDialog opens it), and the options
 * it is opened with.
 */
object ReserveRouter {

    /**
     * The form fragment: [title] above the card fields, [buttonState] for its button and
     * [saveCardOption] for whether the card may, must or must not be saved to the account.
     */
    fun creditCardFormFragment(
        showBackButton: Boolean,
        title: String,
        buttonState: ButtonState,
        saveCardOption: SaveCardOption
    ): Fragment {
        Logger.trace { "title=$title, buttonState=$buttonState, saveCardOption=$saveCardOption" }
        return PaymentDetailItem.newInstance(showBackButton, title, buttonState, saveCardOption)
    }

    /** The card form's button: its [label], and whether it is enabled before the card is complete. */
    data class ButtonState(val label: String, val isEnabledWhenIncomplete: Boolean = false) : Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(label)
            parcel.writeInt(if (isEnabledWhenIncomplete) 1 else 0)
        }

        companion object CREATOR : Parcelable.Creator<ButtonState> {
            override fun createFromParcel(parcel: Parcel): ButtonState =
                ButtonState(parcel.readString().orEmpty(), parcel.readInt() != 0)

            override fun newArray(size: Int): Array<ButtonState?> = arrayOfNulls(size)
        }
    }

    /** Whether the card entered is saved to the account: always, at the user's choice, or never. */
    enum class SaveCardOption : Parcelable {
        REQUIRED,
        OPTIONAL,
        NEVER;

        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(name)
        }

        companion object CREATOR : Parcelable.Creator<SaveCardOption> {
            override fun createFromParcel(parcel: Parcel): SaveCardOption = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<SaveCardOption?> = arrayOfNulls(size)
        }
    }
}
