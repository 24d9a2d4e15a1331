/*
 * Stand-in for the app's API server and for AMap's place search, which can't be had here. A small
 * HTTP server on localhost: POST /api takes HttpApi.post's form (fun, sessionid, …) and answers in
 * its envelope {code, msg, newphone, data}, data being a JSON string; GET /v5/place/text answers
 * places from places.json; fun=articlelist gives the science articles of articles.json. Accounts,
 * profiles, surveys, feedback and complaints about misjudged segments are kept in memory while it
 * runs.
 * Start: java -cp "app/target/classes:$(cat app/target/classpath.txt)" apiserver.ApiServerKt [port]
 */
package apiserver

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID

class ApiServer(port: Int) {
    private val gson = Gson()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

    private class Account(val password: String, val profile: MutableMap<String, Any?>) {
        var survey: Map<String, Any?>? = null
        var surveys = 0
        val feedback = mutableListOf<Map<String, Any>>()
        val complaints = mutableListOf<Map<String, String>>()
    }

    private val accounts = HashMap<String, Account>()
    private val sessions = HashMap<String, String>()
    private val places: List<Map<String, String>> = data("places.json")
    private val articles: List<Map<String, String>> = data("articles.json")

    private fun data(name: String): List<Map<String, String>> =
        gson.fromJson(javaClass.getResource(name)!!.readText(), object : TypeToken<List<Map<String, String>>>() {}.type)

    init {
        server.createContext("/api") { reply(it, handle(form(String(it.requestBody.readBytes(), Charsets.UTF_8)))) }
        server.createContext("/v5/place/text") { reply(it, search(form(it.requestURI.rawQuery.orEmpty()))) }
    }

    fun start() = server.start()

    private fun form(text: String) = text.split("&").filter { "=" in it }.associate {
        val (k, v) = it.split("=", limit = 2)
        URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
    }

    private fun reply(exchange: HttpExchange, answer: Any) {
        val bytes = gson.toJson(answer).toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun envelope(code: Int, msg: String, data: Any? = null, newphone: String = "0") =
        mapOf("code" to code, "msg" to msg, "newphone" to newphone, "data" to data?.let { gson.toJson(it) })

    /** The profile as a BaseModel with code "200", the form LSHttp.launch accepts. */
    private fun profile(account: Account) =
        envelope(0, "", mapOf("code" to "200", "msg" to "成功", "data" to account.profile))

    @Synchronized
    fun handle(form: Map<String, String>): Map<String, Any?> {
        if (form["fun"] == "login") return login(form)
        val phone = sessions[form["sessionid"]] ?: return envelope(1, "登录已失效，请重新登录")
        val account = accounts.getValue(phone)
        return when (form["fun"]) {
            "basicinfo" -> profile(account)
            "basicset" -> {
                for (key in listOf("sex", "sleepTime", "city", "province", "headpic", "nick")) {
                    form[key]?.let { account.profile[key] = it }
                }
                for (key in listOf("age", "height", "weight")) {
                    form[key]?.let { account.profile[key] = it.toIntOrNull() ?: 0 }
                }
                profile(account)
            }
            "unregist" -> {
                accounts.remove(phone)
                sessions.values.removeAll { it == phone }
                envelope(0, "", "已注销")
            }
            "snoresurvey" -> {
                account.surveys++
                account.survey = form - "fun" - "sessionid" + ("recordNum" to account.surveys)
                envelope(0, "", "提交成功")
            }
            "getsnoresurvey" -> envelope(0, "", account.survey ?: mapOf("recordNum" to 0))
            "feedback" -> {
                val content = form["content"].orEmpty()
                if (content.isBlank()) return envelope(2, "反馈内容不能为空")
                account.feedback.add(mapOf("createtime" to now(), "content" to content, "type" to 0))
                envelope(0, "", "已提交")
            }
            "getfeedback" -> envelope(0, "", account.feedback)
            "articlelist" -> envelope(0, "", articles)
            "complaint" -> {
                if (form["id"].isNullOrEmpty()) return envelope(2, "缺少片段")
                account.complaints.add(form - "fun" - "sessionid")
                envelope(0, "", "已收到")
            }
            else -> envelope(2, "未知的请求：${form["fun"]}")
        }
    }

    private fun now() = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())

    /** A first sign-in with a new phone creates the account, answered with newphone "1". */
    private fun login(form: Map<String, String>): Map<String, Any?> {
        val phone = form["phone"].orEmpty()
        val password = form["password"].orEmpty()
        if (phone.isEmpty() || password.isEmpty()) return envelope(2, "请输入手机号和密码")
        var newphone = "0"
        val account = accounts.getOrPut(phone) {
            newphone = "1"
            Account(password, mutableMapOf(
                "phone" to phone, "nick" to "", "sex" to "", "age" to 0, "height" to 0, "weight" to 0,
                "sleepTime" to "", "city" to "", "province" to "", "headpic" to "",
                "createTime" to now()
            ))
        }
        if (account.password != password) return envelope(2, "密码错误")
        val session = UUID.randomUUID().toString()
        sessions[session] = phone
        return envelope(0, "", mapOf("sessionid" to session), newphone)
    }

    /** Places whose name or type holds a keyword, in the region's city or province when one is given. */
    private fun search(query: Map<String, String>): Map<String, Any> {
        val keywords = query["keywords"].orEmpty().split(" ", "|").filter { it.isNotEmpty() }
        val region = query["region"].orEmpty().removeSuffix("市")
        // Here every keyword must appear in the name or type, and a given region strictly filters
        // by city or province; AMap's v5 text search only favours the region unless city_limit is
        // set, and it requires the key parameter, which this stub never checks.
        val pois = places.filter { place ->
            keywords.all { place["name"].orEmpty().contains(it) || place["type"].orEmpty().contains(it) } &&
                (region.isEmpty() || place["cityname"].orEmpty().contains(region) || place["pname"].orEmpty().contains(region))
        }
        return mapOf("status" to "1", "count" to pois.size.toString(), "pois" to pois)
    }
}

fun main(args: Array<String>) {
    val port = args.firstOrNull()?.toInt() ?: 8080
    ApiServer(port).start()
    println("API server stand-in on http://127.0.0.1:$port/ (api: /api, places: /v5/place/)")
}
