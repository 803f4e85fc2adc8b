/*
 * Adds a chainable extension that packs key/value pairs into a bundle from BundleFactory and sets
 * it as a fragment's arguments. Each value is stored with the bundle call that matches its runtime
 * type. An unsupported type is logged as a warning and thrown as IllegalArgumentException.
 */
package app.messages

import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.caldano.gfxfit.R
import com.caldano.gritty.GrittyApplication
import logging.Logger

/**
 * Puts the given pairs into a new bundle and sets it as this [Fragment]'s arguments.
 * Pairs with a null value are skipped.
 */
@Throws(IllegalArgumentException::class)
fun <T : Fragment> T.withArguments(vararg params: Pair<String, Any?>): T {
    Logger.log()

    setArguments(BundleFactory.createBundle().apply {

        for ((key, value) in params) {

            // The first branch whose type matches decides which put call stores the value, and any
            // ArrayList is stored as a string list.
            when (value) {
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Parcelable -> putParcelable(key, value)
                is Long -> putLong(key, value)
                is Double -> putDouble(key, value)
                is Float -> putFloat(key, value)
                is ArrayList<*> -> putStringArrayList(key, value as ArrayList<String>)
                null -> null
                else -> {
                    // The message is the value's class name, then the value, then the localized
                    // not-supported text.
                    val ex = IllegalArgumentException(
                        "${value::class.java.name}: $value ${
                            GrittyApplication.appContext.resources.getString(
                                R.string.ex_not_supported_type
                            )
                        }"
                    )

                    Logger.logWarning {
                        "ex=$ex"
                    }

                    // The bundle is built inside apply before setArguments runs, so throwing here
                    // leaves the fragment's arguments unchanged.
                    throw ex
                }
            }
        }
    })

    return this
}
