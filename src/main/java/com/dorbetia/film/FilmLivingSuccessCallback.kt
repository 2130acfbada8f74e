/*
 * On success, opens the live room using the returned room id, then tracks the play as "成功" with an
 * empty error code.
 */
package com.dorbetia.film

import com.dorbetia.film.bean.DemandFilmsRsp
import com.dorbetia.film.bean.FilmItem

/**
 * 请求去播成功回调，跳转直播间
 */
internal class FilmLivingSuccessCallback(
    private val films: List<FilmItem>,
    private val source: String
) : (DemandFilmsRsp) -> Unit {
    override fun invoke(it: DemandFilmsRsp) {
        FilmManager.toFilmLiving(it.roomId, "goLiving")
        FilmManager.trackFilmPlay(films, source, "成功", "")
    }
}
