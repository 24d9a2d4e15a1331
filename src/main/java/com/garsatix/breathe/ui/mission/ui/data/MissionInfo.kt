package com.garsatix.breathe.ui.mission.ui.data

/** A science article: its picture (absolute or relative to the app's site), title and address. */
data class MissionInfo(val picurl: String, val title: String, val url: String)
