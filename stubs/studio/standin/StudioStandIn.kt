// Stand-in for the studio's REST API and sign-in, for tests and local runs (not the real API): see StudioStandIn below.
package studio.standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets.UTF_8
import java.security.KeyStore
import java.security.MessageDigest
import java.security.SecureRandom
import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZonedDateTime
import java.util.Base64
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext

/**
 * A stand-in for the studio's REST API and its sign-in, for tests and local runs: the studio's real
 * API cannot be had, so this small HTTPS server on 127.0.0.1 answers the endpoints the app's API
 * interfaces (app.api) declare, at the paths of the app's string resources (tenant_authority
 * https://127.0.0.1:8089 plus base_endpoint /api/customer/, advertising_endpoint /api/advertising/,
 * mariana_stripe_endpoint /api/stripe/, compliance_endpoint /api/compliance/,
 * auth_endpoint /o/authorize/, token_endpoint /o/token/), /o/logout/ for ending the session, and
 * the feature flags' config (configcat_base_url) under /configcat/. Its TLS certificate, for
 * 127.0.0.1, is stubs/standin-tls.p12 (password "standin"; the system property studio.tls), which
 * the tests' JVM trusts.
 *
 * Its state is kept in memory, built at start() from a seed file of one studio (the system property
 * studio.seed, else stubs/studio-seed.json in the working directory), with two weeks of classes from
 * that day. It does the studio's work: paging and filters, reservations that take a spot and free it
 * on cancel, standby and waitlist once full, spot changes, guests, check-in, carts with discounts and
 * gift cards, purchase agreements signed before paying, orders (paid with a saved card, a card for
 * one purchase or a Google Pay payment intent), account changes and saved cards. Signing in accepts
 * the member's password and issues random codes and tokens; signing up (accounts/) makes a new member the studio's member and
 * answers a token that signs them in at /o/authorize/ (ephemeral_token). Charging or saving a card
 * is refused (the card is declined) unless acceptCardPayments(true) was called. It uses no Android
 * class, so a plain JVM runs it.
 */
