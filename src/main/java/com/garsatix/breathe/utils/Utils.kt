package com.garsatix.breathe.utils

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.location.Geocoder
import androidx.core.content.ContextCompat
import org.greenrobot.eventbus.EventBus
import kotlin.concurrent.thread

fun dp2px(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

fun getColor(context: Context, id: Int): Int = ContextCompat.getColor(context, id)

fun getDrawable(context: Context, id: Int): Drawable = ContextCompat.getDrawable(context, id)!!

/**
 * Locates the device, finds its city off the main thread, stores it as curCity and in the cached
 * profile, then posts "定位成功" on EventBus. Without a location or a city nothing is posted.
 */
fun getGeo(activity: Activity) {
    val location = LocationUtils.getInstance().getLocations(activity) ?: return
    thread {
        val address = try {
            Geocoder(activity).getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()
        } catch (e: Exception) {
            null
        }
        val city = address?.locality ?: return@thread
        UserInfoUtils.curCity = city
        UserInfoUtils.userInfo?.let {
            it.city = city
            it.province = address.adminArea
            UserInfoUtils.userInfo = it
        }
        EventBus.getDefault().post("定位成功")
    }
}
