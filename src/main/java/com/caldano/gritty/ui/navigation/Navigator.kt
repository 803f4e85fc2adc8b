package com.caldano.gritty.ui.navigation

import android.app.Activity.RESULT_CANCELED
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import payments.PaymentLink
import payments.ReserveRouter
import preferences.ThemePersistence

/**
 * Navigation between the app's activities and fragments.
 */
interface Navigator {

    /**
     * By default the current screen finishes as cancelled, with no result data.
     */
    fun finishCurrent(resultCode: Int = RESULT_CANCELED, data: Intent? = null)

    fun finishAll()

    fun goBack()
    fun canGoBack(): Boolean
    fun <T: AppCompatActivity> navigateTo(
        activityClass: Class<T>,
        activityClassName: String? = null,
        requestCode: Int? = null,
        intentBundle: Bundle? = null,
        clearTop: Boolean = false,
        finishCaller: Boolean = false
    )

    fun openActivity(context: Context, className: String)

    fun openActivityByName(context: Context, className: String)

    fun launchThemed(className: String, context: Context, themePersistence: ThemePersistence)

    fun clearBackStackTo(backStackName: String)
    fun returnToRoot()
    fun popTo(backStackName: String, flags: Int = 0)
    /**
     * The back-stack name defaults to the fragment's simple class name, so two fragments of one
     * class share a name for popTo and clearBackStackTo.
     */
    fun push(destination: Fragment, name: String = destination::class.java.simpleName)
    /**
     * Uses the same default name as push.
     */
    fun show(destination: Fragment, name: String = destination::class.java.simpleName)
    fun reset()

    fun showDialog(
        updateRequired: Boolean,
        redirectUrl: String,
        redirectText: ReserveRouter.Dialog.Button,
        cancel: ReserveRouter.Dialog.Listener
    )
    val currentTag: String
    fun openLink(link: PaymentLink)

    /**
     * By default the logout is not cross-brand.
     */
    fun logout(shouldCrossBrandLogout: Boolean = false)
}
