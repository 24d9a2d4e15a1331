package com.garsatix.breathe.utils

import android.content.Context
import android.location.Location
import android.location.LocationManager

class LocationUtils private constructor() {
    companion object {
        private val instance = LocationUtils()

        fun getInstance() = instance
    }

    /** The newest last known location of any provider; null without one or without permission. */
    fun getLocations(context: Context): Location? {
        val manager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return try {
            manager.getProviders(true).mapNotNull { manager.getLastKnownLocation(it) }.maxByOrNull { it.time }
        } catch (e: SecurityException) {
            null
        }
    }
}
