package app.reserve

import android.os.Parcel
import android.os.Parcelable
import com.caldano.gfxfit.R

/**
 * The kinds of schedule filter, each with the title of its group on the filter screens.
 */
enum class FilterType(val titleRes: Int) : Parcelable {
    INSTRUCTOR(R.string.schedule_filter_instructor),
    CLASS_TYPE(R.string.class_type),
    ROOM(R.string.schedule_filter_room);

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(ordinal)
    }

    companion object CREATOR : Parcelable.Creator<FilterType> {
        override fun createFromParcel(source: Parcel): FilterType = values()[source.readInt()]

        override fun newArray(size: Int): Array<FilterType?> = arrayOfNulls(size)
    }
}
