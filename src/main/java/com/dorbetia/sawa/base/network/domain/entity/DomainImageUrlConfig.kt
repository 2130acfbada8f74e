/*
 * Serializable wrapper around a list of URL strings for kotlinx.serialization.
 */
package com.dorbetia.sawa.base.network.domain.entity

import kotlinx.serialization.Serializable

@Serializable
data class DomainImageUrlConfig(val urls: List<String>)
