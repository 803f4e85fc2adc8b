/*
 * Closed set of states the tracking dialog renders; the fragment's when covers every subclass, so
 * a new subclass needs a branch there. Each object logs its creation once, on first use, while the
 * data classes log for each instance.
 */
package app.ui.tracking

import logging.Logger
import com.caldano.gritty.repository.models.TrackingConsentCopy

sealed class TrackingInformationState {
    object Init: TrackingInformationState() { init { Logger.logCreated() } }
    object Loading : TrackingInformationState() { init { Logger.logCreated() } }
    data class Success(val trackingConsentCopy: TrackingConsentCopy) : TrackingInformationState() { init { Logger.logCreated() } }
    object Error : TrackingInformationState() { init { Logger.logCreated() } }
    data class OptInError(val error: Throwable): TrackingInformationState() { init { Logger.logCreated() } }
    object OptInSuccess: TrackingInformationState() { init { Logger.logCreated() } }
}
