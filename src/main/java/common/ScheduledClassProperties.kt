package common

import app.messages.TrackingUtils
import com.caldano.gritty.repository.models.ScheduledClass
import org.json.JSONObject

/** The Mixpanel properties of a class, see [TrackingUtils.properties]. */
fun scheduledClassProperties(scheduledClass: ScheduledClass): JSONObject =
    TrackingUtils.properties(scheduledClass)
