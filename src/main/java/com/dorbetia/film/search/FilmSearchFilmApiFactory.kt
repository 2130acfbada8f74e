/*
 * Returns a FilmApi implementation that Network.proxy builds for the FilmApi interface, on each
 * call.
 */
package com.dorbetia.film.search

import com.dorbetia.film.api.FilmApi
import com.dorbetia.network.Network

internal object FilmSearchFilmApiFactory : () -> FilmApi {
    override fun invoke(): FilmApi {
        return Network.proxy(FilmApi::class.java)
    }
}
