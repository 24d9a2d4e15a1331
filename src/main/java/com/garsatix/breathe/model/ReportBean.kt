package com.garsatix.breathe.model

/** A report row: its title and column values, list[0] without and list[2] with interventions. */
data class ReportBean(val title: String, val list: List<String?>)
