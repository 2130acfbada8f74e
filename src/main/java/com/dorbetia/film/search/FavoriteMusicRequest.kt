/*
 * Sends the audio item's id and the isCollect flag to the view model's audioApi.audioCollect as a
 * suspend call, and converts the reply with toZpResult.
 */
package com.dorbetia.film.search

import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.toZpResult
import com.dorbetia.network.api.AudioBaseItem

internal class FavoriteMusicRequest(
    private val model: FilmSearchViewModel,
    private val music: AudioBaseItem,
    private val isCollect: Boolean
) : suspend () -> ZpResult<ZpEmpty> {

    override suspend fun invoke(): ZpResult<ZpEmpty> {
        return model.audioApi.audioCollect(music.id, isCollect).toZpResult()
    }
}
