/*
 * Generic Gson-mapped page holding a nullable list of T, a has_more flag and a city string.
 */
package com.lorrelix.social.xjfad.api

import com.google.gson.annotations.SerializedName

/**
 * T is erased at runtime, so Gson must be given the full parameterized type, or elements parse as
 * LinkedTreeMap.
 */
data class NearbyList<T>(
        @field:SerializedName("list")
        val list: List<T>?,
        @field:SerializedName("has_more")
        val hasMore :Boolean,
        @field:SerializedName("city")
        val city:String?
)
