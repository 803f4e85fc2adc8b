// Part of the stand-in for the studio's REST API (see StudioStandIn): the studio's state and rules.
package studio.standin

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToLong

/*
 * The studio behind the stand-in API: its places, schedule, member, carts and orders, kept in
 * memory and built from the seed file. Every method that changes something checks the studio's
 * rules first and throws ApiError with the answer the API gives when a rule is broken.
 */

/** A refused request: the HTTP status and the JSON body that says why. */
class ApiError(val status: Int, val body: JsonObject) : Exception(body.toString())

/** A 400 answer with one message for one field ("non_field_errors" for the form as a whole). */
fun formError(field: String, message: String): ApiError = ApiError(400, obj(field to listOf(message)))

fun notFound(): ApiError = ApiError(404, obj("detail" to "Not found."))

/** A JSON object from Kotlin values: strings, numbers, booleans, null, JSON, lists and maps of them. */
fun obj(vararg pairs: Pair<String, Any?>): JsonObject = JsonObject().apply { pairs.forEach { (k, v) -> add(k, toJson(v)) } }

fun toJson(value: Any?): JsonElement = when (value) {
    null -> JsonNull.INSTANCE
    is JsonElement -> value
    is String -> JsonPrimitive(value)
    is Number -> JsonPrimitive(value)
    is Boolean -> JsonPrimitive(value)
    is Iterable<*> -> JsonArray().apply { value.forEach { add(toJson(it)) } }
    is Map<*, *> -> JsonObject().apply { value.forEach { (k, v) -> add(k.toString(), toJson(v)) } }
    else -> JsonPrimitive(value.toString())
}

fun JsonObject.str(name: String): String? = get(name)?.takeUnless { it.isJsonNull }?.asString
fun JsonObject.int(name: String, default: Int): Int = get(name)?.takeUnless { it.isJsonNull }?.asInt ?: default
fun JsonObject.double(name: String, default: Double): Double = get(name)?.takeUnless { it.isJsonNull }?.asDouble ?: default
fun JsonObject.bool(name: String): Boolean = get(name)?.takeUnless { it.isJsonNull }?.asBoolean ?: false
fun JsonObject.objects(name: String): List<JsonObject> = getAsJsonArray(name)?.map { it.asJsonObject } ?: emptyList()
fun JsonObject.strings(name: String): List<String> = getAsJsonArray(name)?.map { it.asString } ?: emptyList()

/** One page of items as the API sends it: the items under [name], and page/pages. All items when page is null. */
fun <T> page(items: List<T>, page: Int?, pageSize: Int, name: String, view: (T) -> Any?): JsonObject {
    val size = if (page == null) maxOf(items.size, 1) else pageSize
    val number = page ?: 1
    val pages = ceil(items.size / size.toDouble()).toInt()
    val shown = items.drop((number - 1) * size).take(size)
    return obj(name to shown.map(view), "pagination" to obj("page" to number, "pages" to pages))
}

class Spot(val id: String, val name: String, val x: Int, val y: Int)

class Room(
    val id: String,
    val name: String,
    val location: JsonObject,
    val pickASpot: Boolean,
    val spots: List<Spot>,
    val capacity: Int,
    val standbyCapacity: Int,
    val waitlistCapacity: Int
)

class ClassType(val id: String, val name: String, val minutes: Int, val liveStream: Boolean)

class Session(val id: String, val type: ClassType, val room: Room, val instructors: List<JsonObject>, val start: ZonedDateTime) {
    val end: ZonedDateTime get() = start.plusMinutes(type.minutes.toLong())
    val locationId: String get() = room.location.str("id")!!
}

class Reservation(
    val id: String,
    val memberId: String,
    val session: Session,
    var type: String,
    var status: String,
    var spotId: String?,
    val forMe: Boolean,
    val guestEmail: String?,
    var creditId: String?,
    val made: Long
) {
    /** Still holding its place: not cancelled (a checked-in reservation holds it too). */
    val active: Boolean get() = !status.endsWith("CANCEL")
}

class CreditPack(val id: String, val name: String, var remaining: Int, val expires: ZonedDateTime?)

class Member(seed: JsonObject) {
    val id: String = seed.str("id")!!
    var email: String = seed.str("email")!!
    var password: String = seed.str("password")!!
    var deleted = false
    /** The account's own fields, as GET account/ sends them. */
    val fields: JsonObject = JsonObject().apply {
        listOf(
            "first_name", "last_name", "phone_number", "birth_date", "country", "is_marketing_allowed",
            "is_opted_in_to_sms", "should_reprompt_for_sms", "is_user_a_minor", "pronouns"
        ).forEach { key -> seed.get(key)?.let { add(key, it) } }
    }
    var homeLocationId: String? = seed.str("home_location")
    val memberSince: String? = seed.str("member_since")
    var balance: Double = seed.double("account_balance", 0.0)
    val credits = mutableListOf<CreditPack>()
    val memberships = mutableListOf<JsonObject>()
    val cards: MutableList<JsonObject> = seed.objects("credit_cards").toMutableList()
}

class CartItem(val product: JsonObject, var quantity: Int, val giftCard: JsonElement?)

