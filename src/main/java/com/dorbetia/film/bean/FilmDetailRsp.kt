package com.dorbetia.film.bean

/**
 * 合集详情
 */
data class FilmDetailRsp(
    val collection: FilmCollection?,
    val films: List<FilmItem> = emptyList()
)
