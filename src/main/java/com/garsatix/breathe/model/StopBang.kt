package com.garsatix.breathe.model

/** The STOP-BANG questionnaire's score: how many of its eight questions were answered yes. */
data class StopBang(var stopbang: Int = 0)
