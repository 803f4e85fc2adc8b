/*
 * Shows a full-screen prompt to install a newer app version, styled from stored theme colors and
 * the tenant's brand name, and sends the user to the app's store listing. onCreate inflates the
 * view binding, applies colors and body text, loads the logo when a URL is stored, and wires the
 * update button. The three lateinit dependencies must be assigned before onCreate runs. The
 * binding is valid only from onCreate until onDestroy clears it.
 */
package com.caldano.gritty.ui.launcher

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import com.caldano.gfxfit.R
import com.caldano.gritty.ui.navigation.BaseActivity
import extensions.dp
import extensions.setDebouncedClickListener
import databinding.MandatoryAppVersionBinding
import app.messages.PicassoWrapper
import logging.Logger
import preferences.ThemePersistence
import preferences.getLogoUrl
import preferences.getPrimaryColor
import preferences.getSecondaryColor
import app.screen.Screen
import app.tenant.TenantConfigPreferences

/**
 * Asks the user to install a newer version of the app and opens its store page.
 */
class MandatoryAppVersionActivity : BaseActivity(), Screen {

    private var _binding: MandatoryAppVersionBinding? = null
    /**
     * Throws a NullPointerException if read before inflation in onCreate or after onDestroy has
     * cleared the backing field.
     */
    private val binding get() = _binding!!

    lateinit var sharedPrefsRepository: TenantConfigPreferences

    lateinit var themePersistence: ThemePersistence

    lateinit var picassoWrapper: PicassoWrapper

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug()
        super.onCreate(savedInstanceState)

        _binding = MandatoryAppVersionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val tenantConfig = sharedPrefsRepository.loadTenantConfig()
        val brandName = tenantConfig.brandName
        binding.rootBackground.setBackgroundColor(themePersistence.getPrimaryColor())
        // The colors are inverted on the button: its container is tinted with the primary color,
        // while the button itself gets a secondary background with primary text.
        binding.buttonBackground.backgroundTintList = ColorStateList.valueOf(themePersistence.getPrimaryColor())
        binding.titleText.setTextColor(themePersistence.getSecondaryColor())
        binding.bodyText.setTextColor(themePersistence.getSecondaryColor())
        binding.bodyText.text = resources.getString(R.string.new_version_body_copy, brandName)
        binding.newVersionButton.setTextColor(themePersistence.getPrimaryColor())
        binding.newVersionButton.setBackgroundColor(themePersistence.getSecondaryColor())
        // No logo is loaded when no URL is stored. load may return null, so each step of the chain
        // is a safe call. onlyScaleDown keeps images smaller than 300x185 dp at their own size.
        themePersistence.getLogoUrl()?.let { logoUrl ->
            picassoWrapper
                .load(logoUrl)
                ?.resize(dp(300), dp(185))
                ?.centerInside()
                ?.onlyScaleDown()
                ?.into(binding.logoImage)
        }
        binding.newVersionButton.setDebouncedClickListener {
            val appPackageName = packageName // package name of the app
            Logger.info { "CLICK: newVersionButton Opening play store to view app -> $appPackageName" }
            try {
                // The market scheme opens an installed store app. If no activity handles it,
                // ActivityNotFoundException is caught below.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$appPackageName")))
            } catch (ex: ActivityNotFoundException) {
                Logger.warn { "ex=$ex" }
                // Fallback that opens the same listing through an https URL, which a browser can
                // handle.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName")))
            }
        }
    }

    override fun onDestroy() {
        Logger.debug()
        super.onDestroy()
        // Cleared after super.onDestroy so the views are released along with the activity.
        _binding = null
    }
}
