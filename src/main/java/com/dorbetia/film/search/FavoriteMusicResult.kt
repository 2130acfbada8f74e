/*
 * Sends a collect or uncollect request for one audio item, by its id, through the view model's
 * audio API.
 */
package com.dorbetia.film.search

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioBaseItem

suspend fun favoriteMusicResult(
    model: FilmSearchViewModel,
    music: AudioBaseItem,
    isCollect: Boolean
): ZpResult<ZpEmpty> = model.audioApi.audioCollect(music.id, isCollect).toZpResult()
