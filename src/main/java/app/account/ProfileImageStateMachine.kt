/*
 * When a content URI is selected, reads the whole image through the ContentResolver and wraps it
 * as a multipart part named profile_image. The upload flow from the repository is collected on the
 * IO dispatcher, and each ApiState is translated into a PurchaseResult for the listener. Selecting
 * another image cancels an upload that is still running. Exceptions thrown while reading or
 * uploading are caught and reported as Error, like a refused upload.
 */
package app.account

import android.content.ContentResolver
import app.chat.StateListener
import app.messages.DispatcherProvider
import app.messages.StringResources
import app.tenant.AccountRepository
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.api.models.FormException
import com.caldano.gritty.api.models.ProfileFormErrors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Uploads the image the member chose as their profile photo and reports the upload to the photo
 * dialog (Init, Loading, then Success or Error with its message).
 */
class ProfileImageStateMachine(
    private val stateListener: StateListener<PurchaseResult>,
    private val accountRepository: AccountRepository,
    private val contentResolver: ContentResolver,
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope
) {
    init {
        Logger.created()
    }

    private var job: Job? = null

    fun send(event: ScheduleFilterEventRelay) {
        Logger.trace { "event=$event" }
        when (event) {
            is ScheduleFilterEventRelay.UriSelected -> upload(event)
        }
    }

    private fun upload(event: ScheduleFilterEventRelay.UriSelected) {
        // Cancels an earlier upload, so only the latest selection reports results.
        job?.cancel()
        job = flow {
            val type = contentResolver.getType(event.uri) ?: "image/*"
            // The whole image is read into memory. If the stream cannot be opened, the `!!`
            // throws, and the catch below turns that into an Error.
            val bytes = contentResolver.openInputStream(event.uri)!!.use { it.readBytes() }
            // The file name is the URI's last path segment, or "profile_image" when the URI has
            // none.
            val part = MultipartBody.Part.createFormData(
                "profile_image",
                event.uri.lastPathSegment ?: "profile_image",
                bytes.toRequestBody(type.toMediaTypeOrNull())
            )
            emitAll(accountRepository.uploadProfileImage(part))
        }
            // An image that cannot be read fails like a refused upload.
            .catch { e -> emit(ApiState.Error(null, e)) }
            .flowOn(dispatcher.io())
            .onEach { state ->
                Logger.verbose { "state=$state" }
                // Each repository state is forwarded to the listener one for one. Errors carry the
                // message chosen by message().
                when (state) {
                    is ApiState.Loading -> stateListener.onState(PurchaseResult.Loading)
                    is ApiState.Success -> stateListener.onState(PurchaseResult.Success)
                    is ApiState.Error -> stateListener.onState(PurchaseResult.Error(message(state.throwable)))
                }
            }
            .launchIn(coroutineScope)
    }

    /**
     * Prefers the first profile_image message from a FormException carrying ProfileFormErrors. Any
     * other throwable, or a form error with no image message, falls back to the general throwable
     * message.
     */
    private fun message(throwable: Throwable): String {
        val formErrors = (throwable as? FormException)?.formErrors as? ProfileFormErrors
        return formErrors?.profileImage?.firstOrNull() ?: StringResources.getThrowableMessage(throwable)
    }
}
