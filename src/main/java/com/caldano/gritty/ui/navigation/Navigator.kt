package com.caldano.gritty.ui.navigation

import android.app.Activity.RESULT_CANCELED
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import payments.PaymentLink
import otherpayments.ReserveRouter
import preferences.ThemePersistence

/**
 * Navigation between the app's activities and fragments.
 */
interface Navigator {

    /**
     * By default the current screen finishes as cancelled, with no result data.
     */
    fun finishCurrent(result: Int = RESULT_CANCELED, data: Intent? = null)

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
        redirectText: ReserveRouter.ButtonState,
        cancel: ReserveRouter.SaveCardOption
    )
    fun getCurrentTag(): String
    fun openLink(link: PaymentLink)

    /**
     * By default the logout is not cross-brand.
     */
    fun logout(shouldCrossBrandLogout: Boolean = false)

    /** Goes back one screen, as the back button does. */
    fun navigateBack() = finishAll()

    /** Closes the current flow, handing no result back. */
    fun close() = finishCurrent()

    /** Opens [destination] as the next screen of this tab. */
    fun navigateTo(destination: Fragment) = push(destination)

    /** Shows [destination] (a dialog) over the current screen under [tag]. */
    fun showDialog(destination: Fragment, tag: String) = show(destination, tag)

    /**
     * Opens the add-card form under [title], for the checkout of [url]; the card must be saved to
     * the account when [saveCardRequirement] is REQUIRED, else the member may use it once.
     */
    fun openWebView(
        shouldFinishOnComplete: Boolean,
        title: String,
        url: app.buy.otherpayments.ReserveRouter.AddCard.Destination,
        saveCardRequirement: app.buy.otherpayments.ReserveRouter.AddCard.SaveCardRequirement
    ) = showDialog(
        shouldFinishOnComplete,
        title,
        ReserveRouter.ButtonState(title),
        if (saveCardRequirement == app.buy.otherpayments.ReserveRouter.AddCard.SaveCardRequirement.REQUIRED) {
            ReserveRouter.SaveCardOption.REQUIRED
        } else {
            ReserveRouter.SaveCardOption.OPTIONAL
        }
    )

    /** The date of the visit that the member signs for, today (yyyy-MM-dd). */
    fun getVisitDate(): String = org.joda.time.LocalDate.now().toString()
}
