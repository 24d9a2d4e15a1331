package com.garsatix.breathe.model

/** A hospital; an empty address is shown as province and city. */
data class HospitalBean(
    val name: String? = null,
    val hospitalType: String? = null,
    val address: String? = null,
    val province: String? = null,
    val city: String? = null,
    val desc: String? = null,
)
