/*
 * Turns a film into the string form of its id, in the function shape that joinToString accepts as
 * a transform.
 */
package com.dorbetia.film

import com.dorbetia.film.bean.FilmItem

/**
 * 电影id转字符串
 * */
internal object FilmManagerTrackFilmPlayFilmPlayIdClosure : (FilmItem) -> CharSequence {
    override fun invoke(item: FilmItem): CharSequence = item.id.toString()
}
