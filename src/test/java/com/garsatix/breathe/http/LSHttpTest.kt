/*
 * Runs LSHttp's request helpers against TestServer, which answers each POST according to its
 * form's fun field and each GET according to its path. The tests check the shape each helper
 * delivers: LiveData of Result from post, a Flow from postFlow that unwraps the envelope's data or
 * throws HttpError, callbacks on a scope from launch and launchGaoDe, and the message handleEx
 * picks for each failure type. Each test calls TestServer.reset first, which points LSHttp at the
 * server and drops queued requests, so posted reads this test's request.
 */
package com.garsatix.breathe.http

import com.garsatix.breathe.TestServer
import com.garsatix.breathe.TestServer.envelope
import com.garsatix.breathe.TestServer.model
import com.garsatix.breathe.TestServer.waitFor
import com.garsatix.breathe.ui.mission.ui.data.toWenJuanList
import com.garsatix.breathe.utils.UserInfoUtils
import com.google.gson.JsonParseException
import com.hzanchu.common.retrofit.GaoDeApiWebResult
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.job
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LSHttpTest {

    @Test
    fun postAnswersAsLiveData() {
        TestServer.reset("basicinfo" to model(mapOf("nick" to "小明")), "down" to MockResponse().setResponseCode(502))
        var got: Result<BaseModel<Map<String, String>>>? = null
        LSHttp.post<BaseModel<Map<String, String>>>(mapOf("fun" to "basicinfo", "sessionid" to "s1"))
            .observeForever { got = it }
        waitFor { got != null }
        assertEquals("小明", got!!.getOrThrow().data!!["nick"])
        // The form carries exactly the given fields, with nothing added.
        assertEquals(mapOf("fun" to "basicinfo", "sessionid" to "s1"), TestServer.posted())
        got = null
        LSHttp.post<BaseModel<Map<String, String>>>(mapOf("fun" to "down")).observeForever { got = it }
        waitFor { got != null }
        assertEquals("服务器请求失败,错误码:502", LSHttp.handleEx(got!!.exceptionOrNull()!!))
    }

    @Test
    fun postFlowParsesDataOrThrowsHttpError() = runBlocking {
        // These flags start opposite to what a login answer with newphone "1" sets, so the
        // assertions below show the change.
        UserInfoUtils.newRegist = false
        UserInfoUtils.hasStopBang = true
        TestServer.reset("login" to envelope(mapOf("sessionid" to "s2"), newphone = "1"),
            "unregist" to envelope(null, code = 3, msg = "账号不存在"), "empty" to envelope(null))
        assertEquals("s2", LSHttp.postFlow<Map<String, String>>(mapOf("fun" to "login")).first().getOrThrow()["sessionid"])
        assertEquals(true, UserInfoUtils.newRegist)
        assertEquals(false, UserInfoUtils.hasStopBang)
        // Gson drops null map values, so the envelope has no data field, and postFlow gives an
        // empty map.
        assertEquals(emptyMap<String, String>(), LSHttp.postFlow<Map<String, String>>(mapOf("fun" to "empty")).first().getOrThrow())
        // A nonzero envelope code becomes an HttpError carrying code and msg. It surfaces from
        // first(), hence the inner runBlocking.
        val error = assertThrows(HttpError::class.java) {
            runBlocking { LSHttp.postFlow<String>(mapOf("fun" to "unregist")).first() }
        }
        assertEquals(3, error.code)
        assertEquals("账号不存在", error.message)
    }

    @Test
    fun launchPassesSuccessCodesOnAndOtherwiseTheMessage() {
        // Codes "200" and "2000" count as success, while "500" passes its msg to the error
        // callback.
        TestServer.reset("a" to model("x"), "b" to model("y", code = "2000"), "c" to model("z", code = "500", msg = "没有权限"),
            "v" to model(null), "e" to MockResponse().setResponseCode(502), "slow" to model("w").setHeadersDelay(3, TimeUnit.SECONDS))
        val done = mutableListOf<String?>()
        val errors = mutableListOf<String>()
        runBlocking {
            // runBlocking waits for every launched child, so both lists are complete afterwards.
            // Completion order is not fixed, so they are compared as sets.
            for (f in listOf("a", "b", "c", "e")) {
                LSHttp.launch<BaseModel<String>>(this, mapOf("fun" to f), { done.add(it.data) }, { errors.add(it) })
            }
            // A ValData answer whose data is null reaches the success callback with a fixed
            // no-match message.
            LSHttp.launch<ValData>(this, mapOf("fun" to "v"), { done.add(it.message) })
        }
        assertEquals(setOf("x", "y", "没有匹配的数据"), done.toSet())
        assertEquals(setOf("没有权限", "服务器请求失败,错误码:502"), errors.toSet())
        // a screen closed while its request is in flight hears nothing back
        val screen = CoroutineScope(Job())
        LSHttp.launch<BaseModel<String>>(screen, mapOf("fun" to "slow"), { done.add(it.data) }, { errors.add(it) })
        // Waiting until the server has received the request means the cancel lands while the 3 s
        // delayed answer is still pending.
        TestServer.posted()
        runBlocking { screen.coroutineContext.job.cancelAndJoin() }
        // Still two errors: cancellation reaches neither callback.
        assertEquals(2, errors.size)
    }

    @Test
    fun handleExNamesTheKindOfFailure() {
        assertEquals("数据解析错误", LSHttp.handleEx(JsonParseException("bad")))
        assertEquals("类型转换错误", LSHttp.handleEx(ClassCastException()))
        assertEquals("连接失败", LSHttp.handleEx(ConnectException()))
        assertEquals("网络连接超时", LSHttp.handleEx(SocketTimeoutException()))
        assertEquals("无法解析该域名", LSHttp.handleEx(UnknownHostException()))
        assertEquals("数据为空", LSHttp.handleEx(NullPointerException()))
        assertEquals("未知错误：boom", LSHttp.handleEx(IllegalStateException("boom")))
    }

    @Test
    fun placeSearchGivesPoisAndAnEmptyListWhenThereAreNone() {
        // GET answers are keyed by the full path, with the query kept percent-encoded.
        val path = "/v5/place/text?keywords=%E5%8C%BB%E9%99%A2&region=%E6%9D%AD%E5%B7%9E"
        TestServer.reset(path to MockResponse().setBody("""{"status":"1","pois":[{"name":"一院","address":"庆春路79号"}]}"""),
            "/v5/place/text?keywords=none" to MockResponse().setBody("""{"status":"1"}"""))
        val results = mutableListOf<GaoDeApiWebResult>()
        runBlocking {
            LSHttp.launchGaoDe(this, "text?keywords=%E5%8C%BB%E9%99%A2&region=%E6%9D%AD%E5%B7%9E") { results.add(it) }
        }
        runBlocking { LSHttp.launchGaoDe(this, "text?keywords=none") { results.add(it) } }
        // No answer is set for this path, so the server returns 404 and no result is added,
        // leaving two.
        runBlocking { LSHttp.launchGaoDe(this, "text?keywords=broken") { results.add(it) } }
        assertEquals("庆春路79号", results[0].pois!!.single().address)
        // A reply without pois yields an empty list rather than null.
        assertEquals(0, results[1].pois!!.size)
        assertEquals(2, results.size)
    }

    @Test
    fun toWenJuanListReadsEveryAnswer() {
        // Fields absent from the JSON stay null, and recordNum is read as a number.
        val list = toWenJuanList("""[{"phone":"138","sex":"女","age":"45","NeckGt40":"是","recordNum":2}]""")
        assertEquals("是", list[0].NeckGt40)
        assertEquals("45", list[0].age)
        assertEquals(2, list[0].recordNum)
        assertNull(list[0].city)
    }
}
