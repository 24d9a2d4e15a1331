package com.garsatix.breathe.http

class HttpError(val code: Int, msg: String) : Exception(msg) {
    override fun toString() = "HttpError(code=$code, msg=$message)"
}

/** What to tell the user of a failed call: an HttpError's own message, else LSHttp.handleEx's text. */
fun errorText(e: Throwable): String = if (e is HttpError) e.message!! else LSHttp.handleEx(e)
