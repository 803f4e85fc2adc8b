/*
 * Classifies how something can be reserved: not at all, under PAS (standard or one of several
 * non-standard variants) or under FCFS (standard or waitlist). Every class in the chain logs a
 * trace when it initializes, so one new instance logs once per level from the base class down to
 * its leaf. Only the PAS non-standard variants implement Parcelable. Singleton variants write a
 * single marker int, and waitlist variants write a presence flag followed by the count when there
 * is one. Each reader must consume ints in exactly the order its writer emitted them.
 */
package com.caldano.gritty.repository.models

import android.os.Parcel
import android.os.Parcelable
import logging.Logger

sealed class ReservableType {

    /**
     * Superclass init blocks run before subclass ones, so this trace comes first for every
     * variant. For object variants it runs only once, on first access.
     */
    init {
        Logger.trace()
    }

    /**
     * Logs only once per process, because an object is initialized a single time.
     */
    object NonReservable : ReservableType() {
        init {
            Logger.trace()
        }
    }

    sealed class PAS: ReservableType() {
        init {
            Logger.trace()
        }

        object Standard : PAS() {
            init {
                Logger.trace()
            }
        }

        /**
         * Every subclass must supply its own writeToParcel and a static CREATOR, because Android
         * looks that field up on the concrete class.
         */
        sealed class NonStandard : PAS(), Parcelable {
            init {
                Logger.trace()
            }

            object Standby : NonStandard(), Parcelable {
                init {
                    Logger.trace()
                }

                @JvmField
                val CREATOR: Parcelable.Creator<Standby> = Creator()

                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The singleton carries no state, so only a marker is written. Its Creator
                    // must still read the marker back to keep the parcel's position aligned.
                    parcel.writeInt(1)
                }

                class Creator : Parcelable.Creator<Standby> {
                    override fun createFromParcel(parcel: Parcel): Standby {
                        // Discards the marker and returns the shared instance, so an unparcelled
                        // value still matches the singleton by identity.
                        parcel.readInt()
                        return Standby
                    }

                    override fun newArray(size: Int): Array<Standby?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * As a data class, two WaitList values are equal whenever their waitListCount values
             * match, including when both are null.
             */
            data class WaitList(val waitListCount: Int?) : NonStandard(), Parcelable {
                init {
                    Logger.trace()
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // The flag separates null from a real count. A count of 5 writes [1, 5], while
                    // null writes only [0].
                    if (waitListCount == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(waitListCount)
                    }
                }

                companion object CREATOR : Parcelable.Creator<WaitList> {
                    override fun createFromParcel(parcel: Parcel): WaitList {
                        // The flag is read before the branch is chosen, so [1, 5] rebuilds
                        // WaitList(5). With [0] the second read is skipped, giving WaitList(null)
                        // and leaving later parcel data untouched.
                        return WaitList(if (parcel.readInt() == 0) null else parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<WaitList?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            object SecondaryAndStandby : NonStandard(), Parcelable {
                init {
                    Logger.trace()
                }

                @JvmField
                val CREATOR: Parcelable.Creator<SecondaryAndStandby> = Creator()

                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    // Same marker as Standby: one int that carries no data but must be read back.
                    parcel.writeInt(1)
                }

                class Creator : Parcelable.Creator<SecondaryAndStandby> {
                    override fun createFromParcel(parcel: Parcel): SecondaryAndStandby {
                        parcel.readInt()
                        return SecondaryAndStandby
                    }

                    override fun newArray(size: Int): Array<SecondaryAndStandby?> {
                        return arrayOfNulls(size)
                    }
                }

            }

            /**
             * Uses the same flag-then-count layout as WaitList, so a parcel holds no tag for which
             * variant it is. The matching CREATOR must be chosen when reading.
             */
            data class SecondaryAndWaitlist(val waitListCount: Int?) : NonStandard(), Parcelable {
                init {
                    Logger.trace()
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if (waitListCount == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(waitListCount)
                    }
                }

                companion object CREATOR : Parcelable.Creator<SecondaryAndWaitlist> {
                    override fun createFromParcel(parcel: Parcel): SecondaryAndWaitlist {
                        return SecondaryAndWaitlist(if (parcel.readInt() == 0) null else parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<SecondaryAndWaitlist?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Same nullable-count encoding as WaitList. For example, StandbyAndWaitlist(null)
             * writes [0] and reads back as null.
             */
            data class StandbyAndWaitlist(val waitListCount: Int?) : NonStandard(), Parcelable {
                init {
                    Logger.trace()
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if (waitListCount == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(waitListCount)
                    }
                }

                companion object CREATOR : Parcelable.Creator<StandbyAndWaitlist> {
                    override fun createFromParcel(parcel: Parcel): StandbyAndWaitlist {
                        return StandbyAndWaitlist(if (parcel.readInt() == 0) null else parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<StandbyAndWaitlist?> {
                        return arrayOfNulls(size)
                    }
                }
            }

            /**
             * Same nullable-count encoding. A count of 0 writes [1, 0], which stays distinct from
             * null's [0].
             */
            data class SecondaryAndStandByAndWaitlist(val waitListCount: Int?) : NonStandard(), Parcelable {
                init {
                    Logger.trace()
                }

                override fun describeContents(): Int = 0
                override fun writeToParcel(parcel: Parcel, flags: Int) {
                    if (waitListCount == null) {
                        parcel.writeInt(0)
                    } else {
                        parcel.writeInt(1)
                        parcel.writeInt(waitListCount)
                    }
                }

                companion object CREATOR : Parcelable.Creator<SecondaryAndStandByAndWaitlist> {
                    override fun createFromParcel(parcel: Parcel): SecondaryAndStandByAndWaitlist {
                        return SecondaryAndStandByAndWaitlist(if (parcel.readInt() == 0) null else parcel.readInt())
                    }

                    override fun newArray(size: Int): Array<SecondaryAndStandByAndWaitlist?> {
                        return arrayOfNulls(size)
                    }
                }
            }

        }

    }

    /**
     * FCFS variants are not Parcelable, so they cannot travel through a Parcel the way PAS
     * non-standard values can.
     */
    sealed class FCFS : ReservableType() {
        init {
            Logger.trace()
        }

        object Standard : FCFS() {
            init {
                Logger.trace()
            }
        }

        /**
         * This is a separate type from PAS.NonStandard.WaitList, so the two are never equal even
         * when their counts match.
         */
        data class WaitList(val waitListCount: Int?) : FCFS() {
            init {
                Logger.trace()
            }
        }
    }

}
