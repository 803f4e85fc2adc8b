package app.messages

import android.content.pm.PackageManager
import logging.Logger

/** Checks whether [packageName] is installed, using [packageManager] */
fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean {
    // Flag 0 requests no extra package details, because only whether the lookup succeeds matters.
    try {
        packageManager.getPackageInfo(packageName, 0)
    } catch (ex: PackageManager.NameNotFoundException) {
        Logger.error { "ex=$ex" }
        return false
    }

    return true
}

/** The package check of this file, for callers that reach it through the object. */
object PackageChecks {

    /** See the top-level [app.messages.isPackageInstalled]. */
    fun isPackageInstalled(packageName: String, packageManager: PackageManager): Boolean =
        app.messages.isPackageInstalled(packageName, packageManager)
}
