/*
 * Supplies a FilmApi by asking Network for a proxy of the interface on every invoke.
 */
package com.dorbetia.film

import com.dorbetia.film.api.FilmApi
import com.dorbetia.network.Network

internal object FilmManagerFilmApiFactory: () -> FilmApi {
    override fun invoke(): FilmApi {
        return Network.proxy(FilmApi::class.java)
    }
}
