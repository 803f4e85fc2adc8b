package agreement

import android.graphics.Bitmap
import com.caldano.gritty.repository.models.AgreementDocument

/** Signs an agreement with the signature drawn (implemented by app.agreements.Presenter). */
interface Presenter {
    /** Signs [document] with [signature], on the day [signedOn] (yyyy-MM-dd). */
    fun sign(document: AgreementDocument, signature: Bitmap, signedOn: String)
}
