package com.garsatix.breathe

import android.app.Application
import com.hzanchu.common.utils.ToastUtils

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        ToastUtils.context = this
    }
}
