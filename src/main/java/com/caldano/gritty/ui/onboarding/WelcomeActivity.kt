/*
 * Runs the sign-in screen: it builds an OpenID Connect authorization-code request with AppAuth,
 * opens it in a browser tab, then exchanges the returned code for tokens and moves to
 * HomeActivity. The tenant config loaded in onCreate decides what the create-account button does.
 * It either opens a custom URL in a browser tab, or starts CreateAccountActivity, whose ephemeral
 * token feeds a second authorization. The browser result comes back to this activity and reaches
 * handleAuthResponse from onStart or onNewIntent. handleAuthResponse starts the token request,
 * whose callback is exchangeToken. authService, the view binding and the authResponseHandled flag
 * are shared across these callbacks and lifecycle methods.
 */
package com.caldano.gritty.ui.onboarding

import android.app.Activity
import android.app.PendingIntent
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.constraintlayout.widget.ConstraintLayout
import app.layout.binding.ActivityWelcomeBinding
import app.messages.PicassoWrapper
import app.chat.CustomTabsHelper
import app.chat.SnackbarUtils
import app.chat.VisibilityProxy
import app.tenant.TenantConfigPreferences
import auth.AuthManager
import auth.AuthServiceFactory
import auth.BrowserNotFoundException
import com.google.android.material.snackbar.Snackbar
import com.caldano.gfxfit.R
import com.caldano.gritty.repository.models.TenantConfig
import com.caldano.gritty.ui.navigation.BaseActivity
import com.caldano.gritty.ui.navigation.HomeActivity
import javax.inject.Inject
import net.openid.appauth.AuthState
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenResponse
import preferences.ThemePersistence
import app.screen.Screen
import logging.Logger
import styles.ButtonStyle

class WelcomeActivity : BaseActivity(), Screen {

    init {
        Logger.debug()
    }

    companion object {
        //AUTH REQUEST CODES
        const val REQ_CODE_AUTH_EPHEMERAL_TOKEN = 47897
    }

    @Inject
    lateinit var authorizationServiceProvider: AuthServiceFactory
    @Inject
    lateinit var authManager: AuthManager
    @Inject
    lateinit var visibilityProxy: VisibilityProxy
    @Inject
    lateinit var picassoWrapper: PicassoWrapper
    @Inject
    lateinit var themePersistence: ThemePersistence

    @Inject
    lateinit var sharedPrefsRepository: TenantConfigPreferences


    private var _binding: ActivityWelcomeBinding? = null
    /**
     * Throws once _binding is null, after onDestroy, so callbacks that may run late check _binding
     * before touching views.
     */
    private val binding get() = _binding!!

    //AUTH VARS
    private var authService: AuthorizationService? = null


    /**
     * Set from the ACCOUNT_DELETED launch extra and cleared in onResume, so the snackbar shows
     * only once.
     */
    private var accountDeleted: Boolean = false

    /**
     * Saved and restored through the instance state, so the launching intent's auth result is
     * processed only once, even after recreation.
     */
    private var authResponseHandled: Boolean = false

    /**
     * Assigned in onCreate before any button listener is set, so click handlers can read it.
     */
    private lateinit var tenantConfig: TenantConfig

    /**
     * Receives the browser result. An error hides the progress bar. A response starts the
     * code-for-token exchange. When both are null, for a launch with no auth extras, nothing
     * happens.
     */
    private fun handleAuthResponse(response: AuthorizationResponse?, exception: AuthorizationException?) {
        Logger.enter { "response=$response, exception=$exception" }
        when {
            exception != null -> {
                binding.progressBar.visibility  = View.GONE
                // A state mismatch is only logged, with no dialog; every other error shows the
                // retry dialog.
                if (exception.code == AuthorizationException.AuthorizationRequestErrors.STATE_MISMATCH.code) {
                    Logger.warn { "exception code 9 - AuthState mismatch happens when logging out from IDP - external auth" }
                } else {
                    Logger.logException(exception) { "Authorization failed" }
                    Logger.info { "AlertDialog - Something went wrong" }
                    AlertDialog.Builder(this)
                        .setTitle(getString(R.string.ex_something_went_wrong))
                        .setMessage(getString(R.string.try_again_msg))
                        .show()
                }
            }
            response != null   -> {
                binding.progressBar.visibility = View.VISIBLE
                Logger.info { "authorizationService?.performTokenRequest" }
                // Runs asynchronously; the callback hands the original response along so
                // exchangeToken can build the AuthState from both halves.
                authService?.performTokenRequest(
                    response.createTokenExchangeRequest()
                ) { tokenResponse, tokenException: AuthorizationException? -> exchangeToken(this@WelcomeActivity, response, tokenResponse, tokenException) }
            }
        }
    }

