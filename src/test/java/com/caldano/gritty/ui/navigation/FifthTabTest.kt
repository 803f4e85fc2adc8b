/*
 * Tests the extra tab that the studio's mobile_app_tabs config adds to the tab bar. Each test sets
 * the config as a JSON array before signing in, then taps the item labelled with the first entry's
 * title. With one entry, Home starts FifthTabActivity directly, and its WebView loads that entry's
 * url. With two entries, a MultipleFifthTabFragment sheet lists the titles, and the chosen row
 * starts FifthTabActivity. The tests also check the intent extras, the tab bar's checked item and
 * that Account still opens.
 */
package com.caldano.gritty.ui.navigation

import android.webkit.WebView
import com.caldano.gfxfit.R
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.JsonParser
import fifthtab.MultipleFifthTabFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppRunner
import testing.waitForText

@RunWith(RobolectricTestRunner::class)
class FifthTabTest {
    private val studio = AppRunner.studio()
    private val app by lazy { AppRunner() }

    @After
    fun stop() = studio.stop()

    @Test
    fun theStudiosTabOpensItsPage() {
        // Set before startSignedIn, so Home has the config when it builds its tab bar and shows
        // the title.
        studio.studio.config.add("mobile_app_tabs", JsonParser.parseString(
            """[{"title": "Videos", "icon_name": "smart_display", "url": "https://northside.example/videos"}]"""
        ))
        val home = app.startSignedIn()
        app.waitForText(home, "Videos")

        app.clickText(home, "Videos")

        val tab = app.follow(home)
        assertTrue(tab is FifthTabActivity)
        assertEquals("https://northside.example/videos", shadowOf(tab!!.findViewById<WebView>(R.id.web_view_fifth_tab)).lastLoadedUrl)
        // The tab's index and the screen it was opened from come with it.
        assertEquals(0, tab.intent.getIntExtra("ACTIVE_TAB_INTEGRATION_INDEX_KEY", -1))
        assertEquals(HomeActivity::class.java.name, tab.intent.getStringExtra("ACTIVE_TAB_FROM_ACTIVITY"))
    }

    @Test
    fun severalTabsAreOfferedInASheetAndTheChosenOneOpens() {
        studio.studio.config.add("mobile_app_tabs", JsonParser.parseString(
            """[{"title": "Videos", "icon_name": "smart_display", "url": "https://northside.example/videos"},
                {"title": "Leaderboard", "icon_name": "leaderboard", "url": "https://northside.example/leaderboard"}]"""
        ))
        val home = app.startSignedIn()
        app.waitForText(home, "Videos")

        app.clickText(home, "Videos")
        // The sheet is shown over the screen's top fragment, as its child.
        fun all(fragments: List<Fragment>): List<Fragment> = fragments + fragments.flatMap { all(it.childFragmentManager.fragments) }
        val sheet = all((home as FragmentActivity).supportFragmentManager.fragments).filterIsInstance<MultipleFifthTabFragment>().single()
        val rows = sheet.requireDialog().window!!.decorView
        // The rows keep the order of the config array.
        assertEquals(listOf("Videos", "Leaderboard"), AppRunner.texts(rows))
        AppRunner.viewWithText(rows, "Leaderboard")!!.performClick()

        val tab = app.follow(home)
        assertTrue(tab is FifthTabActivity)
        assertEquals("https://northside.example/leaderboard", shadowOf(tab!!.findViewById<WebView>(R.id.web_view_fifth_tab)).lastLoadedUrl)
        // The tab bar marks the item that offers the tabs, and Account still opens its tab.
        assertTrue((tab as FifthTabActivity).tabBar.menu.getItem(4).isChecked)
        app.clickText(tab, "Account")
        assertTrue(app.follow(tab) is AccountActivity)
    }
}
