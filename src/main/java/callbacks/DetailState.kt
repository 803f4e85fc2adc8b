package callbacks

import app.agreements.AgreementSigningState

/** An agreement screen as its presenter sees it: it shows each [state] set. */
interface DetailState {
    var state: AgreementSigningState
}
