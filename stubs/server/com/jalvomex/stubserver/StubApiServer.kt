// Stand-in for the app's API server (which can't be had here): a small HTTP server on 127.0.0.1 that
// answers every endpoint JalvomexApiServiceImpl calls, computing each answer from the data set of
// stubs/server/data (see StubData) and the state its requests leave (sign-ins, favourites, listings,
// the listing form and its photos).
package com.jalvomex.stubserver

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.Year
import java.util.Base64
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlin.math.hypot
import kotlin.math.roundToInt
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.boolean
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.double
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.longOrNull
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject

/**
 * Start with [start] (port 0 = any free port), read the bound [port], [stop] at the end. Messages,
 * feedback and tracked calls that clients send are kept in [messages], [feedback] and [calls].
 */
class StubApiServer private constructor(requestedPort: Int) {

    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", requestedPort), 0)
    val port: Int get() = http.address.port
    private val root get() = "http://127.0.0.1:$port/"

    private val data = StubData()
    private val json = Json { encodeDefaults = true }
    private val tokens = mutableMapOf<String, Int>()
    private val favorites = mutableMapOf<Int, MutableList<Pair<String, Int>>>()
    private val favoriteBuildings = mutableMapOf<Int, MutableList<Int>>()
    private val signInCodes = mutableMapOf<String, Int>()
    private val phoneCodes = mutableMapOf<String, Int>()
    private val formImages = mutableMapOf<Int, FormImage>()
    private var nextId = 10_000
    val messages = mutableListOf<JsonObject>()
    val feedback = mutableListOf<JsonObject>()
    val calls = mutableListOf<JsonObject>()

    /** Runs with each request's query before it is answered, outside the lock: a test may hold a request back here. */
    var beforeAnswer: (query: Map<String, String>) -> Unit = {}

    fun stop() = http.stop(0)

