package com.garsatix.breathe.ui.mission.ui.data

/** A science article: its picture (absolute or relative to the app's site) and title. */
data class MissionInfo(val picurl: String, val title: String)