class StudioStandIn(
    private val port: Int = 8089,
    private val seedFile: File = File(System.getProperty("studio.seed") ?: "stubs/studio-seed.json")
) {
    private val gson = Gson()
    private val random = SecureRandom()
    private var server: HttpsServer? = null

    /** The studio as it stands; a new one on each start(). */
    lateinit var studio: Studio
        private set

    @Volatile
    private var cardPaymentsAccepted = false

    private val baseUrl get() = "https://127.0.0.1:$port"

    private class Code(val memberId: String, val redirectUri: String, val challenge: String?, val method: String?, val nonce: String?, val scope: String?)
    private class Token(val memberId: String, val expires: Long)

    private val codes = mutableMapOf<String, Code>()
    private val accessTokens = mutableMapOf<String, Token>()
    private val refreshTokens = mutableMapOf<String, String>()
    /** Sign-up tokens: each signs its new member in once at the authorization endpoint. */
    private val ephemeralTokens = mutableMapOf<String, String>()

    /** The feature flags served to the app's ConfigCat client, by flag key; all off until set. */
    private val featureFlags = mutableMapOf<String, Boolean>()

    /** Turns a feature flag on or off (a test's own call). */
    fun setFeatureFlag(key: String, on: Boolean) {
        featureFlags[key] = on
    }

    /** The flags as ConfigCat's config (format v5): no redirect, one boolean setting per flag. */
    private fun featureFlagsConfig(): Reply = Reply(200, gson.toJson(obj(
        "p" to obj("u" to "$baseUrl/configcat", "r" to 0),
        "f" to JsonObject().apply {
            featureFlags.forEach { (key, on) -> add(key, obj("v" to on, "t" to 0, "i" to key, "p" to emptyList<Any>(), "r" to emptyList<Any>())) }
        }
    )))

    /** Lets card charges go through (true) or declines them (false, the default). */
    fun acceptCardPayments(accept: Boolean) {
        cardPaymentsAccepted = accept
    }

    fun start(): StudioStandIn {
        studio = Studio(JsonParser.parseString(seedFile.readText()).asJsonObject) { ZonedDateTime.now() }
        codes.clear()
        accessTokens.clear()
        refreshTokens.clear()
        ephemeralTokens.clear()
        cardPaymentsAccepted = false
        featureFlags.clear()
        server = HttpsServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            httpsConfigurator = HttpsConfigurator(tls())
            // No executor: requests are handled one after another, so the studio needs no locking.
            createContext("/") { exchange -> handle(exchange) }
            start()
        }
        return this
    }

    private fun tls(): SSLContext {
        val password = "standin".toCharArray()
        val keys = KeyStore.getInstance("PKCS12")
        File(System.getProperty("studio.tls") ?: "stubs/standin-tls.p12").inputStream().use { keys.load(it, password) }
        val managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keys, password) }
        return SSLContext.getInstance("TLS").apply { init(managers.keyManagers, null, null) }
    }

    fun stop() {
        server?.stop(0)
        server = null
    }

    private class Request(val method: String, val path: String, val query: Map<String, List<String>>, val body: String, val bearer: String?) {
        fun param(name: String): String? = query[name]?.firstOrNull()?.takeIf { it.isNotEmpty() }
        fun params(name: String): List<String> = query[name].orEmpty().filter { it.isNotEmpty() }
        fun json(): JsonObject = if (body.isBlank()) JsonObject() else JsonParser.parseString(body).asJsonObject
        fun form(): Map<String, List<String>> = parseQuery(body)
    }

    private class Reply(val status: Int, val body: String, val type: String = "application/json; charset=utf-8", val location: String? = null)

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val request = Request(
                exchange.requestMethod,
                exchange.requestURI.rawPath,
                parseQuery(exchange.requestURI.rawQuery),
                exchange.requestBody.readBytes().toString(UTF_8),
                exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            )
            route(request)
        } catch (e: ApiError) {
            Reply(e.status, gson.toJson(e.body))
        } catch (e: Exception) {
            Reply(400, gson.toJson(obj("non_field_errors" to listOf(e.toString()))))
        }
        val bytes = reply.body.toByteArray(UTF_8)
        exchange.responseHeaders.add("Content-Type", reply.type)
        reply.location?.let { exchange.responseHeaders.add("Location", it) }
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun ok(value: Any?) = Reply(200, gson.toJson(toJson(value)))

    private fun route(r: Request): Reply {
        val s = studio
        val path = r.path
        if (path.startsWith("/o/")) return signIn(r)
        if (path.startsWith("/configcat/") && path.endsWith("/config_v5.json")) return featureFlagsConfig()
        if (path == "/api/advertising/advertisements/" && r.method == "GET") {
            if (r.param("user_id") == null) throw formError("user_id", "This field is required.")
            return ok(s.advertisements)
        }
        if (path.startsWith("/api/stripe/")) return stripeRoute(r, path.removePrefix("/api/stripe/").trim('/'))
        if (path.startsWith("/api/compliance/")) return complianceRoute(r, path.removePrefix("/api/compliance/").trim('/').split('/'))
        if (!path.startsWith("/api/customer/")) throw notFound()
        val seg = path.removePrefix("/api/customer/").trim('/').split('/')
        val m = r.method
        return when {
            m == "GET" && seg == listOf("theme") -> ok(s.theme)
            m == "GET" && seg == listOf("config") -> ok(s.config)
            m == "GET" && seg == listOf("app-version") -> ok(obj("mandatory_app_version" to s.mandatoryAppVersion))
            m == "GET" && seg == listOf("regions") -> ok(s.regionLocations())
            m == "GET" && seg == listOf("locations") -> ok(page(s.locations, r.param("page")?.toInt() ?: 1, 20, "locations") { it })
            m == "GET" && seg == listOf("filter-options") ->
                ok(s.filterOptions(r.param("region") ?: throw formError("region", "This field is required.")))
            m == "GET" && seg == listOf("products") -> ok(
                s.productsFor(r.param("location") ?: throw formError("location", "This field is required."), r.param("reservation"))
                    .map { s.productJson(it) }
            )
            m == "GET" && seg == listOf("classes") -> {
                val viewer = signedIn(r)
                val found = s.findClasses(
                    r.param("start_date")?.let { LocalDate.parse(it) },
                    r.param("start_datetime")?.let { OffsetDateTime.parse(it).toZonedDateTime() },
                    r.param("end_date")?.let { LocalDate.parse(it) },
                    r.param("region"), r.params("location"), r.params("instructor"), r.params("class_type"), r.params("classroom")
                )
                ok(page(found, r.param("page")?.toInt() ?: 1, r.param("page_size")?.toInt() ?: 10, "classes") { s.classJson(it, viewer) })
            }
            m == "GET" && seg.size == 2 && seg[0] == "classes" -> ok(s.classJson(s.session(seg[1]), signedIn(r)))
            m == "POST" && seg == listOf("accounts") -> {
                val member = s.createMember(r.json())
                val token = newToken()
                ephemeralTokens[token] = member.id
                ok(obj("ephemeral_token" to token))
            }
            else -> memberRoute(r, seg)
        }
    }

    /** The endpoints that need the signed-in member. */
    private fun memberRoute(r: Request, seg: List<String>): Reply {
        member(r)
        val s = studio
        val m = r.method
        return when {
            seg == listOf("account") && m == "GET" -> ok(s.accountJson())
            seg == listOf("account") && m == "PATCH" -> ok(s.updateAccount(r.json()).let { s.accountJson() })
            seg == listOf("account", "change-password") && m == "POST" -> {
                val form = r.json()
                s.changePassword(form.str("current_password"), form.str("new_password"))
                ok(JsonObject())
            }
            seg == listOf("account", "delete") && m == "POST" -> {
                s.deleteAccount(r.json().str("password"))
                val id = s.member.id
                accessTokens.values.removeIf { it.memberId == id }
                refreshTokens.values.removeIf { it == id }
                ok(JsonObject())
            }
            seg == listOf("account", "achievements") && m == "GET" -> ok(s.achievements())
            seg == listOf("account", "profile-image") && m == "POST" -> {
                if (r.body.isEmpty()) throw formError("profile_image", "No image was sent.")
                s.setProfileImage(baseUrl)
                ok(s.accountJson())
            }
            seg == listOf("account", "credit-cards") && m == "POST" -> ok(s.addCard(r.json(), cardPaymentsAccepted))
            seg.size == 3 && seg[0] == "account" && seg[1] == "credit-cards" && m == "PATCH" -> ok(s.updateCard(seg[2], r.json()))
            seg.size == 3 && seg[0] == "account" && seg[1] == "credit-cards" && m == "DELETE" -> {
                s.deleteCard(seg[2])
                ok(JsonObject())
            }
            seg == listOf("credits") && m == "GET" -> ok(s.creditsJson())
            seg == listOf("memberships") && m == "GET" -> ok(s.member.memberships)
            seg == listOf("reservations") && m == "GET" -> {
                val found = s.memberReservations(r.param("upcoming") != "false")
                ok(page(found, r.param("page")?.toInt(), r.param("page_size")?.toInt() ?: 10, "reservations") { s.reservationJson(it) })
            }
            seg == listOf("reservations") && m == "POST" -> ok(s.reservationJson(s.reserve(r.json())))
            seg.size == 3 && seg[0] == "reservations" && m == "POST" -> {
                val reservation = s.reservation(seg[1])
                when (seg[2]) {
                    "cancel" -> ok(s.reservationJson(s.cancel(reservation)))
                    "check-in" -> ok(s.reservationJson(s.checkIn(reservation)))
                    "change-spot" -> ok(s.reservationJson(s.changeSpot(reservation, r.json().str("spot"))))
                    else -> throw notFound()
                }
            }
            seg == listOf("orders") && m == "GET" -> {
                val status = r.param("status")
                val reservation = r.param("reservation")
                val found = s.orders.filter { it.memberId == s.member.id && (status == null || it.status == status) }
                    .filter { reservation == null || it.reservationId == reservation }.sortedByDescending { it.created }
                ok(page(found, r.param("page")?.toInt() ?: 1, 10, "orders") { s.orderJson(it) })
            }
            seg.firstOrNull() == "cart" -> cartRoute(r, seg)
            else -> throw notFound()
        }
    }

    private fun cartRoute(r: Request, seg: List<String>): Reply {
        val s = studio
        val cart = s.cart(r.param("location") ?: throw formError("location", "This field is required."), r.param("reservation"))
        val m = r.method
        when {
            seg == listOf("cart") && m == "GET" -> Unit
            seg == listOf("cart", "items") && m == "POST" -> s.addToCart(cart, r.json())
            seg == listOf("cart", "discount") && m == "POST" -> s.applyDiscount(cart, r.json().str("code"))
            seg == listOf("cart", "discount") && m == "DELETE" -> cart.discountCode = null
            seg == listOf("cart", "gift-card") && m == "POST" -> s.redeemGiftCard(r.json().str("code"))
            seg == listOf("cart", "checkout") && m == "POST" ->
                return ok(s.orderJson(s.checkout(cart, r.json()) { _, _ -> cardPaymentsAccepted }))
            else -> throw notFound()
        }
        return ok(s.cartJson(cart))
    }

    /** The studio's card payments (mariana_stripe_endpoint): payment intents, and carts paid with a one-time card or an intent. */
    private fun stripeRoute(r: Request, path: String): Reply {
        member(r)
        val s = studio
        return when {
            r.method == "POST" && path == "payment-intents" -> ok(s.createPaymentIntent(r.json()))
            r.method == "POST" && path == "checkout" -> ok(s.orderJson(s.stripeCheckout(r.json()) { _, _ -> cardPaymentsAccepted }))
            else -> throw notFound()
        }
    }

    /** The purchase agreements of a cart (compliance_endpoint), and signing one. */
    private fun complianceRoute(r: Request, seg: List<String>): Reply {
        member(r)
        val s = studio
        return when {
            r.method == "GET" && seg.size == 3 && seg[0] == "carts" && seg[2] == "agreements" -> ok(s.cartAgreements(s.cartById(seg[1])))
            r.method == "POST" && seg.size == 3 && seg[0] == "agreements" && seg[2] == "signatures" -> ok(s.signAgreement(seg[1], r.json()))
            else -> throw notFound()
        }
    }

    // ---- sign-in ----

    private fun newToken(): String = Base64.getUrlEncoder().withoutPadding().encodeToString(ByteArray(24).also { random.nextBytes(it) })

    /** The member a valid access token belongs to, if the request has one. */
    private fun signedIn(r: Request): Member? {
        val token = r.bearer?.let { accessTokens[it] } ?: return null
        if (token.expires < System.currentTimeMillis() || studio.member.deleted) return null
        return studio.member.takeIf { it.id == token.memberId }
    }

    private fun member(r: Request): Member =
        signedIn(r) ?: throw ApiError(401, obj("detail" to "Authentication credentials were not provided or have expired."))

    private fun signIn(r: Request): Reply = when {
        r.path == "/o/authorize/" && r.method == "GET" && r.param("ephemeral_token") != null -> authorizeSignedUp(r.query)
        r.path == "/o/authorize/" && r.method == "GET" -> authorizePage(r.query, null)
        r.path == "/o/authorize/" && r.method == "POST" -> authorize(r.form())
        r.path == "/o/token/" && r.method == "POST" -> token(r.form())
        r.path == "/o/logout/" && r.method == "GET" -> logout(r)
        else -> throw notFound()
    }

    private fun Map<String, List<String>>.one(name: String): String? = get(name)?.firstOrNull()?.takeIf { it.isNotEmpty() }

    /** The sign-in form; it posts the authorization request's parameters back with the email and password. */
    private fun authorizePage(params: Map<String, List<String>>, error: String?): Reply {
        if (params.one("client_id") != studio.clientId || params.one("response_type") != "code" || params.one("redirect_uri") == null) {
            return Reply(400, "Invalid authorization request.", "text/plain; charset=utf-8")
        }
        val hidden = params.filterKeys { it != "email" && it != "password" }.entries.joinToString("") { (name, values) ->
            "<input type=\"hidden\" name=\"${html(name)}\" value=\"${html(values.firstOrNull().orEmpty())}\">"
        }
        val message = error?.let { "<p class=\"error\">${html(it)}</p>" }.orEmpty()
        return Reply(
            200,
            "<!DOCTYPE html><html><head><title>Sign in</title></head><body><h1>Sign in</h1>$message" +
                "<form method=\"post\" action=\"/o/authorize/\">$hidden" +
                "<label>Email <input type=\"email\" name=\"email\"></label>" +
                "<label>Password <input type=\"password\" name=\"password\"></label>" +
                "<button type=\"submit\">Sign in</button></form></body></html>",
            "text/html; charset=utf-8"
        )
    }

    private fun html(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")

    /** Checks the email and password, then sends the browser back to the redirect URI with a new code. */
    private fun authorize(form: Map<String, List<String>>): Reply {
        val member = studio.member
        if (member.deleted || !member.email.equals(form.one("email"), ignoreCase = true) || member.password != form.one("password")) {
            return authorizePage(form, "The email or password is incorrect.").let { Reply(if (it.status == 200) 401 else it.status, it.body, it.type) }
        }
        val redirectUri = form.one("redirect_uri")!!
        val code = newToken()
        codes[code] = Code(member.id, redirectUri, form.one("code_challenge"), form.one("code_challenge_method"), form.one("nonce"), form.one("scope"))
        val state = form.one("state")?.let { "&state=${URLEncoder.encode(it, UTF_8)}" }.orEmpty()
        val separator = if ('?' in redirectUri) "&" else "?"
        return Reply(302, "", "text/plain", "$redirectUri${separator}code=$code$state")
    }

    /** A new member's first sign-in: their sign-up token stands for the email and password. */
    private fun authorizeSignedUp(params: Map<String, List<String>>): Reply {
        val memberId = ephemeralTokens.remove(params.one("ephemeral_token"))
        if (memberId == null || memberId != studio.member.id) return authorizePage(params, "The sign-up link has expired; please sign in.")
        if (params.one("client_id") != studio.clientId || params.one("response_type") != "code" || params.one("redirect_uri") == null) {
            return Reply(400, "Invalid authorization request.", "text/plain; charset=utf-8")
        }
        val redirectUri = params.one("redirect_uri")!!
        val code = newToken()
        codes[code] = Code(memberId, redirectUri, params.one("code_challenge"), params.one("code_challenge_method"), params.one("nonce"), params.one("scope"))
        val state = params.one("state")?.let { "&state=${URLEncoder.encode(it, UTF_8)}" }.orEmpty()
        val separator = if ('?' in redirectUri) "&" else "?"
        return Reply(302, "", "text/plain", "$redirectUri${separator}code=$code$state")
    }

    private fun tokenError(error: String) = ApiError(400, obj("error" to error))

    /** Exchanges an authorization code (checking its redirect URI and PKCE verifier) or a refresh token for new tokens. */
    private fun token(form: Map<String, List<String>>): Reply {
        if (form.one("client_id") != studio.clientId) throw ApiError(401, obj("error" to "invalid_client"))
        return when (form.one("grant_type")) {
            "authorization_code" -> {
                val code = form.one("code")?.let { codes.remove(it) } ?: throw tokenError("invalid_grant")
                if (code.redirectUri != form.one("redirect_uri")) throw tokenError("invalid_grant")
                if (code.challenge != null) {
                    val verifier = form.one("code_verifier") ?: throw tokenError("invalid_grant")
                    val expected = if (code.method == "S256") {
                        Base64.getUrlEncoder().withoutPadding().encodeToString(MessageDigest.getInstance("SHA-256").digest(verifier.toByteArray(UTF_8)))
                    } else {
                        verifier
                    }
                    if (expected != code.challenge) throw tokenError("invalid_grant")
                }
                issueTokens(code.memberId, code.scope, code.nonce)
            }
            "refresh_token" -> {
                val memberId = form.one("refresh_token")?.let { refreshTokens.remove(it) } ?: throw tokenError("invalid_grant")
                if (studio.member.deleted) throw tokenError("invalid_grant")
                issueTokens(memberId, form.one("scope"), null)
            }
            else -> throw tokenError("unsupported_grant_type")
        }
    }

    private fun issueTokens(memberId: String, scope: String?, nonce: String?): Reply {
        val access = newToken()
        val refresh = newToken()
        val lifetime = 3600L
        accessTokens[access] = Token(memberId, System.currentTimeMillis() + lifetime * 1000)
        refreshTokens[refresh] = memberId
        val now = System.currentTimeMillis() / 1000
        val claims = obj(
            "iss" to baseUrl, "sub" to memberId, "aud" to studio.clientId, "exp" to now + lifetime, "iat" to now,
            "nonce" to nonce, "email" to studio.member.email
        )
        val encoder = Base64.getUrlEncoder().withoutPadding()
        // An unsigned ID token ("alg": "none"): the app reads its claims and does not check a signature.
        val idToken = encoder.encodeToString("""{"alg":"none","typ":"JWT"}""".toByteArray(UTF_8)) + "." +
            encoder.encodeToString(gson.toJson(claims).toByteArray(UTF_8)) + "."
        return ok(
            obj(
                "access_token" to access, "token_type" to "Bearer", "expires_in" to lifetime, "refresh_token" to refresh,
                "id_token" to idToken, "scope" to scope
            )
        )
    }

    /** Ends the member's session (every token they hold), then sends the browser to the post-logout URI. */
    private fun logout(r: Request): Reply {
        val memberId = r.param("id_token_hint")?.split('.')?.getOrNull(1)?.let {
            JsonParser.parseString(String(Base64.getUrlDecoder().decode(it), UTF_8)).asJsonObject.str("sub")
        }
        if (memberId != null) {
            accessTokens.values.removeIf { it.memberId == memberId }
            refreshTokens.values.removeIf { it == memberId }
        }
        val redirect = r.param("post_logout_redirect_uri") ?: return Reply(200, "Signed out.", "text/plain; charset=utf-8")
        val state = r.param("state")?.let { "${if ('?' in redirect) "&" else "?"}state=${URLEncoder.encode(it, UTF_8)}" }.orEmpty()
        return Reply(302, "", "text/plain", redirect + state)
    }

    companion object {
        /** A query string or form body as names to values, decoded. */
        private fun parseQuery(text: String?): Map<String, List<String>> =
            text.orEmpty().split('&').filter { it.isNotEmpty() }.map { part ->
                val name = part.substringBefore('=')
                val value = part.substringAfter('=', "")
                URLDecoder.decode(name, UTF_8) to URLDecoder.decode(value, UTF_8)
            }.groupBy({ it.first }, { it.second })

        /** Starts the stand-in (port as the first argument, 8089 by default) and keeps it running. */
        @JvmStatic
        fun main(args: Array<String>) {
            val standIn = StudioStandIn(args.firstOrNull()?.toInt() ?: 8089).start()
            println("Studio stand-in at ${standIn.baseUrl}; sign in as ${standIn.studio.member.email}")
        }
    }
}
