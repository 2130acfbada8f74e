package com.dorbetia.film.bean

import com.google.gson.annotations.SerializedName

// 正在直播的片
class DemandedFilmsRsp(
    val films: List<FilmItem>? = null,
    val collections: List<FilmCollection>? = null,
    @SerializedName("film_id")
    val filmId: Int = -1,
    @SerializedName("room_id")
    val roomId: Int = 0
)
