// Stand-in for Stripe's Google Pay launcher (billing; not served by the registry). It answers
// unpaid: Google Pay is reported not ready, and a payment fails, unless a test's own call sets
// [readyForTest] or [resultForTest].
package com.stripe.android.googlepaylauncher

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class GooglePayLauncher(
    fragment: Fragment,
    config: Config,
    private val readyCallback: (Boolean) -> Unit,
    private val resultCallback: (Result) -> Unit,
) {
    init {
        // The real launcher answers once its host can show the button, never during onCreate.
        fragment.lifecycle.addObserver(object : LifecycleEventObserver {
            override fun onStateChanged(owner: LifecycleOwner, event: Lifecycle.Event) {
                if (event == Lifecycle.Event.ON_START) {
                    owner.lifecycle.removeObserver(this)
                    readyCallback(readyForTest)
                }
            }
        })
    }

    fun presentForPaymentIntent(clientSecret: String) {
        resultCallback(resultForTest)
    }

    enum class GooglePayEnvironment { Production, Test }

    data class Config(
        val environment: GooglePayEnvironment,
        val merchantCountryCode: String,
        val merchantName: String,
    )

    sealed class Result {
        object Completed : Result()
        object Canceled : Result()
        data class Failed(val error: Throwable) : Result()
    }

    companion object {
        /** Set only by a test's own call. */
        var readyForTest = false

        /** Set only by a test's own call. */
        var resultForTest: Result = Result.Failed(IllegalStateException("payment failed"))
    }
}
