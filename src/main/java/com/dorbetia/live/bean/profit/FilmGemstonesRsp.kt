/*
 * Wraps the film_gemstones count, which is 0 when built without arguments.
 */
package com.dorbetia.live.bean.profit

import com.google.gson.annotations.SerializedName

data class FilmGemstonesRsp(
    @SerializedName("film_gemstones") val filmGemstones: Long = 0
)
