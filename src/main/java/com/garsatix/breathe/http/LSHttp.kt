/*
 * Sets up two lazily built Retrofit clients over the same HttpApi interface: one for the app
 * backend and one for the AMap place service, each with 30-second timeouts and basic request
 * logging. Backend calls post a string map and hand back a LiveData, a Flow of Result, or
 * callbacks run inside a caller's coroutine scope. launch accepts a BaseModel reply only when its
 * status code passes, and sends every thrown exception through handleEx to get a Chinese error
 * message. AMap lookups go through gaoDeFlow, which fills in a null pois list, and launchGaoDe,
 * which passes the result to a callback.
 */
package com.garsatix.breathe.http

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.google.gson.JsonParseException
import com.google.gson.JsonSerializer
import com.hzanchu.common.retrofit.GaoDeApiWebResult
import com.hzanchu.common.utils.GsonUtils
import java.io.NotSerializableException
import java.net.ConnectException
import java.text.ParseException
import java.util.concurrent.TimeUnit
import kotlin.Result
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import org.apache.http.conn.ConnectTimeoutException
import org.json.JSONException
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object LSHttp {
    //创建Retrofit实例
    val retrofit by lazy {
        val logging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }
        val client = OkHttpClient.Builder().writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .build()
        // The base URL comes from the breathe.api.url system property, with a fixed default, so
        // the !! cannot fail. Because the client is lazy, it and its OkHttp client are built on
        // first access and then shared by every call.
        Retrofit.Builder().baseUrl(System.getProperty("breathe.api.url", "https://api.example/")!!)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonUtils.get())).build()
    }

    /**
     * Same timeouts, logging and Gson setup as retrofit, but with its own base URL from
     * breathe.amap.url, so getHospital paths resolve against the AMap place endpoint.
     */
    val gaoDeRetrofit by lazy {
        val logging = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.BASIC
        }
        val client = OkHttpClient.Builder().writeTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .connectTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(logging)
            .build()
        Retrofit.Builder().baseUrl(System.getProperty("breathe.amap.url", "https://restapi.amap.com/v5/place/")!!)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonUtils.get())).build()
    }

    /**
     * 最终调用的方法，将返回值交给别人处理，需要使用异步的方式
     *
     */
    inline fun <reified T> post(params: Map<String, String>): LiveData<Result<T>> {
        // The request starts once the LiveData has an active observer and runs on the IO
        // dispatcher; a failed request is emitted as a failure.
        return liveData(Dispatchers.IO) {
            emit(runCatching { retrofit.create(HttpApi::class.java).post<T>(params) })
        }
    }

    /**
     * 返回flow对象
     */
    suspend inline fun <reified T> postFlow(params: Map<String, String>): Flow<Result<T>> {
        // The flow is cold, so the request runs only when it is collected, in the collector's
        // context. A thrown exception propagates to the collector instead of being wrapped, so
        // this flow emits only Result.success.
        return flow {
            emit(Result.success(retrofit.create(HttpApi::class.java).post<T>(params)))
        }
    }

    /**
     * 在scope中发起请求，成功回调block，失败回调error
     *
     */
    inline fun <reified T> launch(
        scope: CoroutineScope,
        params: Map<String, String>,
        noinline block: (T) -> Unit,
        noinline error: (String) -> Unit = {},
    ) {
        scope.launch {
            // Exceptions thrown by the request escape postFlow and land in this catch, where handleEx
            // turns them into text; a cancellation is passed on, so no callback runs.
            try {
                postFlow<T>(params).collect {
                    it.onSuccess {
                        // Only a BaseModel reply reaches either callback; a result of any other
                        // type is collected without calling block or error.
                        if (it is BaseModel<*>) {
                            // Either status string counts as success. For example, code "500"
                            // skips block and passes it.msg to error.
                            if (it.code == "200" || it.code == "2000") {
                                // A ValData reply with no message gets a default text before block
                                // runs, so the caller receives a non-null message.
                                if (it.message == null && it is ValData) {
                                    it.message = "没有匹配的数据"
                                }
                                block(it as T)
                            } else {
                                error.invoke(it.msg)
                            }
                        }
                    }
                    it.onFailure {
                        error.invoke(handleEx(it))
                        it.printStackTrace()
                    }
                }
            } catch (ex: Throwable) {
                if (ex is CancellationException) throw ex
                error.invoke(handleEx(ex))
                ex.printStackTrace()
            }
        }
    }

    /**
     * 处理异常
     */
    fun handleEx(e: Throwable): String {
        // The first matching branch wins. For example, an HttpException with code 404 yields
        // "服务器请求失败,错误码:404". Any type not listed falls to the last branch, which appends e.message
        // and prints "null" when there is none.
        return when (e) {
            is HttpException -> "服务器请求失败,错误码:${e.code()}"
            is JsonParseException,
            is JSONException,
            is JsonSerializer<*>,
            is NotSerializableException,
            is ParseException,
            -> "数据解析错误"
            is ClassCastException -> "类型转换错误"
            is ConnectException -> "连接失败"
            is javax.net.ssl.SSLHandshakeException -> "证书验证失败"
            is ConnectTimeoutException,
            is java.net.SocketTimeoutException,
            -> "网络连接超时"
            is java.net.UnknownHostException -> "无法解析该域名"
            is NullPointerException -> "数据为空"
            else -> "未知错误：${e.message}"
        }
    }


    /**
     *
     * 通过高德web接口查询，异常时忽略
     */
    fun launchGaoDe(scope: CoroutineScope, params: String, block: (GaoDeApiWebResult) -> Unit) {
        scope.launch {
            // gaoDeFlow throws rather than emitting a failure, so this empty catch swallows
            // request and parsing errors, and block is then not called at all.
            gaoDeFlow(params)
                .catch { }
                .collect {
                    it.onSuccess {
                        block(it)
                    }
                    it.onFailure {
                        block(GaoDeApiWebResult())
                    }
                }
        }
    }

    /**
     * The url string is passed straight to getHospital on gaoDeRetrofit. The request runs when the
     * flow is collected, and any exception reaches the collector.
     */
    suspend inline fun gaoDeFlow(url: String): Flow<Result<GaoDeApiWebResult>> {
        return flow {
            val result =
                gaoDeRetrofit.create(HttpApi::class.java).getHospital(url)
            //pois为空时补一个空列表
            if (result.pois == null)
                result.pois = mutableListOf<GaoDeApiWebResult.PoisBean>()
            emit(Result.success(result))
        }
    }
}
