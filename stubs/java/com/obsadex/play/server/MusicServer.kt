/*
 * Stand-in for the music server the app calls through ApiRepository. A small HTTP server on the
 * loopback address that answers every API path from the catalogue data file (catalogue.json on
 * the class path): song pages with search by name and category, charts, selected songs, the song
 * menu, songs ranked by play count and news by type. Sign-in is a plain stand-in that accepts any
 * code, membership always answers "not a member", feedback is accepted, and the user agreement and
 * privacy policy are plain HTML pages from the data file. Covers are solid-colour
 * PNGs and audio is a second of silence, both made here.
 */
package com.obsadex.play.server

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.UUID
import javax.imageio.ImageIO

/**
 * Every request goes through handle. Paths under media/ and agreement/ are answered directly. Any
 * other path goes to route, whose result is wrapped in a JSON body with data, code and msg and
 * always sent with HTTP status 200. When route throws, code is the Refused code, or 500 for any
 * other exception. route is synchronized, so the shared user object and login counter change one
 * request at a time. A login replaces user, and centerInfo returns it without the password. start
 * stops any running server and then sets baseUrl, which url puts in front of every media path.
 */
class MusicServer {
    private var server: HttpServer? = null
    private val catalogue: JsonObject = javaClass.getResourceAsStream("/catalogue.json")!!.reader(Charsets.UTF_8)
        .use { JsonParser.parseReader(it).asJsonObject }
    private val songs = catalogue.getAsJsonArray("songs").map { it.asJsonObject }
    private var user = JsonObject()
    private var loginId = 0
    val feedbacks = mutableListOf<String>()

    /** The address the app should use as its base URL, once started. */
    var baseUrl = ""
        private set

    private class Refused(val code: Int, msg: String) : Exception(msg)

