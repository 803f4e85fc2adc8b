// Stand-in for Google Play services' wallet client (billing; play-services-wallet is not served by
// the registry). It answers unpaid: never ready to pay, unless a test's own call sets
// [readyToPayForTest].
package com.google.android.gms.wallet

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class PaymentsClient internal constructor(val options: Wallet.WalletOptions) {

    fun isReadyToPay(request: IsReadyToPayRequest): Task<Boolean> = Tasks.forResult(readyToPayForTest)

    companion object {
        /** Set only by a test's own call. */
        var readyToPayForTest = false
    }
}
