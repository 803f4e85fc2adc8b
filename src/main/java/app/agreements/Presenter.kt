/*
 * Turns a signature drawn on the pad into a request to sign one agreement and shows how that
 * request goes. sign compresses the bitmap to PNG and Base64-encodes it without line breaks. It
 * then collects agreementRepository.sign in coroutineScope and writes each ApiState into
 * stateCallback.state as Loading, Signed or Error. Only the latest signing request is followed.
 */
package app.agreements

import analytics.EventAnalytics
import android.graphics.Bitmap
import android.util.Base64
import app.messages.DispatcherProvider
import app.messages.StringResources
import app.state.DetailState
import app.tenant.ProfileStore
import com.caldano.gritty.api.models.ApiState
import com.caldano.gritty.repository.models.AgreementDocument
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import logging.Logger
import java.io.ByteArrayOutputStream

/**
 * The signature pad's presenter: sends the signature drawn for an agreement to
 * [agreementRepository] and shows the outcome on [stateCallback].
 */
class Presenter(
    private val agreementRepository: ProfileStore,
    private val stateCallback: DetailState,
    private val dispatcher: DispatcherProvider,
    private val coroutineScope: CoroutineScope,
    private val eventAnalytics: EventAnalytics
) : agreement.Presenter {
    init {
        Logger.trace()
    }

    /**
     * The collection of the latest signing request, or null before sign is first called.
     */
    private var job: Job? = null

    override fun sign(document: AgreementDocument, signature: Bitmap, signedOn: String) {
        Logger.trace { "document=${document.id}, signedOn=$signedOn" }
        val png = ByteArrayOutputStream().use { out ->
            signature.compress(Bitmap.CompressFormat.PNG, 100, out)
            Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
        }
        // Cancelling first keeps an older request from overwriting the state after a newer one has
        // started.
        job?.cancel()
        job = agreementRepository.sign(document.id, png, signedOn).onEach { state ->
            stateCallback.state = when (state) {
                is ApiState.Loading -> AgreementSigningState.Loading
                is ApiState.Success -> AgreementSigningState.Signed(state.model)
                is ApiState.Error -> AgreementSigningState.Error(StringResources.getErrorMessage(state.throwable))
            }
        }.flowOn(dispatcher.io()).launchIn(coroutineScope)
    }
}