    /**
     * Called from the token request callback, which can arrive after the activity is gone. That is
     * why the error branches return early when _binding is null.
     */
    private fun exchangeToken(
        activity: WelcomeActivity,
        authResponse: AuthorizationResponse,
        tokenResponse: TokenResponse?,
        exception: AuthorizationException?,
    ) {
        Logger.info { "tokenRespons=$tokenResponse" }
        when {
            exception != null -> {
                Logger.logException(exception) { "Token Exchange failed" }
                if (activity._binding == null) return
                Logger.info { "AlertDialog - Something went wrong" }
                activity.binding.progressBar.visibility = View.GONE
                AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.ex_something_went_wrong))
                    .setMessage(activity.getString(R.string.try_again_msg))
                    .show()
            }
            tokenResponse != null -> {
                // The exception is always null in this branch, so the stored state has no error.
                val authState = AuthState(authResponse, tokenResponse, exception)
                Logger.info { "authManager.saveAuthState($authState)" }
                activity.authManager.saveAuthState(authState)
                activity.authManager.setIdToken(tokenResponse.idToken)
                Logger.info { "startActivity HomeActivity" }
                val intent = Intent(activity, HomeActivity::class.java)
                // Clearing the task removes this screen from the back stack, so Back from
                // HomeActivity does not return to sign-in.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                activity.startActivity(intent)
            }
            else              -> {
                Logger.error { "Token Request Returned Null Token" }
                if (activity._binding == null) return
                activity.binding.progressBar.visibility = View.GONE
                Logger.info { "AlertDialog - Something went wrong" }
                AlertDialog.Builder(activity)
                    .setTitle(activity.getString(R.string.ex_something_went_wrong))
                    .setMessage(activity.getString(R.string.try_again_msg))
                    .show()
            }
        }
    }

    /**
     * With a null token this forces a fresh login. With a token from account creation, it passes
     * the token to the authorize endpoint instead.
     */
    private fun startAuthorization(ephemeralToken: String?) {
        Logger.enter { "ephemeralToken=$ephemeralToken" }
        authService?.dispose()
        val authorizationService = try {
            authorizationServiceProvider.createAuthService()
        } catch (ex: BrowserNotFoundException) {
            // On failure, no new service is assigned and no request is sent.
            Logger.error { "AlertDialog - No Browser App Found, ex=$ex" }
            AlertDialog.Builder(this)
                .setTitle(getString(R.string.no_browser_app_found))
                .setMessage(getString(R.string.required_browser_msg))
                .show()
            return
        }
        authService = authorizationService

        val authEndPoint = getString(R.string.tenant_authority)
        // Plain concatenation, so the endpoint strings must carry their own separators.
        val tokenEndpoint = "$authEndPoint${getString(R.string.token_endpoint)}"
        val authEndpointString = "$authEndPoint${getString(R.string.auth_endpoint)}"
        val authEndPointUri: Uri = if (ephemeralToken != null) {
            // For a token "abc", the URI becomes <authority><auth_endpoint>?ephemeral_token=abc;
            // appendQueryParameter encodes the value.
            Uri.parse(authEndpointString).buildUpon()
                    .appendQueryParameter("ephemeral_token", ephemeralToken).build()
        } else {
            Uri.parse(authEndpointString)
        }
        val serviceConfig = AuthorizationServiceConfiguration(authEndPointUri, Uri.parse(tokenEndpoint))
        val builder = AuthorizationRequest.Builder(
            serviceConfig,
            getString(R.string.client_id),
            ResponseTypeValues.CODE,
            Uri.parse(getString(R.string.auth_redirect_uri))
        )
        if (ephemeralToken == null) {
            // prompt=login and max_age=0 are standard OpenID Connect parameters. They ask the
            // provider to re-authenticate the user, not reuse an existing session.
            builder.setPrompt("login")
            builder.setAdditionalParameters(mapOf("max_age" to "0"))
        }
        builder.setScope(getString(R.string.scope))
        val mutableFlag =
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.R) PendingIntent.FLAG_MUTABLE else 0

        val authorizationRequest = builder.build()
        Logger.debug { "authorizationRequest=$authorizationRequest" }
        try {
            Logger.info { "authorizationService?.performAuthorizationRequest" }
            // The completion PendingIntent reopens WelcomeActivity, whose launch or new intent
            // carries the result that onStart or onNewIntent passes to handleAuthResponse.
            authService?.performAuthorizationRequest(
                authorizationRequest, PendingIntent.getActivity(
                    this, authorizationRequest.hashCode(),
                    Intent(this, WelcomeActivity::class.java), mutableFlag
                ),
                CustomTabsIntent.Builder()
                    .setShowTitle(true)
                    .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(themePersistence.primaryColor())
                        .setNavigationBarDividerColor(themePersistence.backgroundColor())
                        .setSecondaryToolbarColor(themePersistence.secondaryColor())
                        .setNavigationBarColor(themePersistence.backgroundColor())
                        .build())
                    .build())
        } catch (ex: ActivityNotFoundException) {
            // Launching the themed tab found no activity, so the request is retried once. The
            // retry uses a service built with createAuthService(true) and no custom tab intent.
            Logger.error { "ex=$ex" }
            try {
                Logger.info { "recover, then authorizationService?.performAuthorizationRequest(" }
                authService?.dispose()
                authService = authorizationServiceProvider.createAuthService(true)
                authService?.performAuthorizationRequest(
                    authorizationRequest,
                    PendingIntent.getActivity(
                        this, authorizationRequest.hashCode(),
                        Intent(this, WelcomeActivity::class.java), mutableFlag
                    )
                )
            } catch (ex: ActivityNotFoundException) {
                Logger.error { "AlertDialog - No Browser App Found, ex=$ex" }
                AlertDialog.Builder(this)
                    .setTitle(getString(R.string.no_browser_app_found))
                    .setMessage(getString(R.string.required_browser_msg))
                    .show()
                return
            }
        }
        // Reached only when a request was sent; onStart hides the bar again when the activity
        // returns to the foreground.
        binding.progressBar.visibility = visibilityProxy.visible()
    }

    private fun setupCustomCreateAccount() {
        Logger.enter()
        // When the URL is null, the button keeps whatever visibility the layout gives it.
        if (tenantConfig.customClientCreateAccountUrl != null) {
            Logger.info { "this IDP account has a custom Create Account Url=${tenantConfig.customClientCreateAccountUrl}" }
            binding.createAccountButton.setButtonStyleOutlined(ButtonStyle.DYNAMIC)
            binding.createAccountButton.setOnClickListener { view -> openCustomCreateAccountUrl(this, view) }
            binding.createAccountButton.visibility = View.VISIBLE
        }
    }

    private fun openCustomCreateAccountUrl(activity: WelcomeActivity, view: View) {
        Logger.info { "CLICK: createAccountButton navigate to Url=${activity.tenantConfig.customClientCreateAccountUrl}" }
        val intent = CustomTabsHelper.buildCustomTabsIntent(activity.themePersistence, activity)
        // Reads the URL again from tenantConfig, which setupCustomCreateAccount checked for null
        // before wiring this listener.
        intent.launchUrl(activity, Uri.parse(activity.tenantConfig.customClientCreateAccountUrl))
    }

    private fun launchCreateAccount(activity: WelcomeActivity, view: View) {
        Logger.info { "CLICK: createAccountButton startActivityForResult CreateAccountActivity" }
        // The result returns to onActivityResult under REQ_CODE_AUTH_EPHEMERAL_TOKEN.
        activity.startActivityForResult(
            Intent(
                activity, CreateAccountActivity::class.java
            ), REQ_CODE_AUTH_EPHEMERAL_TOKEN
        )
    }

    private fun onLoginClick(activity: WelcomeActivity, view: View) {
        Logger.info { "CLICK: loginButton - createAuthRequest" }
        activity.startAuthorization(null)
    }

    private fun showSnackbar(message: String) {
        Logger.enter { "message=$message" }
        val snackbar = Snackbar.make(binding.snackbarContainer, message, Snackbar.LENGTH_LONG)
        SnackbarUtils.showStyled(snackbar)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Logger.enter { "requestCode=$requestCode, resultCode=$resultCode, data=$data" }
        if (requestCode == REQ_CODE_AUTH_EPHEMERAL_TOKEN && resultCode == Activity.RESULT_OK) {
            Logger.info { "Activity.RESULT_OK" }
            // A RESULT_OK without the extra gives null, and startAuthorization then falls back to
            // the forced-login request.
            val ephemeralToken = data?.getStringExtra("ephemeral_token")
            startAuthorization(ephemeralToken)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.enter { "savedInstanceState=${savedInstanceState}" }
        super.onCreate(savedInstanceState)
        // Key must match the one written in onSaveInstanceState; a first launch has no bundle and
        // starts false.
        authResponseHandled = savedInstanceState?.getBoolean("AUTH_RESPONSE_HANDLED") ?: false
        _binding = ActivityWelcomeBinding.inflate(layoutInflater)
        setContentView(binding.root)
        intent.extras?.let { extras ->
            if (extras.getBoolean("ACCOUNT_DELETED")) {
                Logger.info { "Account deleted!" }
                accountDeleted = true
            }
        }

        tenantConfig = sharedPrefsRepository.loadTenantConfig()
        // The custom layout repositions both guidelines to fractions 0.2 and 0.8 of the parent
        // before the create-account button is set up.
        if (tenantConfig.isCustomClientAuthEnabled) {
            val logInButtonParams = binding.topGuideline.layoutParams as ConstraintLayout.LayoutParams
            logInButtonParams.guidePercent = 0.2f
            binding.topGuideline.layoutParams = logInButtonParams

            val createAccountButtonParams = binding.bottomGuideline.layoutParams as ConstraintLayout.LayoutParams
            createAccountButtonParams.guidePercent = 0.8f
            binding.bottomGuideline.layoutParams = createAccountButtonParams


            setupCustomCreateAccount()
        } else {
            // The default path always shows the button and routes it to CreateAccountActivity.
            binding.createAccountButton.setButtonStyleOutlined(ButtonStyle.DYNAMIC)
            binding.createAccountButton.setOnClickListener { view -> launchCreateAccount(this, view) }

            binding.createAccountButton.visibility = View.VISIBLE
        }
        binding.loginButton.setOnClickListener { view -> onLoginClick(this, view) }

        binding.backgroundView.setBackgroundColor(
            themePersistence.backgroundColor()
        )

        binding.backgroundTintView.backgroundTintList =
            ColorStateList.valueOf(themePersistence.backgroundColor())

        binding.iconImage.setColorFilter(themePersistence.primaryColor())
        // The wrapper may return null, hence the safe calls. The logo fits inside an 80dp square
        // and is never scaled up beyond its natural size.
        themePersistence.logoUrl()?.let { logoUrl ->
            Logger.info { "picassoWrapper.load(${themePersistence.logoUrl()})" }
            picassoWrapper.load(logoUrl)
                ?.resize(
                    SnackbarUtils.dpToPx(80),
                    SnackbarUtils.dpToPx(80)
                )
                ?.centerInside()
                ?.onlyScaleDown()
                ?.into(binding.logoImage)

        }
    }

    override fun onDestroy() {
        Logger.enter()
        // Disposal comes before the binding is cleared; a token callback still in flight then
        // finds _binding null and skips its UI work.
        authService?.dispose()
        super.onDestroy()
        _binding = null
    }

    override fun onNewIntent(intent: Intent?) {
        Logger.enter { "intent=$intent" }
        super.onNewIntent(intent)
        // Used when the completion intent is delivered to an existing instance, not a new one;
        // each delivery is handled without the once-only flag.
        if (intent != null) handleAuthResponse(AuthorizationResponse.fromIntent(intent), AuthorizationException.fromIntent(intent))
    }

    override fun onResume() {
        Logger.enter()
        super.onResume()
        // Resetting the flag first keeps the snackbar from reappearing on later resumes.
        if (accountDeleted) {
            accountDeleted = false
            showSnackbar(getString(R.string.account_deleted))
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Persists the once-only marker so a recreated activity does not re-run the token exchange
        // for the same launch intent.
        outState.putBoolean("AUTH_RESPONSE_HANDLED", authResponseHandled)
    }

    override fun onStart() {
        Logger.enter()
        super.onStart()
        // The progress bar resets on every start. For a launching intent without auth extras,
        // AppAuth's fromIntent returns null for both values, so handleAuthResponse does nothing.
        // The launching intent is handled only once per activity, including across recreation.
        binding.progressBar.visibility = View.GONE
        if (!authResponseHandled) intent?.let {
            authResponseHandled = true
            handleAuthResponse(AuthorizationResponse.fromIntent(it), AuthorizationException.fromIntent(it))
        }
    }
}
