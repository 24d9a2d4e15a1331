package com.garsatix.breathe.http

class HttpError(val code: Int, msg: String) : Exception(msg) {
    override fun toString() = "HttpError(code=$code, msg=$message)"
}
