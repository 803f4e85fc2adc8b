package app.chat

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import logging.Logger

/** True when the app holds [permission]. */
fun hasPermission(context: Context, permission: String): Boolean {
    return (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED).also {
        Logger.trace { "permission=$permission, granted=$it" }
    }
}

/** True when the app holds every one of [permissions]. */
fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {
    return permissions.all { hasPermission(context, it) }
}
