/*
 * Serializable per-domain options; absent fields decode to false and null.
 */
package com.dorbetia.sawa.base.network.domain.entity

import kotlinx.serialization.Serializable

@Serializable
data class DomainExtra(
    val force: Boolean = false,
    val cert: String? = null
)
