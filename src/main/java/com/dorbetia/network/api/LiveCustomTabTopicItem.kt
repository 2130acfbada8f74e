/*
 * Pairs start and end timestamps with a list of records, readable by both Gson and
 * kotlinx.serialization.
 */
package com.dorbetia.network.api

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The records field carries no annotation, so both libraries read it from the key "records".
 */
@Serializable
data class LiveCustomTabTopicItem(
    @SerializedName("end_ts")
    @SerialName("end_ts")
    val endTs: Long = 0L, // end timestamp
    val records: List<CustomTabRecordItem> = emptyList(),
    @SerializedName("start_ts")
    @SerialName("start_ts")
    val startTs: Long = 0L // start timestamp
)
