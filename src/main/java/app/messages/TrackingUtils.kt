package app.messages

import com.caldano.gritty.repository.models.ScheduledClass
import logging.Logger
import org.json.JSONObject

/**
 * The event properties Mixpanel gets for a class: its id, name, studio location and start.
 */
object TrackingUtils {

    fun properties(scheduledClass: ScheduledClass): JSONObject {
        Logger.trace { "classId=${scheduledClass.classEntity.id}" }
        return JSONObject().apply {
            put("class_id", scheduledClass.classEntity.id)
            put("class_name", scheduledClass.classEntity.name)
            put("class_location", scheduledClass.location?.name)
            put("class_start_datetime", scheduledClass.classEntity.startDateTime?.toString())
        }
    }

    /** The properties of [scheduledClass]; none when the class is not known. */
    fun trackingProperties(scheduledClass: ScheduledClass?): JSONObject? = scheduledClass?.let { properties(it) }
}

/** The Mixpanel properties of a class, see [TrackingUtils.properties]; none when the class is not known. */
fun classProperties(scheduledClass: ScheduledClass?): JSONObject? = TrackingUtils.trackingProperties(scheduledClass)
