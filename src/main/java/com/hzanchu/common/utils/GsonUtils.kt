/*
 * One shared Gson instance serves every JSON conversion, both out to strings and back into
 * classes.
 */
package com.hzanchu.common.utils

import com.google.gson.Gson

object GsonUtils {
    private val gson = Gson()

    fun get(): Gson = gson

    fun toJson(any: Any?): String = gson.toJson(any)

    fun <T> fromJson(json: String, clazz: Class<T>): T = gson.fromJson(json, clazz)
}
