/*
 * Holds the chinese, uygur and langs text fields, each defaulting to empty.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class Description(
    val chinese: String = "",
    val langs: String = "",
    val uygur: String = "",
)
