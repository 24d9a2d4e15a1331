package com.garsatix.breathe.http

/** An answer that LSHttp.launch passes on: code "200" or "2000" is success, else msg is the error. */
open class BaseModel<T>(
    var code: String = "",
    var msg: String = "",
    var message: String? = null,
    var data: T? = null,
)

class ValData : BaseModel<String>()
