/*
 * Serializable offence type pairing an id with a name; defaults let decoding tolerate missing
 * fields.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class ReportOffenceType(
    val id: Int = 0,
    val name: String = "",
)
