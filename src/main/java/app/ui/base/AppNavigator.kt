/*
 * Implements Navigator almost entirely as logging stubs. Every override except launchThemed writes
 * a debug line and returns, so pushing fragments, opening activities, back navigation, dialogs and
 * logout have no effect here. launchThemed is the one real operation: it builds a themed Custom
 * Tabs intent and opens the URL in it.
 */
package app.ui.base

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.buy.otherpayments.BuyFlowPage
import otherpayments.ReserveRouter as SaveCardForm
import app.chat.CustomTabsHelper
import com.caldano.gritty.ui.navigation.Navigator
import preferences.ThemePersistence
import logging.Logger

class AppNavigator : Navigator {
    init {
        Logger.logCreated()
    }

    override fun goBack() {
        Logger.debug()
    }

    override fun canGoBack(): Boolean {
        Logger.debug()
        // This is a fixed answer, because no back stack is kept that could say otherwise.
        return false
    }

    override fun openActivityByName(context: Context, url: String) {
        Logger.debug{"url=$url"}
    }

    override fun clearBackStackTo(urlLink: String) {
        Logger.debug {"urlLink=$urlLink"}
    }

    override fun popTo(tag: String, flag: Int) {
        Logger.debug{"tag=$tag, flag=$flag"}
    }

    override fun returnToRoot() {
        Logger.debug()
    }

    override fun reset() {
        Logger.debug()
    }

    override fun openLink(buyFlowPage: BuyFlowPage) {
        Logger.debug {"buyFlowPage=$buyFlowPage"}
    }

    override fun logout(flag: Boolean) {
        Logger.debug()
    }

    override fun openActivity(context: Context, url: String) {
        Logger.debug {"url=$url"}
    }

    override fun showDialog(
        flag: Boolean,
        formTitle: String,
        buttonState: SaveCardForm.ButtonState,
        saveCardOption: SaveCardForm.SaveCardOption
    ) {
        // Only the title is logged; the flag, button state and save-card option are ignored.
        Logger.debug {"formTitle=$formTitle"}
    }

    override fun finishCurrent(resultCode: Int, data: Intent?) {
        Logger.debug {"result=$resultCode, data=$data"}
    }

    override fun launchThemed(
        url: String,
        context: Context,
        themePersistence: ThemePersistence
    ) {
        Logger.debug {"url=$url"}
        // The theme persistence decides how the Custom Tab looks. Uri.parse does not validate, so
        // a malformed URL string reaches launchUrl unchanged.
        CustomTabsHelper.buildCustomTabsIntent(
            themePersistence,
            context
        ).launchUrl(context, Uri.parse(url))
    }

    override fun finishAll() {
        Logger.debug()
    }

    override fun push(fragment: Fragment, tag: String) {
        Logger.debug {"fragment=$fragment, tag=$tag"}
    }

    override fun show(fragment: Fragment, tag: String) {
        Logger.debug {"fragment=$fragment, tag=$tag"}
    }

    override fun getCurrentTag(): String {
        Logger.debug()
        // This is a constant tag that does not depend on anything passed to push or show.
        return "0"
    }

    override fun <T : AppCompatActivity> navigateTo(
        activityClass: Class<T>,
        route: String?,
        requestCode: Int?,
        bundle: Bundle?,
        flagOne: Boolean,
        flagTwo: Boolean
    ) {
        // Only the request code is logged; the activity class, route, bundle and both flags go
        // unused.
        Logger.debug {"requestCode=$requestCode"}
    }
}
