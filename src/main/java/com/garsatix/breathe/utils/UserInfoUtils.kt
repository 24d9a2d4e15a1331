package com.garsatix.breathe.utils

import com.garsatix.breathe.model.StopBang
import com.garsatix.breathe.model.UserInfo
import com.garsatix.breathe.ui.report.data.OneDayInfo
import com.garsatix.breathe.ui.mission.ui.data.WenJuan
import com.hzanchu.common.utils.GsonUtils
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** The signed-in user's values, kept in SPUtils across restarts. */
object UserInfoUtils {

    private class Stored<T>(private val type: Class<T>, private val default: T? = null) : ReadWriteProperty<Any, T?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): T? =
            SPUtils.getString(property.name, null)?.let { GsonUtils.fromJson(it, type) } ?: default

        override fun setValue(thisRef: Any, property: KProperty<*>, value: T?) =
            SPUtils.putString(property.name, value?.let { GsonUtils.toJson(it) })
    }

    var sessionId: String?
        get() = SPUtils.getString("sessionId", null)
        set(value) = SPUtils.putString("sessionId", value)
    var userInfo by Stored(UserInfo::class.java)
    var curCity by Stored(String::class.java)
    var newRegist by Stored(Boolean::class.java)
    var withNoStopBang by Stored(Boolean::class.java)
    var hasStopBang by Stored(Boolean::class.java)

    /** How many surveys are on record. */
    var iswenjuanguo by Stored(Int::class.java, 0)
    var wenJuan by Stored(WenJuan::class.java)
    var stopBangInfo by Stored(StopBang::class.java)

    var lastRecord by Stored(OneDayInfo::class.java)
    private var complaints by Stored(LongArray::class.java)

    /** The last night's record, null when none is cached. */
    fun getLastOneDayInfo() = lastRecord

    /** Whether the segment id was complained about as misjudged. */
    fun isComplaints(id: Long) = complaints?.contains(id) == true

    fun addComplaint(id: Long) {
        complaints = (complaints ?: LongArray(0)) + id
    }

    /** The last STOP-BANG score, null before the questionnaire was answered. */
    fun getStopBang() = stopBangInfo

    /** Set by the recording service while it is connected. */
    var recordServiceConnect = false

    fun isRecordServiceConnect() = recordServiceConnect

    /** Sex, age, height, weight, sleep time and city are all set. */
    fun isPerfectInfo(): Boolean = userInfo?.run {
        !sex.isNullOrEmpty() && age > 0 && height > 0 && weight > 0 && !sleepTime.isNullOrEmpty() && !city.isNullOrEmpty()
    } ?: false

    fun logout() = SPUtils.clear()
}