class Cart(val id: String, val locationId: String, val reservationId: String?) {
    val items = mutableListOf<CartItem>()
    var discountCode: String? = null
}

class Order(val id: String, val status: String, val quantity: Int, val total: Double, val created: ZonedDateTime, val memberId: String, val reservationId: String? = null)

class Studio(private val seed: JsonObject, private val now: () -> ZonedDateTime) {
    private val zone: ZoneId = now().zone
    private val iso = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.US)
    private var nextId = 1
    private fun newId(prefix: String) = "$prefix-${nextId++}"

    val theme: JsonObject = seed.getAsJsonObject("theme")
    val config: JsonObject = seed.getAsJsonObject("config")
    var mandatoryAppVersion: String? = seed.str("mandatory_app_version")
    val advertisements: List<JsonObject> = seed.objects("advertisements")
    val clientId: String = seed.str("client_id")!!

    private val bookingWindowDays = seed.int("booking_window_days", 7).toLong()
    private val checkInOpensMinutes = seed.int("check_in_opens_minutes", 60).toLong()
    private val checkInClosesMinutes = seed.int("check_in_closes_minutes", 15).toLong()
    private val lateCancelHours = seed.int("late_cancel_hours", 12).toLong()
    private val taxRate = seed.double("tax_rate", 0.0)
    private val currency = seed.str("currency") ?: "USD"
    private val currencySymbol = seed.str("currency_symbol") ?: "$"

    val regions: List<JsonObject> = seed.objects("regions")
    val locations: List<JsonObject> = seed.objects("locations")
    private val instructors: Map<String, JsonObject> = seed.objects("instructors").associateBy { it.str("id")!! }
    private val classTypes: Map<String, ClassType> = seed.objects("class_types").associate {
        it.str("id")!! to ClassType(it.str("id")!!, it.str("name")!!, it.int("duration_minutes", 45), it.bool("is_live_stream"))
    }
    private val rooms: Map<String, Room> = seed.objects("rooms").associate { room ->
        val id = room.str("id")!!
        val columns = room.int("spot_columns", 0)
        val spots = (0 until room.int("spot_rows", 0) * columns).map { n ->
            Spot("$id-${n + 1}", "${n + 1}", n % columns, n / columns)
        }
        id to Room(
            id, room.str("name")!!, location(room.str("location")!!), spots.isNotEmpty(), spots,
            if (spots.isEmpty()) room.int("capacity", 0) else spots.size,
            room.int("standby_capacity", 0), room.int("waitlist_capacity", 0)
        )
    }
    val products: List<JsonObject> = seed.objects("products")
    private val discountCodes: Map<String, JsonObject> = seed.objects("discount_codes").associateBy { it.str("code")!!.uppercase() }
    private val giftCards: MutableMap<String, Double> =
        seed.objects("gift_cards").associate { it.str("code")!!.uppercase() to it.double("balance", 0.0) }.toMutableMap()

    val sessions = mutableListOf<Session>()
    val reservations = mutableListOf<Reservation>()
    /** The member of the studio: the seeded one, until someone signs up (createMember). */
    var member = Member(seed.getAsJsonObject("member"))
        private set
    private val carts = mutableMapOf<String, Cart>()
    /** Payment intents made for Google Pay: intent id to the cart and the amount the card pays. */
    private val paymentIntents = mutableMapOf<String, Pair<String, Double>>()
    /** The purchase agreements the member signed, by id. */
    val signedAgreements = mutableSetOf<String>()
    val orders = mutableListOf<Order>()

    init {
        val start = now()
        val today = start.toLocalDate()
        seed.objects("schedule").forEach { template ->
            val minutes = template.get("starts_in_minutes")
            if (minutes != null) {
                addSession("${template.str("key")}-now", template, start.plusMinutes(minutes.asLong).truncatedTo(ChronoUnit.MINUTES))
            } else {
                val weekdays = template.getAsJsonArray("weekdays")?.map { it.asInt } ?: (1..7).toList()
                (0L until 14L).map { today.plusDays(it) }
                    .filter { it.dayOfWeek.value in weekdays }
                    .forEach { day -> addSession(sessionId(template.str("key")!!, day), template, at(day, template)) }
            }
        }
        member.loadPasses(seed.getAsJsonObject("member"))
        seed.objects("history").forEach { entry ->
            val template = seed.objects("schedule").first { it.str("key") == entry.str("template") }
            val day = today.minusDays(entry.int("days_ago", 1).toLong())
            val session = addSession(sessionId(template.str("key")!!, day), template, at(day, template))
            reservations += Reservation(
                newId("res"), member.id, session, "standard", entry.str("status") ?: "CHECK IN",
                entry.str("spot")?.let { spotByName(session, it).id }, true, null, null, 0
            )
        }
        seed.getAsJsonObject("member").objects("reservations").forEach { entry ->
            val session = entry.str("day")?.let { day -> session(sessionId(entry.str("class")!!, today.plusDays(day.toLong()))) }
                ?: session(entry.str("class")!!)
            reservations += Reservation(
                newId("res"), member.id, session, "standard", "ACTIVE",
                entry.str("spot")?.let { spotByName(session, it).id }, true, null, null, 0
            )
        }
        seed.getAsJsonObject("member").objects("orders").forEach { order ->
            orders += Order(
                newId("order"), order.str("status") ?: "completed", order.int("quantity", 1), order.double("total", 0.0),
                start.minusDays(order.int("days_ago", 0).toLong()), member.id
            )
        }
    }

    private fun Member.loadPasses(json: JsonObject) {
        json.objects("credits").forEach {
            credits += CreditPack(
                it.str("id")!!, it.str("name") ?: "Credits", it.int("remaining", 1),
                it.get("expires_in_days")?.let { days -> now().plusDays(days.asLong) }
            )
        }
        memberships += json.objects("memberships")
    }

    private fun sessionId(key: String, day: LocalDate) = "$key-${day.format(DateTimeFormatter.BASIC_ISO_DATE)}"

    private fun at(day: LocalDate, template: JsonObject): ZonedDateTime = day.atTime(LocalTime.parse(template.str("time"))).atZone(zone)

    private fun addSession(id: String, template: JsonObject, start: ZonedDateTime): Session {
        val session = Session(
            id, classTypes.getValue(template.str("class_type")!!), rooms.getValue(template.str("room")!!),
            template.strings("instructors").map { instructors.getValue(it) }, start
        )
        sessions += session
        return session
    }

    /** Adds one more class like a schedule entry's (key), starting at [start]: a busier day than the seed's. */
    fun addClass(key: String, start: ZonedDateTime): Session =
        addSession("$key-${start.toEpochSecond()}", seed.objects("schedule").first { it.str("key") == key }, start)

    /** The location with this id; an unknown one is a 400 error on [field]. */
    fun location(id: String, field: String = "location"): JsonObject =
        locations.firstOrNull { it.str("id") == id } ?: throw formError(field, "Unknown location.")

    fun session(id: String): Session = sessions.firstOrNull { it.id == id } ?: throw notFound()

    private fun spotByName(session: Session, name: String) = session.room.spots.first { it.name == name }

    private fun fmt(time: ZonedDateTime) = time.format(iso)

    fun money(amount: Double) = String.format(Locale.US, "%s%.2f", currencySymbol, amount)

    private fun round(amount: Double) = (amount * 100).roundToLong() / 100.0

    // ---- places and schedule ----

    fun regionLocations(): List<JsonObject> = regions.map { region ->
        obj("region" to region, "locations" to locations.filter { it.str("region_id") == region.str("id") })
    }

    private fun active(session: Session) = reservations.filter { it.session == session && it.active }

    private fun holding(session: Session, type: String) = active(session).filter { it.type == type }

    private fun freeSpots(session: Session): List<Spot> {
        val taken = active(session).mapNotNull { it.spotId }.toSet()
        return session.room.spots.filter { it.id !in taken }
    }

    /** Places still open: free spots, or for first-come classes the capacity left. */
    private fun available(session: Session): Int =
        if (session.room.pickASpot) freeSpots(session).size else session.room.capacity - holding(session, "standard").size

    private fun waitlisted(session: Session) = holding(session, "waitlist").sortedBy { it.made }

    private fun bookingStart(session: Session) = session.start.minusDays(bookingWindowDays)

    fun classTypeJson(type: ClassType) =
        obj("id" to type.id, "name" to type.name, "duration_formatted" to "${type.minutes} min", "is_live_stream" to type.liveStream)

    private fun spotJson(spot: Spot, free: Boolean) =
        obj("id" to spot.id, "name" to spot.name, "is_available" to free, "x_position" to spot.x, "y_position" to spot.y)

    /** A class as the API sends it (ClassResponse), with the member's own reservations in it when signed in. */
    fun classJson(session: Session, viewer: Member?): JsonObject {
        val mine = active(session).filter { it.memberId == viewer?.id }.sortedBy { !it.forMe }
        val free = freeSpots(session).toSet()
        return obj(
            "id" to session.id,
            "name" to session.type.name,
            "available_spot_count" to available(session),
            "booking_start_datetime" to fmt(bookingStart(session)),
            "is_free_class" to false,
            "capacity" to session.room.capacity,
            "class_type" to classTypeJson(session.type),
            "classroom_name" to session.room.name,
            "geo_check_in_start_datetime" to fmt(session.start.minusMinutes(checkInOpensMinutes)),
            "geo_check_in_end_datetime" to fmt(session.start.plusMinutes(checkInClosesMinutes)),
            "instructors" to session.instructors,
            "is_cancelled" to false,
            "is_remaining_spot_count_public" to true,
            "is_user_guest_reserved" to mine.any { !it.forMe },
            "is_user_reserved" to mine.any { it.forMe && it.type != "waitlist" },
            "is_user_waitlisted" to mine.any { it.forMe && it.type == "waitlist" },
            "layout_format" to if (session.room.pickASpot) "pick-a-spot" else "first-come-first-serve",
            "location" to session.room.location,
            "start_date" to session.start.toLocalDate().toString(),
            "start_time" to session.start.format(DateTimeFormatter.ofPattern("HH:mm:ss", Locale.US)),
            "start_datetime" to fmt(session.start),
            "spot_options" to obj(
                "primary_availability" to available(session),
                "secondary_availability" to 0,
                "standby_availability" to session.room.standbyCapacity - holding(session, "standby").size,
                "waitlist_availability" to session.room.waitlistCapacity - holding(session, "waitlist").size
            ),
            "status" to "open",
            "waitlist_count" to holding(session, "waitlist").size,
            "reservations" to mine.map {
                obj("id" to it.id, "reservation_type" to it.type, "status" to it.status, "spot" to spotOf(it)?.let { spot -> spotJson(spot, false) })
            },
            "layout" to if (session.room.pickASpot) obj("id" to session.room.id, "spots" to session.room.spots.map { spotJson(it, it in free) }) else null,
            "in_live_stream_window" to false,
            "is_late_cancel_overridden" to false
        )
    }

    private fun spotOf(reservation: Reservation) = reservation.spotId?.let { id -> reservation.session.room.spots.firstOrNull { it.id == id } }

    /**
     * Classes filtered as the classes/ query asks: from a day or an instant, up to a day, in a
     * region or at locations, by instructor, class type and room; in start order.
     */
    fun findClasses(
        startDate: LocalDate?,
        startDateTime: ZonedDateTime?,
        endDate: LocalDate?,
        regionId: String?,
        locationIds: List<String>,
        instructorIds: List<String>,
        classTypeIds: List<String>,
        roomIds: List<String>
    ): List<Session> = sessions
        .filter { startDate == null || !it.start.toLocalDate().isBefore(startDate) }
        .filter { startDateTime == null || !it.start.isBefore(startDateTime) }
        .filter { endDate == null || !it.start.toLocalDate().isAfter(endDate) }
        .filter { regionId == null || it.room.location.str("region_id") == regionId }
        .filter { locationIds.isEmpty() || it.locationId in locationIds }
        .filter { instructorIds.isEmpty() || it.instructors.any { i -> i.str("id") in instructorIds } }
        .filter { classTypeIds.isEmpty() || it.type.id in classTypeIds }
        .filter { roomIds.isEmpty() || it.room.id in roomIds }
        .sortedBy { it.start }

    /** The instructors, class types and rooms of a region's classes. */
    fun filterOptions(regionId: String): JsonObject {
        val inRegion = sessions.filter { it.room.location.str("region_id") == regionId }
        return obj(
            "instructors" to inRegion.flatMap { it.instructors }.distinctBy { it.str("id") },
            "class_types" to inRegion.map { it.type }.distinct().map { classTypeJson(it) },
            "class_rooms" to inRegion.map { it.room }.distinct().map { obj("id" to it.id, "name" to it.name) }
        )
    }

    // ---- the member's account ----

    private fun memberReservations() = reservations.filter { it.memberId == member.id }

    private fun attended() = memberReservations().filter { it.forMe && it.status == "CHECK IN" }

    fun accountJson(): JsonObject = member.fields.deepCopy().apply {
        add("id", JsonPrimitive(member.id))
        add("email", JsonPrimitive(member.email))
        add("completed_class_count", JsonPrimitive(attended().size))
        add("home_location", member.homeLocationId?.let { location(it) } ?: JsonNull.INSTANCE)
        add("credit_cards", toJson(member.cards.map { card ->
            card.deepCopy().apply { add("usage_location_ids", toJson(locations.map { it.str("id") })) }
        }))
        add("account_balances", toJson(listOf(obj("applied_amount" to member.balance, "currency" to currency, "formatted" to money(member.balance)))))
    }

    /** Changes the account fields given; null values leave a field as it is. */
    fun updateAccount(fields: JsonObject) {
        listOf("first_name", "last_name").forEach { key ->
            if (fields.has(key) && fields.str(key).isNullOrBlank()) throw formError(key, "This field may not be blank.")
        }
        fields.str("phone_number")?.takeIf { it.isNotBlank() }?.let { phone ->
            if (!validPhone(phone)) throw formError("phone_number", "Enter a valid phone number.")
        }
        fields.entrySet().filter { !it.value.isJsonNull }.forEach { (key, value) ->
            when (key) {
                "home_location" -> member.homeLocationId = location(value.asString, key).str("id")
                "first_name", "last_name", "phone_number", "country", "birth_date", "is_marketing_allowed", "pronouns" ->
                    member.fields.add(key, value)
                "is_opted_in_to_sms" -> {
                    member.fields.add(key, value)
                    member.fields.addProperty("should_reprompt_for_sms", false)
                }
            }
        }
    }

    /** A phone number: digits, spaces, dashes and brackets, with 7 to 15 digits and an optional leading +. */
    private fun validPhone(phone: String): Boolean =
        phone.matches(Regex("""\+?[0-9 ()-]+""")) && phone.count { it.isDigit() } in 7..15

    /**
     * Signs a new member up, who from then on is the studio's member (this stand-in has one at a
     * time): with the fields of the form, a home location, no passes, cards, orders or carts.
     */
    fun createMember(form: JsonObject): Member {
        val email = form.str("email")?.trim()
        if (email.isNullOrEmpty() || !email.matches(Regex("""[^@\s]+@[^@\s]+\.[^@\s]+"""))) throw formError("email", "Enter a valid email address.")
        if (email.equals(member.email, ignoreCase = true) && !member.deleted) throw formError("email", "An account with this email already exists.")
        val password = form.str("password")
        if (password == null || password.length < 8) throw formError("password", "The password must have at least 8 characters.")
        listOf("first_name", "last_name").forEach { key ->
            if (form.str(key).isNullOrBlank()) throw formError(key, "This field may not be blank.")
        }
        form.str("phone_number")?.takeIf { it.isNotBlank() }?.let { phone ->
            if (!validPhone(phone)) throw formError("phone_number", "Enter a valid phone number.")
        }
        val homeLocation = location(form.str("home_location") ?: throw formError("home_location", "This field is required."), "home_location")
        if (!form.bool("is_waiver_accepted")) throw formError("non_field_errors", "Please accept the waiver to create an account.")
        member = Member(
            obj(
                "id" to newId("member"), "email" to email, "password" to password,
                "first_name" to form.str("first_name"), "last_name" to form.str("last_name"),
                "phone_number" to form.str("phone_number")?.takeIf { it.isNotBlank() }, "pronouns" to form.str("pronouns"),
                "is_marketing_allowed" to form.bool("is_marketing_allowed"), "is_opted_in_to_sms" to form.bool("is_opted_in_to_sms"),
                "should_reprompt_for_sms" to false, "is_user_a_minor" to false, "home_location" to homeLocation.str("id"),
                "member_since" to fmt(now())
            )
        )
        carts.clear()
        return member
    }

    /** Gives the member a new profile photo, kept at the returned address. */
    fun setProfileImage(baseUrl: String) {
        member.fields.addProperty("profile_image_url", "$baseUrl/media/profile/${member.id}-${newId("photo")}.jpg")
    }

    /** Saves a card that its billing provider accepted (see StudioStandIn.acceptCardPayments). */
    fun addCard(form: JsonObject, accepted: Boolean): JsonObject {
        val number = form.str("number")?.filter { it.isDigit() }.orEmpty()
        if (number.length !in 13..19) throw formError("payment_method", "Enter a valid card number.")
        val expiration = expiration(form)
        if (!accepted) throw formError("payment_method", "The card was declined.")
        val type = when (number.first()) {
            '4' -> "visa"
            '5' -> "mastercard"
            '3' -> "amex"
            else -> "card"
        }
        val card = obj("id" to newId("card"), "card_type" to type, "last_four" to number.takeLast(4), "country" to "US", "expiration" to expiration)
        member.cards += card
        return card
    }

    fun updateCard(id: String, form: JsonObject): JsonObject {
        val card = card(id)
        card.addProperty("expiration", expiration(form))
        return card
    }

    fun deleteCard(id: String) {
        member.cards.remove(card(id))
    }

    private fun card(id: String): JsonObject = member.cards.firstOrNull { it.str("id") == id } ?: throw notFound()

    /** The form's expiry as MM/YY; it must not be past. */
    private fun expiration(form: JsonObject): String {
        val month = form.int("exp_month", 0)
        val year = form.int("exp_year", 0).let { if (it in 0..99) it + 2000 else it }
        if (month !in 1..12) throw formError("payment_method", "Enter a valid expiry month.")
        val today = now().toLocalDate()
        if (year < today.year || (year == today.year && month < today.monthValue)) throw formError("payment_method", "The card has expired.")
        return String.format(Locale.US, "%02d/%02d", month, year % 100)
    }

    fun changePassword(current: String?, new: String?) {
        if (current != member.password) throw formError("current_password", "The password is incorrect.")
        if (new == null || new.length < 8) throw formError("new_password", "The password must have at least 8 characters.")
        member.password = new
    }

    fun deleteAccount(password: String?) {
        if (password != member.password) throw formError("current_password", "The password is incorrect.")
        member.deleted = true
    }

    fun achievements(): JsonObject {
        val classes = attended()
        val visits = classes.groupingBy { it.session.room.location.str("name") }.eachCount()
        return obj(
            "classes_completed" to classes.size,
            "instructors_taken" to classes.flatMap { it.session.instructors }.map { it.str("id") }.distinct().size,
            "member_since" to member.memberSince,
            "most_visited_studio" to visits.maxByOrNull { it.value }?.key,
            "number_of_studios_visited" to visits.size
        )
    }

    private fun expired(pack: CreditPack) = pack.remaining <= 0 || (pack.expires?.isBefore(now()) ?: false)

    fun creditsJson() = member.credits.map { obj("id" to it.id, "name" to it.name, "remaining" to it.remaining, "expired" to expired(it)) }

    // ---- reservations ----

    /** The member's reservations: upcoming ones (not cancelled, class not over) first-start first, or the others latest first. */
    fun memberReservations(upcoming: Boolean): List<Reservation> {
        val time = now()
        return if (upcoming) {
            memberReservations().filter { it.active && it.session.end.isAfter(time) }.sortedBy { it.session.start }
        } else {
            memberReservations().filter { !it.active || !it.session.end.isAfter(time) }.sortedByDescending { it.session.start }
        }
    }

    fun reservationJson(reservation: Reservation): JsonObject {
        val waitlist = waitlisted(reservation.session)
        val started = !reservation.session.start.isAfter(now())
        return obj(
            "id" to reservation.id,
            "scheduled_class" to classJson(reservation.session, member),
            "spot" to spotOf(reservation)?.let { spotJson(it, false) },
            "status" to reservation.status,
            "reservation_type" to reservation.type,
            "is_booked_for_me" to reservation.forMe,
            "is_waitlist_reservation" to (reservation.type == "waitlist"),
            "waitlist_position" to waitlist.indexOf(reservation).takeIf { it >= 0 }?.plus(1),
            "is_change_spots_enabled" to (reservation.session.room.pickASpot && reservation.type == "standard" &&
                reservation.status == "ACTIVE" && !started)
        )
    }

    fun reservation(id: String): Reservation = memberReservations().firstOrNull { it.id == id } ?: throw notFound()

    /** The pass a booking uses: none with an active membership (the member's own places only), else a credit. */
    private fun pass(forMe: Boolean): CreditPack? {
        if (forMe && member.memberships.any { it.bool("is_active") }) return null
        return member.credits.firstOrNull { !expired(it) } ?: throw formError("non_field_errors", "A pass is needed to reserve this class.")
    }

    /** Reserves a place: a spot (pick-a-spot) or a place (first come), standby or waitlist once full. */
    fun reserve(form: JsonObject): Reservation {
        val session = session(form.str("scheduled_class") ?: throw formError("scheduled_class", "This field is required."))
        val type = form.str("reservation_type") ?: "standard"
        val forMe = !form.bool("is_guest")
        val time = now()
        if (time.isBefore(bookingStart(session))) throw formError("non_field_errors", "Booking for this class is not open yet.")
        if (!session.start.isAfter(time)) throw formError("non_field_errors", "This class has already started.")
        if (forMe && active(session).any { it.memberId == member.id && it.forMe }) {
            throw formError("non_field_errors", "You already have a reservation for this class.")
        }
        val guestEmail = form.str("guest_email")
        if (!forMe && config.bool("is_guest_email_required") && guestEmail.isNullOrBlank()) {
            throw formError("guest_email", "The guest's email is required.")
        }
        var spotId: String? = null
        when (type) {
            "standard" -> {
                if (available(session) <= 0) throw formError("non_field_errors", "This class is full.")
                if (session.room.pickASpot) {
                    val spot = session.room.spots.firstOrNull { it.id == form.str("spot") } ?: throw formError("spot", "Choose a spot.")
                    if (spot !in freeSpots(session)) throw formError("spot", "This spot is taken.")
                    spotId = spot.id
                }
            }
            "standby" -> {
                if (available(session) > 0) throw formError("non_field_errors", "Places are still open; reserve one instead.")
                if (holding(session, "standby").size >= session.room.standbyCapacity) throw formError("non_field_errors", "Standby is full.")
            }
            "waitlist" -> {
                if (available(session) > 0) throw formError("non_field_errors", "Places are still open; reserve one instead.")
                if (holding(session, "waitlist").size >= session.room.waitlistCapacity) throw formError("non_field_errors", "The waitlist is full.")
            }
            else -> throw formError("reservation_type", "Unknown reservation type.")
        }
        val pack = pass(forMe)
        pack?.let { it.remaining -= 1 }
        val reservation = Reservation(newId("res"), member.id, session, type, "ACTIVE", spotId, forMe, guestEmail, pack?.id, System.nanoTime())
        reservations += reservation
        return reservation
    }

    /**
     * Cancels a reservation: its place goes to the first on the waitlist. Cancelled late (close to
     * the start) a place costs its pass; otherwise the pass is given back.
     */
    fun cancel(reservation: Reservation): Reservation {
        if (!reservation.active || reservation.status == "CHECK IN") throw formError("non_field_errors", "This reservation cannot be cancelled.")
        val late = reservation.type != "waitlist" && reservation.session.start.minusHours(lateCancelHours).isBefore(now())
        reservation.status = if (late) "PENALTY CANCEL" else "STANDARD CANCEL"
        if (!late) reservation.creditId?.let { id -> member.credits.firstOrNull { it.id == id }?.let { it.remaining += 1 } }
        val freedSpot = reservation.spotId
        reservation.spotId = null
        if (reservation.type == "standard") {
            waitlisted(reservation.session).firstOrNull()?.let { next ->
                next.type = "standard"
                next.spotId = if (reservation.session.room.pickASpot) freedSpot else null
            }
        }
        return reservation
    }

    fun checkIn(reservation: Reservation): Reservation {
        val time = now()
        val session = reservation.session
        if (!reservation.forMe) throw formError("non_field_errors", "Guests check in at the studio.")
        if (reservation.status != "ACTIVE" || reservation.type == "waitlist") throw formError("non_field_errors", "This reservation cannot be checked in.")
        if (time.isBefore(session.start.minusMinutes(checkInOpensMinutes)) || time.isAfter(session.start.plusMinutes(checkInClosesMinutes))) {
            throw formError("non_field_errors", "Check-in is not open for this class.")
        }
        reservation.status = "CHECK IN"
        return reservation
    }

    fun changeSpot(reservation: Reservation, spotId: String?): Reservation {
        val session = reservation.session
        if (!session.room.pickASpot || reservation.type != "standard" || reservation.status != "ACTIVE" || !session.start.isAfter(now())) {
            throw formError("non_field_errors", "The spot of this reservation cannot be changed.")
        }
        val spot = session.room.spots.firstOrNull { it.id == spotId } ?: throw formError("spot", "Choose a spot.")
        if (spot !in freeSpots(session)) throw formError("spot", "This spot is taken.")
        reservation.spotId = spot.id
        return reservation
    }

    // ---- products, carts and orders ----

    fun productJson(product: JsonObject) = obj(
        "id" to product.str("id"),
        "name" to product.str("name"),
        "price" to product.double("price", 0.0),
        "kind" to product.str("kind"),
        "product_display_attributes" to (product.getAsJsonObject("attributes")?.entrySet()?.map { (name, value) ->
            obj("name" to name, "value" to value)
        } ?: emptyList<JsonObject>())
    )

    /** The products on sale at a location; with a reservation, its add-ons. */
    fun productsFor(locationId: String, reservationId: String?): List<JsonObject> {
        location(locationId)
        reservationId?.let { reservation(it) }
        return products.filter { (it.str("kind") == "add_on") == (reservationId != null) }
    }

    fun cart(locationId: String, reservationId: String?): Cart {
        location(locationId)
        reservationId?.let { reservation(it) }
        return carts.getOrPut("$locationId/$reservationId") { Cart(newId("cart"), locationId, reservationId) }
    }

    fun cartById(id: String?): Cart = carts.values.firstOrNull { it.id == id } ?: throw notFound()

    fun addToCart(cart: Cart, form: JsonObject) {
        val product = products.firstOrNull { it.str("id") == form.str("product") } ?: throw formError("product", "Unknown product.")
        if ((product.str("kind") == "add_on") != (cart.reservationId != null)) throw formError("product", "This product is not sold here.")
        val quantity = form.int("quantity", 1)
        if (quantity < 1) throw formError("quantity", "The quantity must be at least 1.")
        val giftCard = form.get("gift_card")?.takeUnless { it.isJsonNull }
        val line = cart.items.firstOrNull { it.product == product && giftCard == null && it.giftCard == null }
        if (line != null) line.quantity += quantity else cart.items += CartItem(product, quantity, giftCard)
    }

    fun applyDiscount(cart: Cart, code: String?) {
        cart.discountCode = discountCodes[code?.uppercase()]?.str("code") ?: throw formError("non_field_errors", "This code is not valid.")
    }

    /** Adds a gift card's balance to the member's account balance; each card can be redeemed once. */
    fun redeemGiftCard(code: String?) {
        val key = code?.uppercase()
        val balance = giftCards[key]?.takeIf { it > 0 } ?: throw formError("non_field_errors", "This gift card is not valid.")
        giftCards[key!!] = 0.0
        member.balance = round(member.balance + balance)
    }

    private class Totals(val subtotal: Double, val discount: Double, val tax: Double, val total: Double)

    private fun totals(cart: Cart): Totals {
        val subtotal = round(cart.items.sumOf { it.product.double("price", 0.0) * it.quantity })
        val code = cart.discountCode?.let { discountCodes[it.uppercase()] }
        val discount = round(
            min(subtotal, code?.let { it.double("amount", 0.0) + subtotal * it.double("percent", 0.0) / 100 } ?: 0.0)
        )
        val tax = round((subtotal - discount) * taxRate)
        return Totals(subtotal, discount, tax, round(subtotal - discount + tax))
    }

    fun cartJson(cart: Cart): JsonObject {
        val totals = totals(cart)
        return obj(
            "id" to cart.id,
            "currency" to currency,
            "line_items" to cart.items.map {
                obj(
                    "quantity" to it.quantity, "product" to it.product.str("id"), "variant" to obj("name" to it.product.str("name")),
                    "purchase_agreement" to it.product.getAsJsonObject("agreement")?.let { agreement ->
                        val signed = agreement.str("id") in signedAgreements
                        obj("is_required" to true, "is_signed" to signed, "documents" to listOf(agreementJson(agreement)))
                    }
                )
            },
            "discounts" to listOfNotNull(cart.discountCode?.let {
                obj("name" to it, "code" to it, "is_automatic" to false, "amount_total" to money(totals.discount))
            }),
            "discount" to totals.discount,
            "subtotal" to money(totals.subtotal),
            "total" to totals.total,
            "total_amount" to money(totals.total),
            "total_tax" to money(totals.tax),
            "applicable_account_balance" to min(member.balance, totals.total),
            "payment_gateway_type" to "stripe",
            "requires_payment_method" to cart.items.any { it.product.str("kind") == "membership" },
            "should_display_price_include_tax" to false
        )
    }

    /**
     * Pays for the cart: the account balance covers total minus creditCardAmount, the saved card
     * the rest (charged through [charge]). Then the passes, memberships, gift cards and add-ons
     * are the member's, and the cart is empty.
     */
    fun checkout(cart: Cart, request: JsonObject, oneTimeCard: JsonObject? = null, charge: (card: JsonObject, amount: Double) -> Boolean): Order {
        if (cart.items.isEmpty()) throw formError("non_field_errors", "Your cart is empty.")
        if (cart.items.any { item -> item.product.getAsJsonObject("agreement")?.let { it.str("id") !in signedAgreements } == true }) {
            throw formError("non_field_errors", "Please sign the purchase agreement first.")
        }
        val totals = totals(cart)
        val total = request.double("total", -1.0)
        if (Math.abs(total - totals.total) > 0.005) throw formError("amount", "The cart has changed; please review it.")
        val cardAmount = round(request.double("credit_card_amount", 0.0))
        val fromBalance = round(total - cardAmount)
        if (cardAmount < 0 || fromBalance < 0) throw formError("amount", "The amounts do not add up to the total.")
        if (fromBalance > member.balance + 0.005) throw formError("amount", "The account balance is not enough.")
        val card = member.cards.firstOrNull { it.str("id") == request.str("credit_card") } ?: oneTimeCard
        if (card == null && (cardAmount > 0 || cart.items.any { it.product.str("kind") == "membership" })) {
            throw formError("payment_method", "Choose a saved card to pay with.")
        }
        if (cardAmount > 0 && !charge(card!!, cardAmount)) throw formError("payment_method", "The card was declined.")

        member.balance = round(member.balance - fromBalance)
        cart.items.forEach { item ->
            val product = item.product
            repeat(item.quantity) {
                when (product.str("kind")) {
                    "credits" -> member.credits += CreditPack(
                        newId("credit"), product.str("name")!!, product.int("credits", 1),
                        product.get("expires_in_days")?.let { now().plusDays(it.asLong) }
                    )
                    "membership" -> member.memberships += obj("id" to newId("membership"), "name" to product.str("name"), "is_active" to true)
                    "gift_card" -> giftCards[newId("GIFT")] = product.double("price", 0.0)
                }
            }
        }
        val order = Order(newId("order"), "completed", cart.items.sumOf { it.quantity }, totals.total, now(), member.id, cart.reservationId)
        orders += order
        cart.items.clear()
        cart.discountCode = null
        return order
    }

    /** A payment intent for the part of the cart (reference_code) a card pays through Google Pay (total). */
    fun createPaymentIntent(form: JsonObject): JsonObject {
        val cart = cartById(form.str("reference_code"))
        val amount = round(form.double("total", 0.0))
        if (amount <= 0) throw formError("non_field_errors", "There is nothing to pay.")
        val id = newId("pi")
        paymentIntents[id] = cart.id to amount
        return obj("client_secret" to "${id}_secret", "stripe_publishable_api_key" to "pk_test_standin", "stripe_payment_intent_id" to id)
    }

    /** Pays a cart with a card entered for this purchase only (payment_method), or with a payment intent made for it. */
    fun stripeCheckout(form: JsonObject, charge: (card: JsonObject, amount: Double) -> Boolean): Order {
        val cart = cartById(form.str("cart"))
        val intentId = form.str("payment_intent")
        if (intentId != null) {
            val amount = paymentIntents[intentId]?.takeIf { it.first == cart.id }?.second ?: throw formError("payment_intent", "Unknown payment intent.")
            return checkout(cart, obj("total" to totals(cart).total, "credit_card_amount" to amount), obj("payment_intent" to intentId), charge)
                .also { paymentIntents.remove(intentId) }
        }
        val card = form.getAsJsonObject("payment_method") ?: throw formError("payment_method", "Enter a card to pay with.")
        return checkout(cart, form, card, charge)
    }

    private fun agreementJson(agreement: JsonObject) = obj(
        "id" to agreement.str("id"), "name" to agreement.str("name"), "url" to agreement.str("url"),
        "is_signed" to (agreement.str("id") in signedAgreements)
    )

    /** The purchase agreements the cart's products need. */
    fun cartAgreements(cart: Cart): List<JsonObject> =
        cart.items.mapNotNull { it.product.getAsJsonObject("agreement") }.distinctBy { it.str("id") }.map { agreementJson(it) }

    /** Signs an agreement with the signature drawn (a Base64 PNG) on the day given. */
    fun signAgreement(id: String, form: JsonObject): JsonObject {
        val agreement = products.mapNotNull { it.getAsJsonObject("agreement") }.firstOrNull { it.str("id") == id } ?: throw notFound()
        if (form.str("signature").isNullOrBlank()) throw formError("signature", "Please sign the agreement.")
        if (form.str("signed_on") == null) throw formError("signed_on", "This field is required.")
        signedAgreements += id
        return agreementJson(agreement)
    }

    fun orderJson(order: Order) = obj(
        "id" to order.id, "status" to order.status, "quantity" to order.quantity, "total" to money(order.total), "created" to fmt(order.created)
    )
}
