package com.garsatix.breathe.utils

object UserInfoUtils {
    var newRegist = false
    var withNoStopBang = false
    var hasStopBang = false
}
