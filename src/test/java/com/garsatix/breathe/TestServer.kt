package com.garsatix.breathe

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import com.contrarywind.view.WheelView
import com.hzanchu.common.utils.GsonUtils
import java.net.URLDecoder
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf

/**
 * The tests' local server: one per class loader, as LSHttp reads its URL settings once. A test sets
 * the answers by fun (reset drops earlier requests and answers).
 */
object TestServer {
    val server = MockWebServer()
    private var answers = mapOf<String, MockResponse>()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val key = if (request.method == "GET") request.path!! else form(request)["fun"]
                return answers[key] ?: MockResponse().setResponseCode(404)
            }
        }
        server.start()
    }

    /** Also points LSHttp here again: Robolectric restores the system properties after each test. */
    fun reset(vararg byFun: Pair<String, MockResponse>) {
        System.setProperty("breathe.api.url", server.url("/").toString())
        System.setProperty("breathe.amap.url", server.url("/v5/place/").toString())
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) Unit
        answers = mapOf(*byFun)
    }

    /** The API's envelope with data as a JSON string. */
    fun envelope(data: Any?, code: Int = 0, msg: String = "", newphone: String = "0"): MockResponse =
        MockResponse().setBody(GsonUtils.toJson(mapOf(
            "code" to code, "msg" to msg, "newphone" to newphone, "data" to data?.let { GsonUtils.toJson(it) })))

    /** A BaseModel answer as LSHttp.launch accepts it. */
    fun model(data: Any?, code: String = "200", msg: String = "成功") = envelope(mapOf("code" to code, "msg" to msg, "data" to data))

    fun form(request: RecordedRequest): Map<String, String> =
        request.body.clone().readUtf8().split("&").filter { "=" in it }.associate {
            val (k, v) = it.split("=", limit = 2)
            URLDecoder.decode(k, "UTF-8") to URLDecoder.decode(v, "UTF-8")
        }

    /** The next request's form. */
    fun posted(): Map<String, String> = form(server.takeRequest(10, TimeUnit.SECONDS)!!)

    /** Drags a picker wheel up by items rows and lets go. */
    fun drag(wheel: WheelView, items: Int) {
        val t = SystemClock.uptimeMillis()
        val end = 100f - items * wheel.getItemHeight()
        for ((action, y) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to end, MotionEvent.ACTION_UP to end)) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, action, 10f, y, 0))
        }
    }

    /** Runs the main looper, its clock too, until done holds (network answers arrive on other threads). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