    /** Starts serving on [port] of the loopback address (0 picks a free port); returns the port. */
    @Synchronized
    fun start(port: Int): Int {
        stop()
        val s = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        s.createContext("/") { ex -> try { handle(ex) } finally { ex.close() } }
        s.start()
        server = s
        baseUrl = "http://${InetAddress.getLoopbackAddress().hostAddress}:${s.address.port}/"
        return s.address.port
    }

    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.path.trimStart('/')
        if (path.startsWith("media/")) return media(ex, path)
        if (path.startsWith("agreement/")) return agreement(ex, path.substringAfter('/'))
        val body = JsonObject()
        try {
            body.add("data", route(path, params(ex)))
            body.addProperty("code", 200)
            body.addProperty("msg", "ok")
        } catch (e: Exception) {
            body.addProperty("code", (e as? Refused)?.code ?: 500)
            body.addProperty("msg", e.message)
        }
        send(ex, 200, "application/json; charset=utf-8", Gson().toJson(body).toByteArray())
    }

    private fun params(ex: HttpExchange): Map<String, String> {
        val form = ex.requestBody.readBytes().toString(Charsets.UTF_8)
        return listOfNotNull(ex.requestURI.rawQuery, form).flatMap { it.split('&') }.filter { '=' in it }
            .associate { kv -> kv.split('=', limit = 2).map { URLDecoder.decode(it, "UTF-8") }.let { it[0] to it[1] } }
    }

    @Synchronized
    private fun route(path: String, p: Map<String, String>): JsonElement? = when (path) {
        "ring/getRingList" -> ringPage(p)
        "ring/getRingV2List" -> obj("hot_list" to v2(chart("hot")), "recommend_list" to v2(ids("selected")))
        "rank/getRankList" -> obj("hot_rank" to ring(chart("hot")), "up_rank" to ring(chart("up")),
            "original_rank" to ring(chart("original")))
        "rank/getRankV2List" -> obj("hot_rank" to v2(chart("hot")), "up_rank" to v2(chart("up")),
            "original_rank" to v2(chart("original")))
        "song/getSelectedSongList" -> obj("list" to v2(ids("selected")))
        "song/getSongMenus" -> ring(ids("menu"))
        "song/getSongsRankList" -> ring(songs.sortedByDescending { it["play_count"].asLong }.take(p.int("limit", 10)))
        "news/getNews" -> JsonArray().apply {
            catalogue.getAsJsonArray("news").map { it.asJsonObject.deepCopy() }
                .filter { p["infoType"] == null || it["type"].asString == p["infoType"] }
                .take(p.int("limit", Int.MAX_VALUE))
                .forEach { it.addProperty("img_url", url(it["img_url"].asString)); add(it) }
        }
        "member/vipInfo" -> obj("isMember" to false, "expireTime" to "")
        "login/sendVerifyCode" -> null.also { p.need("mobile") }
        "login/doRegisterByMobile" -> login(p.need("mobile")).also { p.need("verifyCode") }
        "login/doRegisterByWechat" -> login("").also { p.need("code") }
        "login/doRegisterTourist" -> login(null)
        "center/sendMobileCode" -> centerInfo().also { p.need("mobile") }
        "center/checkMobileVerifyCode" -> null.also { p.need("verifyCode"); user.addProperty("mobile", p.need("mobile")) }
        "center/centerInfo" -> centerInfo()
        "center/updateInfo" -> null.also {
            listOf("nickname", "gender", "birth", "constellation").forEach { k -> p[k]?.let { user.addProperty(k, it) } }
        }
        "center/updatePassword" -> null.also {
            if (p.need("newPassword") != p["confirmPassword"]) throw Refused(400, "两次输入的密码不一致")
            user.addProperty("password", p["newPassword"])
        }
        "center/unregister" -> null.also { user = JsonObject() }
        "feedback/doFeedBack" -> null.also { feedbacks.add(p.need("content")) }
        else -> throw Refused(404, "no such api: $path")
    }

    private fun ringPage(p: Map<String, String>): JsonObject {
        val name = p["name"].orEmpty()
        val found = songs.filter { s ->
            (p["type"].isNullOrEmpty() || s["category"].asString == p["type"]) &&
                (name.isEmpty() || s["title"].asString.contains(name, true) || s["singer"].asString.contains(name, true))
        }
        val page = p.int("page", 1).coerceAtLeast(1)
        val size = p.int("pageSize", 20).coerceAtLeast(1)
        return obj("list" to ring(found.drop((page - 1) * size).take(size)), "total" to found.size, "page" to page)
    }

    private fun login(mobile: String?): JsonObject {
        loginId++
        user = JsonObject().apply {
            addProperty("id", loginId)
            addProperty("nickname", if (mobile == null) "游客$loginId" else "用户$loginId")
            addProperty("head_img_url", url("media/cover/avatar.png"))
            addProperty("mobile", mobile.orEmpty())
            addProperty("tourist", mobile == null)
        }
        return obj("id" to user["id"].asInt, "token" to UUID.randomUUID().toString(), "nickname" to user["nickname"].asString,
            "head_img_url" to user["head_img_url"].asString, "mobile" to user["mobile"].asString,
            "isTourist" to user["tourist"].asBoolean)
    }

    private fun centerInfo() = obj("userInfo" to JsonObject().apply {
        user.entrySet().filter { it.key != "password" }.forEach { add(it.key, it.value) }
    })

    private fun chart(name: String) = catalogue.getAsJsonObject("charts").getAsJsonArray(name).let(::byIds)
    private fun ids(name: String) = byIds(catalogue.getAsJsonArray(name))
    private fun byIds(ids: JsonArray) = ids.map { id -> songs.first { it["id"].asInt == id.asInt } }

    /** Songs in the list form: every value as text. */
    private fun ring(list: List<JsonObject>) = JsonArray().apply {
        list.forEach {
            add(obj("id" to it["id"].asString, "song_url" to url(it["audio"].asString), "img" to url(it["cover"].asString),
                "title" to it["title"].asString, "singer" to it["singer"].asString, "duration" to it["duration"].asString,
                "listencount" to it["play_count"].asString, "lyric_url" to "", "description" to it["description"].asString))
        }
    }

    /** Songs in the v2 form: a numeric id and no duration or count. */
    private fun v2(list: List<JsonObject>) = JsonArray().apply {
        list.forEach {
            add(obj("id" to it["id"].asInt, "song_url" to url(it["audio"].asString), "img" to url(it["cover"].asString),
                "title" to it["title"].asString, "singer" to it["singer"].asString, "lyric_url" to ""))
        }
    }

    private fun url(path: String) = if (path.isEmpty()) "" else baseUrl + path

    private fun obj(vararg pairs: Pair<String, Any?>) = JsonObject().apply {
        pairs.forEach { (k, v) -> add(k, Gson().toJsonTree(v)) }
    }

    private fun Map<String, String>.int(key: String, default: Int) = this[key]?.toIntOrNull() ?: default
    private fun Map<String, String>.need(key: String) =
        this[key]?.takeIf { it.isNotBlank() } ?: throw Refused(400, "缺少参数 $key")

    /** agreement/user and agreement/privacy: the catalogue's agreement text as a plain HTML page. */
    private fun agreement(ex: HttpExchange, name: String) {
        val page = catalogue.getAsJsonObject("agreements").getAsJsonObject(name)
            ?: return send(ex, 404, "text/plain", "not found".toByteArray())
        val title = page["title"].asString
        val html = "<html><head><meta charset=\"utf-8\"><title>$title</title></head>" +
            "<body><h1>$title</h1><p>${page["text"].asString}</p></body></html>"
        send(ex, 200, "text/html; charset=utf-8", html.toByteArray())
    }

    /** media/cover/N.png and media/news/N.png: a solid colour per name; media/audio/N.wav: silence. */
    private fun media(ex: HttpExchange, path: String) {
        val name = path.substringAfterLast('/')
        when {
            path.endsWith(".png") -> {
                val image = BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB)
                val g = image.createGraphics()
                g.color = java.awt.Color.getHSBColor((name.hashCode() and 0xff) / 255f, 0.5f, 0.85f)
                g.fillRect(0, 0, 64, 64)
                g.dispose()
                send(ex, 200, "image/png", ByteArrayOutputStream().also { ImageIO.write(image, "png", it) }.toByteArray())
            }
            path.endsWith(".wav") -> send(ex, 200, "audio/wav", silence(8000))
            else -> send(ex, 404, "text/plain", "not found".toByteArray())
        }
    }

    /** One second of 8 kHz, 8-bit mono silence. */
    private fun silence(samples: Int): ByteArray {
        val out = java.nio.ByteBuffer.allocate(44 + samples).order(java.nio.ByteOrder.LITTLE_ENDIAN)
        out.put("RIFF".toByteArray()).putInt(36 + samples).put("WAVEfmt ".toByteArray()).putInt(16)
            .putShort(1).putShort(1).putInt(8000).putInt(8000).putShort(1).putShort(8)
            .put("data".toByteArray()).putInt(samples)
        repeat(samples) { out.put(128.toByte()) }
        return out.array()
    }

    private fun send(ex: HttpExchange, code: Int, type: String, bytes: ByteArray) {
        ex.responseHeaders.add("Content-Type", type)
        ex.sendResponseHeaders(code, bytes.size.toLong())
        ex.responseBody.use { it.write(bytes) }
    }
}
