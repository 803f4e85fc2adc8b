package preferences

import android.content.SharedPreferences
import android.os.Looper
import logging.Logger

/**
 * Writes this edit as ThemePersistence2 and FeatureFlags do: apply() on the main thread, so it
 * does not block, and commit() elsewhere, so the value is on disk when the call returns.
 */
internal fun SharedPreferences.Editor.save() {
    val isMainThread = Looper.getMainLooper().isCurrentThread
    Logger.debug(MainThreadMessage(isMainThread))
    if (isMainThread) {
        Logger.debug(ApplyMessage)
        apply()
    } else {
        Logger.debug(CommitMessage)
        commit()
    }
}
