package com.garsatix.breathe.model

/** The profile (basicinfo); 0 and empty mean unset. */
data class UserInfo(
    var phone: String? = null,
    var nick: String? = null,
    var sex: String? = null,
    var age: Int = 0,
    var height: Int = 0,
    var weight: Int = 0,
    var sleepTime: String? = null,
    var city: String? = null,
    var province: String? = null,
    var headpic: String? = null,
    var createTime: String? = null,
)
