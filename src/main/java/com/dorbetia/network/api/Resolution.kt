/*
 * Serializable height and width pair; each field defaults to zero when absent from decoded input.
 */
package com.dorbetia.network.api

import kotlinx.serialization.Serializable

@Serializable
data class Resolution(
    val height: Int = 0,
    val width: Int = 0
)
