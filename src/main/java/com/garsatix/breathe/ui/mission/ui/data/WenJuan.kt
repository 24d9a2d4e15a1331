/*
 * Holds one questionnaire record in which every answer is kept as a String, and turns a JSON array
 * of such records into a list through the shared GsonUtils instance.
 */
package com.garsatix.breathe.ui.mission.ui.data

import com.google.gson.reflect.TypeToken
import com.hzanchu.common.utils.GsonUtils

/**
 * Every field except recordNum must be passed when constructing from Kotlin; recordNum falls back
 * to 0 when omitted.
 */
data class WenJuan(
        var phone: String,
        var sex: String,              //性别
        var height: String,              //身高
        var weight: String,               //体重
        var age: String,                //年龄
        var menopause: String,             //  是否绝经
        var  profession: String,         //         职业
        var rhinitis: String,            //          是否有过敏性鼻炎
        var smoke: String,                //是否吸烟
        var city: String,            //     居住城市
        var snoreLoudly: String,          //  是否打鼾声音大，影响他人
        var drowsy: String,              //是否睡觉打盹
        var pausesBreathingChoking: String,      // 是否睡觉有呼吸暂停现象
        var underlyingDisease: String,              //是否有基础疾病
        var NeckGt40:String, //        是否颈围大于40cm
        var takeTreatment: String,  //是否使用过呼吸机、双水平呼吸机进行治疗
        var allowSnoreSurvey: String, //是否允许问卷调查监测中途停止打鼾
        var recordNum: Int=0//表记录num


)

fun toWenJuanList(json: String):List<WenJuan>{
    /**
     * The anonymous TypeToken subclass keeps the full List<WenJuan> type at runtime, which a plain
     * List class reference would lose.
     */
    val listType = object : TypeToken<List<WenJuan>>() {}.type
    return GsonUtils.get().fromJson<List<WenJuan>>(json,listType)
}
