package com.garsatix.breathe.http

import com.google.gson.reflect.TypeToken
import com.hzanchu.common.retrofit.GaoDeApiWebResult
import com.hzanchu.common.utils.GsonUtils
import com.garsatix.breathe.utils.LSLogI
import com.garsatix.breathe.utils.UserInfoUtils
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface HttpApi {
    /** Every API call: a form post of params (fun, sessionid, …). */
    @FormUrlEncoded
    @POST("api")
    suspend fun post(@FieldMap params: Map<String, String>): HttpResult

    /** A place search under the AMap place URL. */
    @GET
    suspend fun getHospital(@Url url: String): GaoDeApiWebResult
}

/** The API's envelope: code 0 is success, data the answer as a JSON string. */
class HttpResult(
    val code: Int = 0,
    val msg: String = "",
    val newphone: String? = null,
    val data: String? = null,
)

/**
 * Posts params and gives data parsed as T ("{}" when null); throws HttpError on a non-zero code. A
 * newphone of "1" marks a newly registered account and clears the STOP-BANG flags.
 */
suspend inline fun <reified T> HttpApi.post(params: Map<String, String>): T {
    // the session id is kept out of the log
    LSLogI("http post request =====>${params - "sessionid"}")
    val data = post(params)
    LSLogI("http post response  =====>${GsonUtils.toJson(data)}")
    if (data.code != 0) {
        throw HttpError(data.code, data.msg)
    }
    if (data.newphone != null && "1" == data.newphone) {
        UserInfoUtils.newRegist = true
        UserInfoUtils.withNoStopBang = false
        UserInfoUtils.hasStopBang = false
    }
    return GsonUtils.get().fromJson(data.data ?: "{}", object : TypeToken<T>() {}.type)
}
