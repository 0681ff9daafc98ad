// Stand-in for the backend API (a test-only JVM server): answers MineApi's endpoints from the JSON files in stubs/api/data.
package com.solvilin.serversforminecraftpe.stubs

import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.imageio.ImageIO

class ApiServer(port: Int = 0) {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
    private val pool = Executors.newCachedThreadPool()
    private val gson = GsonBuilder().serializeNulls().disableHtmlEscaping().create()
    private val dir = File(System.getProperty("api.data", "stubs/api/data"))
    private fun load(name: String): JsonElement = File(dir, name).reader().use { JsonParser.parseReader(it) }
    private fun list(name: String) = load(name).asJsonArray.map { it.asJsonObject }
    private val info = load("info.json").asJsonObject
    private val categories = list("categories.json")
    private val addons = list("addons.json").sortedByDescending { it.int("id") }
    private val servers = list("servers.json")

    val failing: MutableSet<String> = ConcurrentHashMap.newKeySet()
    @Volatile var latestVersion: Int? = System.getProperty("api.newVersion")?.toIntOrNull()
    val baseUrl get() = "http://127.0.0.1:${server.address.port}/"

    init {
        server.executor = pool
        server.createContext("/") { ex ->
            try { handle(ex) } catch (e: Exception) { runCatching { send(ex, 400, "{\"error\":\"bad request\"}".toByteArray()) } } finally { ex.close() }
        }
    }

    fun start() = server.start()
    fun stop() { server.stop(0); pool.shutdownNow() }

    private fun JsonObject.int(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asInt
    private fun tree(rootId: Int) = categories.filter { it.int("id") == rootId || it.int("parent_id") == rootId }.map { it.int("id") }.toSet()
    private fun page(items: List<JsonObject>, n: Int?) = items.drop(((n ?: 1) - 1).coerceAtLeast(0) * 10).take(10)

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trim('/')
        val q = ex.requestURI.rawQuery.orEmpty().split('&').filter { '=' in it }
            .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val s = path.split('/')
        val get = ex.requestMethod == "GET"
        if (failing.any { path.startsWith(it) }) return send(ex, 500, "{\"error\":\"failing\"}".toByteArray())
        val body: Any? = synchronized(this) {
            when {
                get && path == "info" -> info.deepCopy().apply { latestVersion?.let { addProperty("version", it) } }
                get && s.size == 2 && s[0] == "locale" -> {
                    val lang = s[1].takeIf { it.matches(Regex("[a-zA-Z-]+")) && File(dir, "locale/$it.json").exists() } ?: "en"
                    JsonObject().apply { addProperty("id", 0); addProperty("lang", lang); add("texts", load("locale/$lang.json")) }
                }
                get && path == "categories" -> categories
                get && path == "categories/root" -> categories.filter { it.int("parent_id") == null }.map { c ->
                    c.deepCopy().apply { remove("parent_id"); add("new", gson.toJsonTree(addons.filter { it.int("category_id") in tree(c.int("id")!!) }.take(5))) }
                }
                get && path == "addons" -> {
                    val id = q["category_id"]?.toIntOrNull()
                    val ids = if (categories.any { it.int("id") == id && it.int("parent_id") == null }) tree(id!!) else setOf(id)
                    page(addons.filter { it.int("category_id") in ids }, q["page"]?.toIntOrNull())
                }
                get && path == "addons/new" -> page(addons, q["page"]?.toIntOrNull())
                get && s.size == 3 && s[0] == "addons" && s[2] == "recommendations" ->
                    addons.find { it.int("id") == s[1].toIntOrNull() }?.let { a -> addons.filter { it !== a && it.int("category_id") == a.int("category_id") }.take(5) }
                !get && s.size == 4 && s[0] == "statistics" && s[3] in setOf("increment", "decrement") && s[2] in setOf("downloads", "favorites") ->
                    addons.find { it.int("id") == s[1].toIntOrNull() }?.getAsJsonObject("stat")?.apply {
                        addProperty(s[2], ((get(s[2])?.asInt ?: 0) + if (s[3] == "increment") 1 else -1).coerceAtLeast(0))
                    }
                get && s.size == 2 && s[0] == "files" -> return addons.find { it.get("file")?.asString == path }
                    ?.let { send(ex, 200, addonFile(s[1], it.get("name").asString), "application/octet-stream") } ?: send(ex, 404, "{}".toByteArray())
                get && s.size == 2 && s[0] == "img" -> return send(ex, 200, image(s[1]), "image/png")
                get && path == "manual" -> load("manuals.json")
                get && path == "servers/manual" -> load("server_manuals.json")
                get && path == "servers" -> servers
                get && path == "servers/top" -> servers.sortedByDescending { it.int("likes") }.take(5)
                get && path == "servers/tags" -> servers.flatMap { it.getAsJsonArray("tags") }.distinct().sortedBy { it.asJsonObject.int("id") }
                get && path == "servers/countries" -> load("countries.json")
                get && path == "servers/search" -> q["query"].orEmpty().let { t ->
                    servers.filter { listOf("name", "address").any { k -> it.get(k).asString.contains(t, ignoreCase = true) } }
                }
                !get && path == "servers/ids" -> {
                    val ids = JsonParser.parseString(ex.requestBody.reader().readText()).asJsonObject.getAsJsonArray("ids").map { it.asString }
                    ids.mapNotNull { id -> servers.find { it.int("id").toString() == id } }
                }
                !get && s.size == 3 && s[0] == "servers" && s[2] == "like" ->
                    servers.find { it.int("id") == s[1].toIntOrNull() }?.apply { addProperty("likes", int("likes")!! + 1) }
                get && path == "apps" -> load("apps.json")
                else -> null
            }?.let { gson.toJson(it).replace("{base}", baseUrl) }
        }
        if (body == null) send(ex, 404, "{\"error\":\"not found\"}".toByteArray()) else send(ex, 200, body.toString().toByteArray())
    }

    private fun addonFile(name: String, title: String) = ByteArrayOutputStream().also { out ->
        ZipOutputStream(out).use { zip ->
            zip.putNextEntry(ZipEntry("manifest.json").apply { time = 0 })
            zip.write("{\"name\":\"$title\",\"file\":\"$name\"}\n${"$title pack data\n".repeat(200)}".toByteArray())
        }
    }.toByteArray()

    private fun image(name: String) = ByteArrayOutputStream().also { out ->
        val (width, height) = if (name.startsWith("banner")) 468 to 60 else 64 to 64
        val img = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().run { color = Color(name.hashCode() or 0x404040); fillRect(0, 0, img.width, img.height); dispose() }
        ImageIO.write(img, "png", out)
    }.toByteArray()

    private fun send(ex: HttpExchange, code: Int, bytes: ByteArray, type: String = "application/json; charset=utf-8") {
        ex.responseHeaders.set("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
