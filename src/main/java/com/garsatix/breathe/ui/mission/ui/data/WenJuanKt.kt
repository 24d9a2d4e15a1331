package com.garsatix.breathe.ui.mission.ui.data

import com.google.gson.reflect.TypeToken
import com.hzanchu.common.utils.GsonUtils

fun toWenJuanList(json: String):List<WenJuan>{
    // The anonymous subclass keeps the erased List element type, so items parse as WenJuan.
    val listType = object : TypeToken<List<WenJuan>>() {}.type
    val wenJuan = GsonUtils.get().fromJson<List<WenJuan>>(json,listType)
    return  wenJuan
}
