package com.caldano.gritty.ui.navigation

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.LayoutRes
import app.tenant.TenantConfigPreferences
import app.ui.base.AuthGuardActivity
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.fifthtab.WebBroadcastReceiver
import javax.inject.Inject
import logging.Logger
import preferences.FifthTabPersistence

/**
 * The studio's extra ("fifth") tab: the web page of the active tab integration (the one chosen
 * last, else the first), in the tab bar like the other tabs.
 */
class FifthTabActivity : AuthGuardActivity() {
    init {
        Logger.created()
    }

    @Inject
    lateinit var tenantConfigPreferences: TenantConfigPreferences

    @get:LayoutRes
    override val tabLayoutId: Int = R.layout.activity_fifth_tab

    /** With several tabs, the item that offers them sits after Account, at index 4. */
    override val tabBarMenuPosition: Int by lazy { if (fifthTabPersistence.tabCount > 1) 4 else 3 }

    override fun getLayoutResId(): Int = R.id.fifth_tab_container

    private val webBroadcastReceiver = WebBroadcastReceiver { index -> showTab(index) }

    private var shownTab: Int? = null

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug()
        super.onCreate(savedInstanceState)
        findViewById<WebView>(R.id.web_view_fifth_tab).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            webViewClient = WebViewClient()
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(webBroadcastReceiver, WebBroadcastReceiver.intentFilter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(webBroadcastReceiver, WebBroadcastReceiver.intentFilter)
        }
        showTab(FifthTabPersistence.getActiveTab() ?: 0)
    }

    override fun onDestroy() {
        unregisterReceiver(webBroadcastReceiver)
        super.onDestroy()
    }

    /** Loads the page of the tab at [index], unless it is the one shown. */
    private fun showTab(index: Int) {
        Logger.debug { "index=$index, shownTab=$shownTab" }
        if (index == shownTab) return
        val tab = tenantConfigPreferences.loadTenantConfig().mobileAppTabs.orEmpty().getOrNull(index) ?: return
        FifthTabPersistence.setActiveTab(index)
        shownTab = index
        tab.url?.let { findViewById<WebView>(R.id.web_view_fifth_tab).loadUrl(it) }
    }
}
