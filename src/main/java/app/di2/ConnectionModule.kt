@file:Suppress("DEPRECATION_ERROR")

package app.di2

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.chat.LifecycleEventHolder
import app.chat.MessageSource
import app.messages.ClassDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.channels.Channel
import logging.Logger
import java.util.Date

/**
 * Tells a screen that the device's date changed (a new day began, or the clock or time zone was
 * set), so that a schedule starting today starts again from the new day.
 */
class ConnectionModule {
    init {
        Logger.logModule()
    }

    /**
     * The date changes while the lifecycle is created: each is a ClassDetails with the new date.
     */
    fun provideConnectionFlow(context: Context, scope: CoroutineScope, lifecycle: Lifecycle): MessageSource<ClassDetails> {
        Logger.logProvided()
        return DateChangeRelay(context, scope, lifecycle)
    }

    private class DateChangeRelay(
        private val context: Context,
        scope: CoroutineScope,
        lifecycle: Lifecycle
    ) : LifecycleEventHolder<ClassDetails>(lifecycle, scope, BroadcastChannel(Channel.BUFFERED)),
        DefaultLifecycleObserver {

        private val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                Logger.debug { "action=${intent.action}" }
                accept(ClassDetails(Date()))
            }
        }

        init {
            lifecycle.addObserver(this)
        }

        override fun onCreate(owner: LifecycleOwner) {
            val filter = IntentFilter().apply {
                addAction(Intent.ACTION_DATE_CHANGED)
                addAction(Intent.ACTION_TIME_CHANGED)
                addAction(Intent.ACTION_TIMEZONE_CHANGED)
            }
            ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
        }

        override fun onDestroy(owner: LifecycleOwner) {
            context.unregisterReceiver(receiver)
        }
    }
}
