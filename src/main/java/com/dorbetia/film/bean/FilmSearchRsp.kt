/*
 * Holds one search result: a query token, read from the "query_token" key by Gson, plus nullable
 * collection and film lists.
 */
package com.dorbetia.film.bean

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class FilmSearchRsp(
    @SerializedName("query_token")
    val queryToken: String = "",
    val collections: List<FilmCollection>? = null,
    val films: List<FilmItem>? = null
)
