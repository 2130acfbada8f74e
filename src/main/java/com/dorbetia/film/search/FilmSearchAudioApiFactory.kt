/*
 * Returns an AudioApi implementation that Network.proxy builds for the AudioApi interface, on each
 * call.
 */
package com.dorbetia.film.search

import com.dorbetia.network.Network
import com.dorbetia.network.api.AudioApi

internal object FilmSearchAudioApiFactory : () -> AudioApi {
    override fun invoke(): AudioApi {
        return Network.proxy(AudioApi::class.java)
    }
}
