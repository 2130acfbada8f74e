/*
 * Batch response that gives two separate flag maps, fans and follow, each keyed by string.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Under kotlinx.serialization, a missing map decodes as empty, so the two maps may hold different
 * keys.
 */
@Serializable
data class AccountRelationshipBatchRspMsg(
        @SerializedName("fans_map")
        @SerialName("fans_map")
        val fansMap: Map<String, Boolean> = emptyMap(),
        @SerializedName("follow_map")
        @SerialName("follow_map")
        val followMap: Map<String, Boolean> = emptyMap()
)
