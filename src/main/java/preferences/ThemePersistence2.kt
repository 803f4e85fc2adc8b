/*
 * Stores one Theme as a JSON string in a private SharedPreferences file and reads its fields back
 * on demand. saveTheme serializes the theme with Gson and writes it under a single key. Each
 * property getter reads that key, parses the whole JSON and returns one field. The four color
 * properties are lazy, so they parse once per instance, keep their first value even after a later
 * save, and throw if no theme has been saved yet. The image and mark properties re-read on every
 * access and return null when nothing is stored.
 */
package preferences

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import com.google.gson.Gson
import com.caldano.gritty.repository.models.Theme
import logging.Logger

class ThemePersistence2 (private val context: Context,
                         private val gson: Gson) : ThemePersistence {

    init {
        Logger.main.debug()
    }

    /**
     * Lazy, so the preferences file is opened only on the first read or save.
     */
    private val themePreferences: SharedPreferences by lazy {
        context.getSharedPreferences(THEME_REFERENCES_KEY, Context.MODE_PRIVATE)
    }

    override val primaryForegroundColor: Int by lazy {
        themePreferences.getWrapped<String>(THEME_SERIALIZER_KEY, null)!!.let {
            gson.fromJson(it, Theme::class.java).primaryForegroundColor
        }
    }
    override val darkLogo: String?  get() {
        return themePreferences.getWrapped<String>(THEME_SERIALIZER_KEY, null)?.let{
            gson.fromJson(it, Theme::class.java).darkLogo
        }
    }
    override val darkMark: String?  get() {
        return themePreferences.getWrapped<String>(THEME_SERIALIZER_KEY, null)?.let{
            gson.fromJson(it, Theme::class.java).darkMark
        }
    }
    override val secondaryForegroundColor: Int by lazy {
        themePreferences.getWrapped<String>(THEME_SERIALIZER_KEY, null)!!.let {
            gson.fromJson(it, Theme::class.java).secondaryForegroundColor
        }
    }
    override val tabBarImage: String?  get() {
        return themePreferences.getWrapped<String>(THEME_SERIALIZER_KEY, null)?.let{
            gson.fromJson(it, Theme::class.java).tabBarImage
        }
    }
    override val lightMark: String?  get() {
        return themePreferences.getWrapped<String>(THEME_SERIALIZER_KEY, null)?.let{
            gson.fromJson(it, Theme::class.java).lightMark
        }
    }
    override val primaryColor: Int by lazy {
        themePreferences.getWrapped<String>(THEME_SERIALIZER_KEY, null)!!.let {
            gson.fromJson(it, Theme::class.java).primaryColor
        }
    }

    override val secondaryColor: Int by lazy {
        themePreferences.getWrapped<String>(THEME_SERIALIZER_KEY, null)!!.let {
            gson.fromJson(it, Theme::class.java).secondaryColor
        }
    }

    override fun saveTheme(theme: Theme) {
        Logger.main.info()
        val json = gson.toJson(theme, Theme::class.java)
        val preferences = themePreferences
        Logger.main.info()
        val editor = preferences.edit()
        editor.putString(THEME_SERIALIZER_KEY, json)
        // Apply asynchronously on the main thread, commit synchronously elsewhere.
        val onMainThread = Looper.getMainLooper().isCurrentThread
        Logger.main.verbose { "onMainThread: $onMainThread" }
        // apply returns before the disk write finishes, which keeps the UI thread unblocked.
        // commit blocks until the value is written, and its boolean result is ignored here.
        if (onMainThread) {
            Logger.main.verbose { "apply" }
            editor.apply()
        } else if (!onMainThread) {
            Logger.main.verbose { "commit" }
            editor.commit()
        }
    }

    companion object {
       private const val THEME_REFERENCES_KEY = "ThemePersistence_THEME_REFERENCES_KEY"
       private const val THEME_SERIALIZER_KEY = "ThemePersistence_THEME_SERIALIZER_KEY"
    }
}

/** Reads [key] with the getter matching [T] and logs the value read. */
private inline fun <reified T> SharedPreferences.getWrapped(key: String, default: T?): T? {
    // Picks the getter from the reified type. Only String uses the passed default; the other types
    // fall back to fixed values whatever default is given, so getWrapped<Int>(k, 5) returns -1 for
    // a missing key.
    val value = when (T::class) {
        String::class -> getString(key, default as String?) as T?
        Int::class -> getInt(key, -1) as T?
        Boolean::class -> getBoolean(key, false) as T?
        Float::class -> getFloat(key, -1.0f) as T?
        Long::class -> getLong(key, -1L) as T?
        else -> {
            // Any other type is logged and then thrown.
            val exception = UnsupportedOperationException("ex_not_implemented")
            Logger.main.error { exception.toString() }
            throw exception
        }
    }
    // For String reads in this class, this logs the full stored theme JSON.
    Logger.main.info { "$key: $value" }
    return value
}
