/*
 * Holds a schedule filter's chosen instructors, class types and rooms, and moves them through an
 * Android Parcel. writeToParcel writes each list as its size followed by its items, in the order
 * instructors, class types, rooms. CREATOR reads the lists back in that same order, so the writer
 * and the reader must change together.
 */
package app.reserve

import android.os.Parcel
import android.os.Parcelable
import logging.Logger
import com.caldano.gritty.repository.models.ClassRoom
import com.caldano.gritty.repository.models.ClassType
import com.caldano.gritty.repository.models.Instructor

data class ScheduleFilter(
    val instructors: List<Instructor> = listOf(),
    val classTypes: List<ClassType> = listOf(),
    val rooms: List<ClassRoom> = listOf()
) : Parcelable {

    init {
        Logger.create()
    }

    /**
     * Sum of the three list sizes, computed once on first access; for example, two instructors,
     * one class type and no rooms give 3.
     */
    val totalCount by lazy {
        instructors.count() + classTypes.count() + rooms.count()
    }

    /**
     * Each count comes before its items so the reader knows how many to read, and each element
     * writes itself with the same flags.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(instructors.count())
        instructors.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(classTypes.count())
        classTypes.forEach {
            it.writeToParcel(out, flags)
        }
        out.writeInt(rooms.count())
        rooms.forEach {
            it.writeToParcel(out, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScheduleFilter> =
            object : Parcelable.Creator<ScheduleFilter> {
                // Reads a size, then that many items through each model's CREATOR; if a size
                // differs from what was written, every later read is shifted.
                override fun createFromParcel(source: Parcel): ScheduleFilter =
                    ScheduleFilter(
                        source.readInt().let { size ->
                            ArrayList<Instructor>(size).also { list ->
                                for (i in 0 until size) {
                                    list.add(Instructor.CREATOR.createFromParcel(source))
                                }
                            }
                        },
                        source.readInt().let { size ->
                            ArrayList<ClassType>(size).also { list ->
                                for (i in 0 until size) {
                                    list.add(ClassType.CREATOR.createFromParcel(source))
                                }
                            }
                        },
                        source.readInt().let { size ->
                            ArrayList<ClassRoom>(size).also { list ->
                                for (i in 0 until size) {
                                    list.add(ClassRoom.CREATOR.createFromParcel(source))
                                }
                            }
                        }
                    )

                override fun newArray(size: Int): Array<ScheduleFilter?> = arrayOfNulls(size)
            }
    }
}
