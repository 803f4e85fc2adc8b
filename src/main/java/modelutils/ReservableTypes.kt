package modelutils

import com.caldano.gritty.repository.models.LayoutFormat
import com.caldano.gritty.repository.models.ReservableType
import com.caldano.gritty.repository.models.ScheduledClass
import logging.Logger

/**
 * How the class can be reserved now, from its layout and its spot options. A pick-a-spot class
 * with standard spots left is PAS.Standard; once those are gone it offers the mix of secondary,
 * standby and waitlist places that are left. A first-come class is FCFS.Standard while places are
 * left and FCFS.WaitList after. With nothing left the class is NonReservable. Waitlist variants
 * carry the class's waitlist count.
 */
fun ScheduledClass.reservableType(): ReservableType {
    Logger.trace()
    val options = classEntity.spotOptions
    val waitlistCount = classEntity.waitlistCount
    val secondary = options.secondaryAvailability > 0
    val standby = options.standbyAvailability > 0
    val waitlist = options.waitlistAvailability > 0
    return if (classEntity.layoutFormat == LayoutFormat.PAS) {
        when {
            options.primaryAvailability > 0 -> ReservableType.PAS.Standard
            secondary && standby && waitlist -> ReservableType.PAS.NonStandard.SecondaryAndStandByAndWaitlist(waitlistCount)
            secondary && standby -> ReservableType.PAS.NonStandard.SecondaryAndStandby
            secondary && waitlist -> ReservableType.PAS.NonStandard.SecondaryAndWaitlist(waitlistCount)
            standby && waitlist -> ReservableType.PAS.NonStandard.StandbyAndWaitlist(waitlistCount)
            standby -> ReservableType.PAS.NonStandard.Standby
            waitlist -> ReservableType.PAS.NonStandard.WaitList(waitlistCount)
            secondary -> ReservableType.PAS.Standard
            else -> ReservableType.NonReservable
        }
    } else {
        when {
            options.primaryAvailability > 0 -> ReservableType.FCFS.Standard
            waitlist -> ReservableType.FCFS.WaitList(waitlistCount)
            else -> ReservableType.NonReservable
        }
    }
}
