/*
 * Builds date filters for queries, and the two methods split dates between them. Days other than
 * today get a date-only parameter and today gets a date-time parameter.
 */
package app.messages

import android.text.format.DateUtils
import com.caldano.gritty.api.models.DateQueryParam
import com.caldano.gritty.api.models.DateTimeQueryParam
import java.util.Date
import logging.Logger

class DateQueryParams {
    companion object {
        fun dateParam(someDate: Date): DateQueryParam? {
            Logger.trace()
            var dateTimeParam: DateQueryParam? = null
            /** Only dates other than today get a DateQueryParam. */
            if (!DateUtils.isToday(someDate.time)) {
                dateTimeParam = DateQueryParam(someDate)
            }
            // The result is null for today, which is exactly the case where dateTimeParam returns
            // a value.
            return dateTimeParam
        }

        fun dateTimeParam(startDate: Date): DateTimeQueryParam? {

            Logger.trace()

            var dateTimeParam: DateTimeQueryParam? = null

            /** Only today gets a DateTimeQueryParam. */
            if (DateUtils.isToday(startDate.time)) {
                dateTimeParam = DateTimeQueryParam(startDate)
            }

            return dateTimeParam
        }


    }
}