    companion object {
        fun start(port: Int = 0): StubApiServer = StubApiServer(port).also {
            it.http.createContext("/", it::handle)
            it.http.executor = Executors.newCachedThreadPool { r -> Thread(r, "stub-api-server").apply { isDaemon = true } }
            it.http.start()
        }

        /** Runs the server until the process ends: `StubApiServer [port]`. */
        @JvmStatic
        fun main(args: Array<String>) {
            println("Stub API server on http://127.0.0.1:${start(args.firstOrNull()?.toInt() ?: 0).port}/")
        }

        private val PHONE = Regex("\\+\\d{10,15}")
        /** Fields of a listing the server works out itself rather than keep as sent. */
        private val FORM_COMPUTED = setOf("realty_id", "images", "create_date", "update_date", "draft_progress", "is_published", "building_name")
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        private val PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="
        )
    }

    private class HttpError(val status: Int, val reason: String) : Exception(reason)

    private class Call(val method: String, val segments: List<String>, val query: Map<String, String>, val headers: Headers, val bytes: ByteArray) {
        val text = bytes.decodeToString()
        val args = mutableListOf<String>()
        val country: String? = headers.getFirst("X-Country")

        fun on(method: String, vararg pattern: String): Boolean {
            if (method != this.method || pattern.size != segments.size) return false
            args.clear()
            pattern.forEachIndexed { i, p -> if (p == "*") args += segments[i] else if (p != segments[i]) return false }
            return true
        }

        fun int(i: Int) = args[i].toIntOrNull() ?: throw HttpError(404, "NOT_FOUND")
        fun param(name: String) = query[name] ?: throw HttpError(400, "BAD_REQUEST")
        val body: JsonObject get() = runCatching { Json.parseToJsonElement(text).jsonObject }.getOrElse { throw HttpError(400, "BAD_REQUEST") }
        fun string(name: String) = body[name]?.jsonPrimitive?.contentOrNull ?: throw HttpError(400, "BAD_REQUEST")
    }

    private fun handle(exchange: com.sun.net.httpserver.HttpExchange) {
        val query = exchange.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
        val call = Call(
            exchange.requestMethod, exchange.requestURI.path.split('/').filter { it.isNotEmpty() }, query,
            exchange.requestHeaders, exchange.requestBody.readBytes(),
        )
        beforeAnswer(query)
        val (status, bytes) = try {
            when (val answer = synchronized(this) { route(call) }) {
                is ByteArray -> 200 to answer
                is JsonElement -> 200 to answer.toString().toByteArray()
                else -> 204 to ByteArray(0)
            }
        } catch (e: HttpError) {
            e.status to buildJsonObject { put("error", e.reason) }.toString().toByteArray()
        } catch (e: IllegalArgumentException) {
            400 to buildJsonObject { put("error", "BAD_REQUEST"); put("message", e.message) }.toString().toByteArray()
        } catch (e: RuntimeException) {
            500 to buildJsonObject { put("error", "SERVER_ERROR"); put("message", e.toString()) }.toString().toByteArray()
        }
        exchange.responseHeaders.add("Content-Type", if (call.segments.firstOrNull() == "images") "image/png" else "application/json")
        exchange.sendResponseHeaders(status, if (status == 204) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(c: Call): Any? = when {
        c.on("GET", "apartments") -> sale(c).answer(c)
        c.on("GET", "houses", "*", "apartments") -> c.int(0).let { id -> house(id); sale(c).filter { it.houses.any { h -> h.id == id } }.answer(c) }
        c.on("GET", "buildings", "*", "apartments") -> building(c.int(0)).let { b -> sale(c).filter { it.building == b }.answer(c) }
        c.on("GET", "osm-houses", "*", "apartments") -> osmId(c).let { id -> sale(c).filter { id in it.osmIds }.answer(c) }
        c.on("GET", "rent-realties") -> rent(c).answer(c)
        c.on("GET", "buildings", "*", "rent-realties") -> building(c.int(0)).let { b -> rent(c).filter { it.building == b }.answer(c) }
        c.on("GET", "osm-houses", "*", "rent-realties") -> osmId(c).let { id -> rent(c).filter { id in it.osmIds }.answer(c) }
        c.on("GET", "map", "sale-houses") -> housesMap(sale(c))
        c.on("GET", "map", "rent-houses") -> housesMap(rent(c))
        c.on("GET", "map", "sale-realties") -> JsonArray(sale(c).filter { !it.primary }.map { JsonPrimitive(it.id) })
        c.on("GET", "map", "rent-realties") -> JsonArray(rent(c).map { JsonPrimitive(it.id) })
        c.on("GET", "counts", "projects") -> count(items().filter { it.primary && it.matches(c) }.mapNotNull { it.building }.distinct().size)
        c.on("GET", "counts", "apartments") -> count(sale(c).size)
        c.on("GET", "counts", "rent-realties") -> count(rent(c).size)
        c.on("GET", "layouts", "*") -> primaryJson(layout(c.int(0)))
        c.on("GET", "layouts", "*", "details") -> primaryDetails(layout(c.int(0)))
        c.on("GET", "realties", "*") -> secondaryJson(listedRealty(c.int(0)))
        c.on("GET", "realties", "*", "details") -> secondaryDetails(listedRealty(c.int(0)))
        c.on("GET", "buildings") -> projects(c)
        c.on("GET", "buildings", "*") -> buildingJson(building(c.int(0)), details = true)
        c.on("GET", "buildings", "*", "houses", "*", "construction") -> building(c.int(0)).houses.firstOrNull { it.id == c.int(1) }.found()
            .construction.let { points ->
                JsonArray(points.map { p ->
                    buildJsonObject {
                        put("id", p.id); put("name", p.name)
                        putJsonArray("photos") { p.photos.forEach { addJsonObject { put("date", it.date); put("image", image(it.image)) } } }
                    }
                })
            }
        c.on("GET", "buildings", "*", "geo") -> building(c.int(0)).let { b ->
            buildJsonObject { put("building_id", b.id); put("coordinates", point(b.center)); put("houses", JsonArray(b.houses.map { JsonPrimitive(it.osmId) })) }
        }
        c.on("GET", "buildings", "*", "layout-groups") -> JsonArray(groups(building(c.int(0))).map { (unitType, layouts) ->
            buildJsonObject {
                put("id", unitType); put("name", unitType(unitType)["name"]!!); put("image", image(layouts.first().image))
                put("min_area", layouts.minOf { it.area }); put("max_area", layouts.maxOf { it.area }); put("min_price", layouts.mapNotNull { it.price }.minOrNull())
            }
        })
        c.on("GET", "buildings", "*", "layout-groups", "details") -> building(c.int(0)).let { b ->
            val groupId = c.query["group_id"]?.toInt()
            val groups = groups(b).filterKeys { groupId == null || it == groupId }
            if (groupId != null && groups.isEmpty()) throw HttpError(404, "NOT_FOUND")
            JsonArray(groups.map { (unitType, layouts) ->
                buildJsonObject {
                    put("unit_id", unitType); put("unit_name", unitType(unitType)["name"]!!); put("building_id", b.id)
                    putJsonArray("layouts") {
                        layouts.forEach { l -> addJsonObject { put("id", l.id); put("price", l.price); put("image", image(l.image)); put("area", l.area) } }
                    }
                }
            })
        }
        c.on("GET", "currency", "rate") -> data.geo.usdRates.let { rates ->
            buildJsonObject { put("rate", rates.getValue(c.param("from")) / rates.getValue(c.param("to"))) }
        }
        c.on("GET", "geo", "main") -> JsonArray(data.geo.geoObjects.filter { it.kind == "city" && inCountry(it.id, c) }.map(::geoJson))
        c.on("GET", "geo", "root") -> JsonArray(data.geo.geoObjects.filter { it.parentId == null && inCountry(it.id, c) }.map(::geoJson))
        c.on("GET", "geo") -> JsonArray(c.query["ids"].orEmpty().split(',').mapNotNull { id -> data.geo.geoObjects.firstOrNull { "${it.id}" == id } }.map(::geoJson))
        c.on("GET", "geo", "*", "children") -> geo(c.int(0)).let { g -> JsonArray(data.geo.geoObjects.filter { it.parentId == g.id }.map(::geoJson)) }
        c.on("GET", "geo", "*", "locality") -> geoJson(generateSequence(geo(c.int(0))) { it.parentId?.let(::geo) }.firstOrNull { it.kind == "city" } ?: throw HttpError(404, "NOT_FOUND"))
        c.on("GET", "geo", "*", "geometry") -> geo(c.int(0)).bbox.let { (w, s, e, n) ->
            buildJsonObject { put("type", "Polygon"); put("coordinates", JsonArray(listOf(JsonArray(listOf(w to s, e to s, e to n, w to n, w to s).map { point(listOf(it.first, it.second)) })))) }
        }
        c.on("GET", "geo", "find") -> geoJson(
            data.geo.geoObjects.filter { it.contains(c.param("lng").toDouble(), c.param("lat").toDouble()) }
                .minByOrNull { (it.bbox[2] - it.bbox[0]) * (it.bbox[3] - it.bbox[1]) } ?: throw HttpError(404, "NOT_FOUND")
        )
        c.on("GET", "filters", "external") -> JsonArray(
            if (c.param("offer_type") == "SALE") listOf(buildJsonObject { put("tag", "sale_offer"); put("options", JsonArray(data.catalog.saleOffers)) }) else emptyList()
        )
        c.on("GET", "search") -> c.param("query").trim().let { q ->
            fun found(name: String) = q.isNotEmpty() && name.split(' ', '-').any { it.startsWith(q, ignoreCase = true) }
            buildJsonObject {
                put("geo_objects", JsonArray(data.geo.geoObjects.filter { found(it.name) && inCountry(it.id, c) }.map {
                    JsonObject(geoJson(it) + ("category" to JsonPrimitive(it.kind.uppercase())))
                }))
                put("buildings", JsonArray(data.catalog.buildings.filter { found(it.name) && inCountry(it.geoId, c) }.map {
                    buildJsonObject { put("id", it.id); put("name", it.name); put("address", it.address) }
                }))
            }
        }
        c.on("GET", "geocoding") -> placeJson(places().firstOrNull { it.externalId == c.query["external_id"] } ?: throw HttpError(404, "NOT_FOUND"))
        c.on("GET", "geocoding", "reverse") -> c.param("lng").toDouble().let { lng ->
            val lat = c.param("lat").toDouble()
            JsonArray(places().map { it to hypot(it.center[0] - lng, it.center[1] - lat) }.filter { it.second <= 0.02 }.sortedBy { it.second }.take(5).map { placeJson(it.first) })
        }
        c.on("GET", "geocoding", "autocomplete") -> c.param("geo_object_id").toInt().let { geoId ->
            JsonArray(places().filter { inside(it.geoId, geoId) && it.address.contains(c.query["query"].orEmpty(), ignoreCase = true) }.take(10).map {
                buildJsonObject { put("external_id", it.externalId); put("address", it.address) }
            })
        }
        c.on("POST", "auth", "sign-in", "request") -> requestSignIn(c)
        c.on("POST", "auth", "sign-in") -> signIn(c)
        c.on("POST", "auth", "sign-out") -> token(c)?.let(tokens::remove).let { null }
        c.on("GET", "user") -> userJson(user(c))
        c.on("PATCH", "user") -> user(c).let { u ->
            c.body["name"]?.jsonPrimitive?.contentOrNull?.let { u.name = it }
            c.body["email"]?.jsonPrimitive?.contentOrNull?.let { u.email = it }
            userJson(u)
        }
        c.on("DELETE", "user") -> user(c).let { u ->
            data.userList.remove(u); tokens.values.removeAll { it == u.id }; favorites.remove(u.id); favoriteBuildings.remove(u.id); data.realties.removeAll { it.userId == u.id }; null
        }
        c.on("POST", "messages") -> messages.add(c.body).let { null }
        c.on("POST", "feedback") -> feedback.add(c.body).let { null }
        c.on("POST", "calls") -> calls.add(c.body).let { null }
        c.on("POST", "user", "phones", "verification") -> requestPhoneCode(c)
        c.on("POST", "user", "phones") -> user(c).let { u -> u.phones.add(StubPhone(nextId++, checkedPhone(c, null))); userJson(u) }
        c.on("PUT", "user", "phones", "*") -> user(c).let { u -> phone(u, c).let { it.number = checkedPhone(c, it.id) }; userJson(u) }
        c.on("PATCH", "user", "phones", "*") -> user(c).let { u ->
            phone(u, c).isVisible = c.body["is_visible"]?.jsonPrimitive?.boolean ?: throw HttpError(400, "BAD_REQUEST"); userJson(u)
        }
        c.on("DELETE", "user", "phones", "*") -> user(c).let { u -> u.phones.remove(phone(u, c)); userJson(u) }
        c.on("GET", "user", "favorites") -> JsonArray(favorites(user(c)).map { (type, id) -> buildJsonObject { put("id", id); put("type", type) } })
        c.on("POST", "user", "favorites") -> favorites(user(c)).let { list ->
            val type = c.string("type")
            val id = c.body["id"]?.jsonPrimitive?.int ?: throw HttpError(400, "BAD_REQUEST")
            if (type == "PRIMARY_MARKET") layout(id) else if (type == "SECONDARY_MARKET") listedRealty(id) else throw HttpError(400, "BAD_REQUEST")
            if (type to id !in list) list.add(type to id)
            null
        }
        c.on("DELETE", "user", "favorites", "*", "*") -> favorites(user(c)).remove(c.args[0] to c.int(1)).let { null }
        c.on("GET", "user", "favorite-buildings") -> JsonArray(favoriteBuildings(user(c)).map(::JsonPrimitive))
        c.on("POST", "user", "favorite-buildings") -> favoriteBuildings(user(c)).let { list ->
            val id = building(c.body["id"]?.jsonPrimitive?.int ?: throw HttpError(400, "BAD_REQUEST")).id
            if (id !in list) list.add(id)
            null
        }
        c.on("DELETE", "user", "favorite-buildings", "*") -> favoriteBuildings(user(c)).remove(c.int(0)).let { null }
        c.on("GET", "user", "realties") -> user(c).let { u -> JsonArray(data.realties.filter { it.userId == u.id }.map(::realtyForm)) }
        c.on("POST", "user", "realties", "*", "publish") -> ownRealty(c).let {
            if (it.draftProgress < 100) throw HttpError(400, "DRAFT_INCOMPLETE")
            it.published = true; it.updated = Instant.now().toString(); null
        }
        c.on("POST", "user", "realties", "*", "unpublish") -> ownRealty(c).let { it.published = false; it.updated = Instant.now().toString(); null }
        c.on("DELETE", "user", "realties", "*") -> data.realties.remove(ownRealty(c)).let { null }
        c.on("POST", "user", "realties") -> user(c).let { u ->
            val now = Instant.now().toString()
            val r = StubRealty(nextId++, "SALE", created = now, phone = "", seller = JsonObject(emptyMap()), userId = u.id, published = false)
            r.currency = data.geo.countries[c.country]?.currency
            applyForm(r, u, c)
            data.realties.add(r)
            realtyForm(r)
        }
        c.on("GET", "user", "realties", "*") -> realtyForm(ownRealty(c))
        c.on("PUT", "user", "realties", "*") -> ownRealty(c).let { r ->
            applyForm(r, user(c), c)
            // A save the user asks for dates the listing; the form's own autosaves do not.
            if (c.query["autosave"] != "true") r.updated = Instant.now().toString()
            realtyForm(r)
        }
        c.on("POST", "user", "realties", "*", "images") -> ownRealty(c).let { r ->
            val id = nextId++
            formImages[id] = FormImage(rotation = angle(c))
            r.images.add((c.body["position"]?.jsonPrimitive?.int ?: r.images.size).coerceIn(0, r.images.size), id)
            formImageJson(id)
        }
        c.on("PUT", "user", "realties", "*", "images", "*", "file") -> ownRealty(c).let { r ->
            val image = formImage(r, c.int(1))
            if (c.bytes.isEmpty()) throw HttpError(400, "EMPTY_IMAGE")
            image.size = c.bytes.size
            image.file = c.bytes
            formImageJson(c.int(1))
        }
        c.on("POST", "user", "realties", "*", "images", "*", "rotate") -> ownRealty(c).let { r ->
            formImage(r, c.int(1)).let { it.rotation = (it.rotation + angle(c)).mod(360) }
            formImageJson(c.int(1))
        }
        c.on("PUT", "user", "realties", "*", "images", "order") -> ownRealty(c).let { r ->
            val ids = c.body["ids"]?.jsonArray?.map { it.jsonPrimitive.int } ?: throw HttpError(400, "BAD_REQUEST")
            if (ids.sorted() != r.images.sorted()) throw HttpError(400, "BAD_REQUEST")
            r.images.clear(); r.images.addAll(ids)
            JsonArray(ids.map(::formImageJson))
        }
        c.on("DELETE", "user", "realties", "*", "images") -> ownRealty(c).let { r ->
            val ids = c.param("ids").split(',').map { it.toIntOrNull() ?: throw HttpError(400, "BAD_REQUEST") }
            if (!r.images.containsAll(ids)) throw HttpError(404, "NOT_FOUND")
            r.images.removeAll(ids); ids.forEach(formImages::remove)
            null
        }
        c.segments.firstOrNull() == "images" && c.method == "GET" ->
            formImages[c.segments.getOrNull(1)?.toIntOrNull()]?.let { image -> image.file?.let { turned(it, image.rotation) } } ?: PNG
        else -> throw HttpError(404, "NOT_FOUND")
    }

    // Listings: new-build layouts and published resale / rent objects, filtered by the query.

    private inner class Item(
        val id: Int, val primary: Boolean, val rent: Boolean, val price: Long?, val area: Double, val unitType: Int,
        val building: StubBuilding?, val houses: List<StubHouse>, val osmIds: Set<Long>, val geoId: Int, val json: () -> JsonObject,
    ) {
        val readyStates get() = if (houses.isEmpty()) listOf("READY") else houses.map { readyState(it.yearsLeft) }

        fun matches(c: Call): Boolean {
            val q = c.query
            val value = price?.let { if (q["price_type"] == "for_all") it.toDouble() else it / area }
            fun list(name: String) = q[name]?.split(',')
            return inCountry(geoId, c) &&
                q["min_price"]?.let { value != null && value >= it.toDouble() } != false &&
                q["max_price"]?.let { value != null && value <= it.toDouble() } != false &&
                q["min_area"]?.let { area >= it.toDouble() } != false && q["max_area"]?.let { area <= it.toDouble() } != false &&
                list("selling_type")?.let { (if (primary) "PRIMARY_MARKET" else "SECONDARY_MARKET") in it } != false &&
                list("ready_state")?.let { states -> readyStates.any { it in states } } != false &&
                list("building_class")?.let { building?.buildingClass in it } != false &&
                list("external.sale_offer")?.let { offers -> building?.saleOffers.orEmpty().any { it in offers } } != false &&
                list("unit_type")?.let { "$unitType" in it } != false &&
                q["geo_object_id"]?.let { inside(geoId, it.toInt()) } != false &&
                q["complex_id"]?.let { building?.id == it.toInt() } != false &&
                q["osm_id"]?.let { it.toLong() in osmIds } != false
        }
    }

    private fun readyState(yearsLeft: Int) = when {
        yearsLeft < 0 -> "READY"
        yearsLeft == 0 -> "THIS_YEAR"
        yearsLeft == 1 -> "NEXT_YEAR"
        else -> "AFTER_NEXT_YEAR"
    }

    private fun items(): List<Item> = data.catalog.layouts.map { l ->
        val b = building(l.buildingId)
        val houses = b.houses.filter { it.id in l.houses }
        Item(l.id, true, false, l.price, l.area, l.unitTypeId, b, houses, houses.map { it.osmId }.toSet(), b.geoId) { primaryJson(l) }
    } + data.realties.filter { it.published && !it.hidden }.map { r ->
        val b = r.buildingId?.let(::building)
        val houses = b?.houses?.filter { r.houseId == null || it.id == r.houseId }.orEmpty()
        val unitType = when (r.propertyType) { "STUDIO" -> 5; "HOUSE" -> 6; else -> (r.rooms ?: 1).coerceIn(1, 4) }
        Item(r.id, false, r.offer == "RENT", r.price!!, r.area!!, unitType, b, houses, setOfNotNull(osmIdOf(r)), geoIdOf(r)!!) { secondaryJson(r) }
    }

    private fun sale(c: Call) = items().filter { !it.rent && it.matches(c) }
    private fun rent(c: Call) = items().filter { it.rent && it.matches(c) }

    private fun List<Item>.answer(c: Call): JsonArray {
        // Without a price last either way.
        val sorted = when (c.query["sort"]) {
            "price_asc" -> sortedWith(compareBy({ it.price ?: Long.MAX_VALUE }, { it.id }))
            "price_desc" -> sortedWith(compareBy({ -(it.price ?: 0) }, { it.id }))
            else -> sortedWith(compareBy({ -(it.building?.popularity ?: 0) }, { it.id }))
        }
        return JsonArray(sorted.drop(c.query["offset"]?.toInt() ?: 0).take(c.query["limit"]?.toInt() ?: 20).map { it.json() })
    }

    /** The buildings with new-build layouts that match, sorted and paged like the listings. */
    private fun projects(c: Call): JsonArray {
        val matching = items().filter { it.primary && it.matches(c) }
        val buildings = matching.mapNotNull { it.building }.distinct()
        val minPrice = { b: StubBuilding -> matching.filter { it.building == b }.mapNotNull { it.price }.minOrNull() }
        val sorted = when (c.query["sort"]) {
            "price_asc" -> buildings.sortedWith(compareBy({ minPrice(it) ?: Long.MAX_VALUE }, { it.id }))
            "price_desc" -> buildings.sortedWith(compareBy({ -(minPrice(it) ?: 0) }, { it.id }))
            else -> buildings.sortedWith(compareBy({ -it.popularity }, { it.id }))
        }
        return JsonArray(sorted.drop(c.query["offset"]?.toInt() ?: 0).take(c.query["limit"]?.toInt() ?: 20).map { buildingJson(it, false) })
    }

    private fun housesMap(items: List<Item>) = buildJsonObject {
        put("building_ids", JsonArray(items.mapNotNull { it.building?.id }.distinct().map(::JsonPrimitive)))
        put("osm_house_ids", JsonArray(items.filter { it.building == null }.flatMap { it.osmIds }.distinct().map(::JsonPrimitive)))
    }

    private fun count(n: Int) = buildJsonObject { put("count", n) }

    // Look-ups: an unknown id is a 404.

    private fun <T> T?.found(): T = this ?: throw HttpError(404, "NOT_FOUND")
    private fun building(id: Int) = data.catalog.buildings.firstOrNull { it.id == id }.found()
    private fun house(id: Int) = data.catalog.buildings.flatMap { it.houses }.firstOrNull { it.id == id }.found()
    private fun layout(id: Int) = data.catalog.layouts.firstOrNull { it.id == id }.found()
    private fun listedRealty(id: Int) = data.realties.firstOrNull { it.id == id && it.published }.found()
    private fun geo(id: Int) = data.geo.geoObjects.firstOrNull { it.id == id }.found()
    private fun osmHouse(id: Long) = data.geo.osmHouses.firstOrNull { it.id == id }.found()
    private fun unitType(id: Int) = data.catalog.unitTypes.first { it["unit_type_id"]!!.jsonPrimitive.int == id }
    private fun osmId(c: Call): Long = c.args[0].toLongOrNull()
        ?.takeIf { id -> data.geo.osmHouses.any { it.id == id } || data.catalog.buildings.any { b -> b.houses.any { it.osmId == id } } }.found()

    private fun inside(geoId: Int, ancestorId: Int): Boolean =
        generateSequence(data.geo.geoObjects.firstOrNull { it.id == geoId }) { g -> g.parentId?.let(::geo) }.any { it.id == ancestorId }

    private fun countryOf(geoId: Int) = generateSequence(geo(geoId)) { g -> g.parentId?.let(::geo) }.last().country!!
    private fun inCountry(geoId: Int, c: Call) = c.country == null || countryOf(geoId) == c.country

    // A listing stands in a building, in an OSM house, or (a form's draft) at a point it was given.
    private fun geoIdOf(r: StubRealty) = r.buildingId?.let { building(it).geoId } ?: r.osmHouseId?.let { osmHouse(it).geoId } ?: r.geoObjectId
    private fun osmIdOf(r: StubRealty) = r.osmHouseId ?: r.buildingId?.let { b -> building(b).houses.firstOrNull { it.id == r.houseId }?.osmId }
    private fun addressOf(r: StubRealty) = r.buildingId?.let { building(it).address } ?: r.osmHouseId?.let { osmHouse(it).address } ?: r.address
    private fun centerOf(r: StubRealty) = r.buildingId?.let { building(it).center } ?: r.osmHouseId?.let { osmHouse(it).center } ?: r.coordinates
    private fun currencyOf(r: StubRealty) = r.currency ?: geoIdOf(r)?.let(::currencyOf)
    private fun currencyOf(geoId: Int) = data.geo.countries.getValue(countryOf(geoId)).currency
    private fun groups(b: StubBuilding) = data.catalog.layouts.filter { it.buildingId == b.id }.groupBy { it.unitTypeId }.toSortedMap()

    // Answers in the API's JSON shapes.

    private fun point(lngLat: List<Double>) = JsonArray(lngLat.map(::JsonPrimitive))

    private fun image(id: Int) = buildJsonObject {
        put("id", id)
        putJsonArray("sources") {
            listOf(320, 640, 1280).forEach { w -> addJsonObject { put("url", "${root}images/$id/$w.png"); put("width", w); put("height", w * 3 / 4) } }
        }
    }

    private fun images(ids: List<Int>) = JsonArray(ids.map(::image))

    private fun attributes(vararg pairs: Pair<String, Any?>) =
        JsonArray(pairs.filter { it.second != null }.map { (name, value) -> buildJsonObject { put("name", name); put("value", "$value") } })

    private fun geoJson(g: StubGeo) = buildJsonObject { put("id", g.id); put("name", g.name); put("parent_id", g.parentId); put("center", point(g.center)) }

    private fun apartmentBuilding(b: StubBuilding) = buildJsonObject {
        put("id", b.id); put("name", b.name); put("address", b.address); put("images", images(b.images))
        put("developers", JsonArray(b.developers.map { id -> data.catalog.developers.first { it["id"]!!.jsonPrimitive.int == id } }))
    }

    private fun apartmentHouse(h: StubHouse) = buildJsonObject {
        val deadline = Year.now().value + h.yearsLeft
        put("id", h.id); put("name", h.name); put("construction_status", if (h.yearsLeft < 0) "READY" else "CONSTRUCTION")
        put("developer_offer", h.offer); put("floor_count", h.floors); put("deadline", deadline); put("deadline_iso", "$deadline-12-31")
    }

    private fun primaryJson(l: StubLayout) = buildJsonObject {
        val b = building(l.buildingId)
        put("layout_id", l.id); put("type", "PRIMARY_MARKET"); put("min_price", l.price); put("area", l.area)
        put("unit_type", unitType(l.unitTypeId)); put("image", image(l.image)); put("building", apartmentBuilding(b))
        putJsonArray("house_variants") {
            b.houses.filter { it.id in l.houses }.forEach { h ->
                addJsonObject { put("house", apartmentHouse(h)); put("apartment_numbers", JsonArray(l.houses.getValue(h.id).map(::JsonPrimitive))) }
            }
        }
    }

    private fun primaryDetails(l: StubLayout): JsonObject {
        val b = building(l.buildingId)
        val others = data.catalog.layouts.filter { it.buildingId == b.id && it.id != l.id }.groupBy { it.unitTypeId }.toSortedMap()
        return JsonObject(primaryJson(l) + buildJsonObject {
            put("floor_plans", JsonArray(l.floorPlans.mapIndexed { i, id -> buildJsonObject { put("name", "Floor ${i + 1}"); put("image", image(id)) } }))
            put("attributes", attributes("Area" to "${l.area} m²", "Building class" to b.buildingClass, "Houses" to l.houses.size))
            put("similar_apartments", JsonArray(others.map { (unitType, layouts) ->
                buildJsonObject { put("unit_type", unitType(unitType)); put("apartments", JsonArray(layouts.map(::primaryJson))) }
            }))
            put("show_lead_forms", true); put("show_lead_phones", b.phones.isNotEmpty()); put("phones", JsonArray(b.phones))
        })
    }

    private fun secondaryJson(r: StubRealty) = buildJsonObject {
        val b = r.buildingId?.let(::building)
        put("secondary_market_object_id", r.id); put("type", "SECONDARY_MARKET"); put("object_offer_type", r.offer)
        putJsonObject("price_with_currency") { put("value", r.price); put("currency", currencyOf(r)) }
        put("area", r.area); put("floor_number", r.floor); put("address", addressOf(r)); put("images", images(r.images))
        put("create_time", r.created); put("building", b?.let(::apartmentBuilding) ?: JsonNull)
        put("house", b?.houses?.firstOrNull { it.id == r.houseId }?.let(::apartmentHouse) ?: JsonNull)
        put("osm_house_id", osmIdOf(r)); put("property_type", r.propertyType); put("room_count", r.rooms)
    }

    private fun secondaryDetails(r: StubRealty) = JsonObject(secondaryJson(r) + buildJsonObject {
        put("description", r.description); put("phone_number", r.phone); put("seller", r.seller); put("coordinates", point(centerOf(r)!!))
        put("attributes", attributes("Rooms" to r.rooms, "Floor" to r.floor, "Floors in house" to r.floorCount, "Area" to "${r.area} m²"))
    })

    private fun buildingJson(b: StubBuilding, details: Boolean): JsonObject = buildJsonObject {
        val layouts = data.catalog.layouts.filter { it.buildingId == b.id }
        put("id", b.id); put("min_price_sqm", layouts.mapNotNull { l -> l.price?.let { it / l.area } }.minOrNull()?.roundToInt())
        put("developer_offer", b.offer); put("name", b.name); put("address", b.address); put("has_airflight", b.airflight != null)
        put("airflight", b.airflight?.let { a -> buildJsonObject { put("video_url", "${root}videos/${a.video}"); put("cover_url", "${root}images/${a.cover}/1280.png") } } ?: JsonNull)
        put("images", images(b.images)); put("developers", apartmentBuilding(b)["developers"]!!)
        put("labels", JsonArray(b.labels.map(::JsonPrimitive))); put("phones", JsonArray(b.phones)); put("show_prices", true)
        put("show_lead_forms", true); put("show_lead_phones", b.phones.isNotEmpty()); put("geo_object_id", b.geoId)
        if (!details) return@buildJsonObject
        putJsonArray("houses") {
            b.houses.forEachIndexed { i, h ->
                val end = Year.now().value + h.yearsLeft
                addJsonObject {
                    put("id", h.id); put("name", h.name); putJsonObject("queue") { put("id", i + 1); put("name", "Queue ${i + 1}") }
                    put("floor_count", h.floors)
                    put("available_apartments_count", layouts.sumOf { it.houses[h.id]?.size ?: 0 }); put("sales_status", h.offer)
                    put("construction_status", if (h.yearsLeft < 0) "READY" else "CONSTRUCTION")
                    put("start_year", end - 2); put("end_year", end); put("start_quarter", 1); put("end_quarter", 4)
                }
            }
        }
        put("attributes", attributes("Class" to b.buildingClass, "Houses" to b.houses.size, "Floors" to b.houses.maxOf { it.floors }, *b.attributes.toList().toTypedArray()))
        put("description", b.description); put("coordinates", point(b.center))
        val city = generateSequence(geo(b.geoId)) { it.parentId?.let(::geo) }.firstOrNull { it.kind == "city" }?.id
        put("similar_buildings", JsonArray(data.catalog.buildings.filter { it != b && city != null && inside(it.geoId, city) }.map { buildingJson(it, false) }))
        put("has_sale_realties", data.realties.any { it.published && it.buildingId == b.id && it.offer == "SALE" })
        put("has_rent_realties", data.realties.any { it.published && it.buildingId == b.id && it.offer == "RENT" })
    }

    private class Place(val externalId: String, val address: String, val center: List<Double>, val geoId: Int, val osmId: Long?, val buildingId: Int? = null)

    /**
     * OSM houses, buildings, and the houses of a building that stand apart. A building of several
     * houses is found as a whole, with no house.
     */
    private fun places() = data.geo.osmHouses.map { Place("osm:${it.id}", it.address, it.center, it.geoId, it.id) } +
        data.catalog.buildings.flatMap { b ->
            listOf(Place("building:${b.id}", b.address, b.center, b.geoId, b.houses.singleOrNull()?.osmId, b.id)) +
                b.houses.filter { it.center != null }.map { h -> Place("building:${b.id}:${h.id}", "${b.address}, ${h.name}", h.center!!, b.geoId, h.osmId, b.id) }
        }

    private fun placeJson(p: Place) = buildJsonObject {
        put("address", p.address); put("coordinates", point(p.center)); put("geo_object_id", p.geoId); put("osm_house_id", p.osmId); put("building_id", p.buildingId)
    }

    // Users: sign-in by a code sent to the contact, tokens, phones confirmed by code, own listings.

    private fun normalized(contact: String) = contact.replace(Regex("[\\s\\-()]"), "").lowercase()
    private fun token(c: Call) = c.headers.getFirst("Authorization")?.removePrefix("Bearer ")
    private fun user(c: Call) = token(c)?.let(tokens::get)?.let { id -> data.userList.firstOrNull { it.id == id } } ?: throw HttpError(401, "UNAUTHORIZED")
    private fun userJson(u: StubUser) = json.encodeToJsonElement(StubUser.serializer(), u)
    private fun favorites(u: StubUser) = favorites.getOrPut(u.id) { mutableListOf() }
    private fun favoriteBuildings(u: StubUser) = favoriteBuildings.getOrPut(u.id) { mutableListOf() }
    private fun phone(u: StubUser, c: Call) = u.phones.firstOrNull { it.id == c.int(0) }.found()
    private fun phoneTaken(phone: String, exceptId: Int?) =
        data.userList.any { u -> u.phones.any { it.id != exceptId && normalized(it.number) == phone } }
    private fun refuse(reason: String): Nothing = throw HttpError(400, reason)

    private fun requestSignIn(c: Call): Any? {
        val contact = normalized(c.string("contact"))
        when (c.string("type")) {
            "email" -> if (!EMAIL.matches(contact)) refuse("INVALID_CONTACT")
            "phone" -> if (!contact.startsWith("+")) refuse("NO_PHONE_COUNTRY_CODE") else if (!PHONE.matches(contact)) refuse("INVALID_CONTACT")
            else -> refuse("INVALID_CONTACT")
        }
        signInCodes[contact] = data.signInCode
        return null
    }

    private fun signIn(c: Call): JsonObject {
        val contact = normalized(c.string("contact"))
        val sent = signInCodes[contact] ?: refuse("CODE_EXPIRED")
        if (c.string("code").toInt() != sent) refuse("CODE_NOT_FOUND")
        signInCodes.remove(contact)
        val user = data.userList.firstOrNull { it.email?.lowercase() == contact || it.phones.any { p -> normalized(p.number) == contact } }
            ?: StubUser(nextId++).also { u ->
                if (c.string("type") == "email") u.email = contact else u.phones.add(StubPhone(nextId++, contact))
                data.userList.add(u)
            }
        val token = "token-${user.id}-${nextId++}"
        tokens[token] = user.id
        return buildJsonObject { put("token", token) }
    }

    private fun requestPhoneCode(c: Call): Any? {
        user(c)
        val phone = normalized(c.string("phone_number"))
        when {
            !phone.startsWith("+") -> refuse("NO_PHONE_COUNTRY_CODE")
            !PHONE.matches(phone) -> refuse("INVALID_PHONE")
            phoneTaken(phone, null) -> refuse("PHONE_IS_TAKEN")
        }
        phoneCodes[phone] = data.signInCode
        return null
    }

    /** The phone of the body once its code is the one sent to it. */
    private fun checkedPhone(c: Call, exceptId: Int?): String {
        val phone = normalized(c.string("phone_number"))
        val sent = phoneCodes[phone] ?: refuse("CODE_EXPIRED")
        if (c.string("verification_code").toInt() != sent) refuse("CODE_NOT_FOUND")
        if (phoneTaken(phone, exceptId)) refuse("DUPLICATE_NUMBER")
        phoneCodes.remove(phone)
        return phone
    }

    private fun ownRealty(c: Call) = user(c).let { u -> data.realties.firstOrNull { it.id == c.int(0) && it.userId == u.id }.found() }

    private fun realtyForm(r: StubRealty) = buildJsonObject {
        val b = r.buildingId?.let(::building)
        r.form.forEach { (name, value) -> put(name, value) }
        put("realty_id", r.id); put("object_offer_type", r.offer); put("price", r.price); put("currency", currencyOf(r))
        put("area", r.area); put("floor_number", r.floor); put("floor_count", r.floorCount); put("room_count", r.rooms)
        put("address", addressOf(r)); put("images", JsonArray(r.images.map(::formImageJson)))
        put("create_date", r.created); put("update_date", r.updated ?: r.created); put("building_id", b?.id); put("building_name", b?.name)
        put("house_id", osmIdOf(r)); put("draft_progress", r.draftProgress); put("is_published", r.published)
        put("geo_object_id", geoIdOf(r)); put("coordinates", centerOf(r)?.let(::point) ?: JsonNull)
    }

    // The listing form: the whole form is sent with each save, a field left out is cleared.

    /** A photo of the form: its turn and the file uploaded for it (none for the data set's own photos). */
    private class FormImage(var rotation: Int = 0, var size: Int = 0, var file: ByteArray? = null)

    /** The file turned clockwise by [rotation]'s quarter turns, as PNG; as it came where the JDK can't read it or it isn't turned. */
    private fun turned(file: ByteArray, rotation: Int): ByteArray {
        val turns = rotation.mod(360) / 90
        val image = (if (turns > 0) ImageIO.read(file.inputStream()) else null) ?: return file
        val (w, h) = image.width to image.height
        val out = BufferedImage(if (turns == 2) w else h, if (turns == 2) h else w, BufferedImage.TYPE_INT_ARGB)
        for (x in 0 until w) for (y in 0 until h) {
            val (tx, ty) = when (turns) { 1 -> h - 1 - y to x; 2 -> w - 1 - x to h - 1 - y; else -> y to w - 1 - x }
            out.setRGB(tx, ty, image.getRGB(x, y))
        }
        return ByteArrayOutputStream().also { ImageIO.write(out, "png", it) }.toByteArray()
    }

    private fun angle(c: Call) = c.body["rotate_angle"]?.jsonPrimitive?.intOrNull ?: 0
    /** A photo of the listing; one it had before the form (from the data set) counts as uploaded. */
    private fun formImage(r: StubRealty, id: Int) = id.takeIf { it in r.images }.found().let { formImages.getOrPut(id) { FormImage(size = 1) } }

    /** A photo with no file yet has no sources; a turned one is served turned. */
    private fun formImageJson(id: Int) = buildJsonObject {
        val image = formImages[id]
        put("id", id)
        put("image", if (image == null) image(id) else buildJsonObject {
            put("id", id)
            putJsonArray("sources") {
                if (image.size > 0) listOf(320, 640, 1280).forEach { w ->
                    addJsonObject { put("url", "${root}images/$id/$w.png?rotation=${image.rotation}"); put("width", w); put("height", w * 3 / 4) }
                }
            }
        })
    }

    private fun applyForm(r: StubRealty, u: StubUser, c: Call) {
        val form = c.body
        fun text(name: String) = form[name]?.jsonPrimitive?.contentOrNull
        fun int(name: String) = form[name]?.jsonPrimitive?.intOrNull
        fun number(name: String) = form[name]?.jsonPrimitive?.doubleOrNull
        r.form.clear()
        r.form.putAll(form.filterKeys { it !in FORM_COMPUTED })
        text("offer_type")?.let { r.offer = it }
        r.propertyType = text("property_type") ?: "FLAT"
        r.price = form["price"]?.jsonPrimitive?.longOrNull
        r.area = number("area"); r.floor = int("floor_number"); r.floorCount = int("floor_count"); r.rooms = int("room_count")
        r.currency = text("currency") ?: r.currency
        r.hidden = form["hidden_realty"]?.jsonPrimitive?.boolean ?: false
        r.geoObjectId = int("geo_object_id"); r.address = text("address")
        r.coordinates = form["coordinates"]?.jsonArray?.map { it.jsonPrimitive.double }
        val osmId = form["house_id"]?.jsonPrimitive?.longOrNull
        val b = int("building_id")?.let { data.catalog.buildings.firstOrNull { b -> b.id == it } ?: throw HttpError(400, "BAD_REQUEST") }
        r.buildingId = b?.id
        r.houseId = b?.houses?.firstOrNull { it.osmId == osmId }?.id
        r.osmHouseId = if (b == null) osmId?.takeIf { id -> data.geo.osmHouses.any { it.id == id } } else null
        val texts = form["description"]?.jsonObject.orEmpty().mapValues { it.value.jsonPrimitive.contentOrNull }
        r.form["description"] = JsonObject(texts.filterValues { it != null }.mapValues { JsonPrimitive(it.value) })
        r.description = texts.entries.firstOrNull { it.key.startsWith(c.headers.getFirst("X-Locale").orEmpty()) && it.value != null }?.value
            ?: texts.values.firstOrNull { it != null }
        val visible = form["visible_phone_ids"]?.jsonArray?.map { it.jsonPrimitive.int }.orEmpty()
        r.phone = u.phones.firstOrNull { it.id in visible }?.number.orEmpty()
        r.seller = buildJsonObject { put("name", text("seller_name") ?: u.name); put("role", text("seller_type") ?: u.sellerType) }
    }
}
