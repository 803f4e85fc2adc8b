/*
 * Turns message keys and throwables into display text taken from the app's string resources. Texts
 * whose keys start with "ex_" and "en_" go into two separate maps, and each map is filled on the
 * first lookup that needs it. loadResources finds the resources by scanning the fields of the
 * generated R.string class. When a key has no entry, the getters return the key itself; for a
 * throwable they fall back to its own message.
 */
package app.messages

import com.caldano.gfxfit.R
import com.caldano.gritty.GrittyApplication
import logging.Logger

object StringResources {

    /**
     * Keys are prefixed resource names such as "ex_foo"; the nullable key type lets a throwable's
     * message be used as the key directly.
     */
    private val exceptionMessages: MutableMap<String?, String> = mutableMapOf()
    private val englishMessages: MutableMap<String?, String> = mutableMapOf()
    /**
     * Set after the first load for a prefix, so later lookups skip the reflection scan.
     */
    private var exLoaded = false
    private var enLoaded = false

    fun getEnglish(key: String): String {
        Logger.log { "key=$key" }

        if (!enLoaded) {
            loadResources("en_")
            enLoaded = true
        }

        // A missing key makes !! throw, and the catch returns the key itself, so "en_unknown"
        // yields "en_unknown".
        return try {
            englishMessages[key]!!
        } catch (e: Exception) {
            key
        }
    }

    fun getException(key: String): String {
        Logger.log { "key=$key" }

        if (!exLoaded) {
            loadResources("ex_")
            exLoaded = true
        }

        return try {
            exceptionMessages[key]!!
        } catch (e: Exception) {
            key
        }
    }

    fun getThrowableMessage(throwable: Throwable, default: String? = null): String {
        Logger.log { "throwable: $throwable" }

        if (!exLoaded) {
            loadResources("ex_")
            exLoaded = true
        }

        // The plain message is tried as a key first, then the localized message; if neither is
        // known, the result is the localized message, else default, else toString().
        return if (exceptionMessages.containsKey(throwable.message)) {
            exceptionMessages[throwable.message] ?: throwable.localizedMessage
        } else {
            if (exceptionMessages.containsKey(throwable.localizedMessage)) {
                exceptionMessages[throwable.localizedMessage] ?: throwable.localizedMessage
            } else {
                throwable.localizedMessage ?: default ?: throwable.toString()
            }
        }
    }

    /** The text shown for a failure; the same as [getThrowableMessage]. */
    fun getErrorMessage(throwable: Throwable): String = getThrowableMessage(throwable)

    /**
     * The text shown for a failure, or the text of [defaultKey] when the throwable carries no
     * message.
     */
    fun getErrorMessageOrDefault(throwable: Throwable, defaultKey: String): String {
        Logger.log { "throwable: $throwable, defaultKey=$defaultKey" }
        // A null or blank message gives the text of defaultKey, which is defaultKey itself if no
        // such entry exists.
        return if (throwable.localizedMessage.isNullOrBlank()) {
            getException(defaultKey)
        } else {
            getThrowableMessage(throwable)
        }
    }

    /** The text of an "ex_" message key; the key itself when unknown. */
    fun getMessage(key: String): String = getException(key)

    /**
     * Collects the string resources whose names start with [prefix] into the matching map.
     */
    fun loadResources(prefix: String) {
        Logger.log()

        val application = GrittyApplication.appContext
        val resources = application.resources
        val resourceIds = R.string::class.java.fields
        // For package "com.caldano.gfxfit.debug" and prefix "ex_" this gives
        // "gfxfit.R$string.ex_".
        val filePath = "${
            application.packageName.replace("com.caldano.", "")
                .replace(".debug", "")
                .replace(".release", "")
                .replace(".dev", "")
        }.R\$string.$prefix"

        resourceIds.forEach { field ->
            val key = field.toString().substringAfter(".ex_", "")
            val englishKey = field.toString().substringAfter(".en_", "")

            if (key.isNotBlank() || englishKey.isNotBlank()) {
                // The name after filePath loses its prefix, so a field ending "R$string.ex_foo"
                // gives "foo" and finalKey "ex_foo".
                val startIndex = field.toString().indexOf(filePath) + filePath.length
                val finalKey = prefix + field.toString().substring(startIndex)
                // For a static field, getInt ignores its receiver and reads the resource id.
                val string = resources.getString(field.getInt(field))
                if (prefix == "ex_") {
                    // For an ordinary key like "ex_foo" there is no ".ex_", so plainKey is blank
                    // and the else branch stores finalKey.
                    val plainKey = finalKey.substringAfter(".ex_", "")
                    if (plainKey.isNotBlank()) {
                        Logger.logInfo { "ex_ found: key=ex_$plainKey, value=$string" }
                        exceptionMessages["ex_$plainKey"] = string
                    } else {
                        // A finalKey that still contains ".en_" is not stored in the exception
                        // map.
                        if (!finalKey.contains(".en_")) {
                            Logger.logInfo { "found: key=$finalKey, value=$string" }
                            exceptionMessages[finalKey] = string
                        }
                    }
                } else if (prefix == "en_") {
                    val plainKey = finalKey.substringAfter(".en_", "")
                    if (plainKey.isNotBlank()) {
                        Logger.logInfo { "en_ found: key=en_$plainKey, value=$string" }
                        englishMessages["en_$plainKey"] = string
                    } else {
                        // Same rule as for "ex_": a finalKey containing ".ex_" stays out of the
                        // English map.
                        if (!finalKey.contains(".ex_")) {
                            Logger.logInfo { "found: key=$finalKey, value=$string" }
                            englishMessages[finalKey] = string
                        }
                    }
                }
            }
        }
    }
}
