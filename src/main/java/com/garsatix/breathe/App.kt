/*
 * Gives ToastUtils the application context and runs SPUtils.init once at process start, before any
 * activity.
 */
package com.garsatix.breathe

import android.app.Application
import com.garsatix.breathe.utils.SPUtils
import com.hzanchu.common.utils.ToastUtils

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        ToastUtils.context = this
        SPUtils.init(this)
    }
}
