/*
 * Sends film-related analytics events through SaUtils.track, each function pairing one SaPage
 * event with the values passed in. Most functions fill an SaData inside apply and call track from
 * within that block, so the filled instance itself is the payload; the music-tab click sends a
 * plain map instead.
 */
package com.dorbetia.film.utils

import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.network.api.FirstEventItem
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.teledata.SaUtils

object FilmSaUtils {
    fun trackFilmMusicTabClick(firstEvent: FirstEventItem) {
        SaUtils.track(SaPage.VideoAudioTabClick, mapOf(
                "is_account_first_time" to if (AccountServiceWrapper.get().isLogin()) firstEvent.accountFirst else null,
                "is_device_first_time" to firstEvent.deviceFirst
        ))
    }

    fun trackFilmViewNumber(isLogin: Boolean, viewId: String) {
        SaData().apply {
            putBoolean(SaCol.IS_LOGIN, isLogin)
            putString(SaCol.VIEW_ID, viewId)
            // Inside apply, this is the SaData just filled, so tracking has to come after every
            // put call.
            SaUtils.track(SaPage.FilmViewNumber, this)
        }
    }

    fun trackFilmDetailPage(filmId: String, isLogin: Boolean, source: String, startFromDetail: String, isFirstTime: Boolean) {
        SaData().apply {
            putString(SaCol.FILM_ID, filmId)
            putBoolean(SaCol.IS_LOGIN, isLogin)
            putString(SaCol.SOURCE, source)
            putString(SaCol.START_FROM_DETAIL, startFromDetail)
            putBoolean(SaCol.IS_FIRST_TIME, isFirstTime)
            SaUtils.track(SaPage.FilmDetailPage, this)
        }
    }

    fun trackFilmPlay(filmPlayId: String, isLogin: Boolean, source: String, result: String, failReason: String, isFirstTimePlay: Boolean) {
        SaData().apply {
            putString(SaCol.FILM_PLAY_ID, filmPlayId)
            putBoolean(SaCol.IS_LOGIN, isLogin)
            putString(SaCol.SOURCE, source)
            putString(SaCol.RESULT, result)
            putString(SaCol.FAIL_REASON, failReason)
            putBoolean(SaCol.IS_FIRST_TIMEPLAY, isFirstTimePlay)
            SaUtils.track(SaPage.FilmPlay, this)
        }
    }

    fun trackFilmModeApplyBtnClick(status: String, result: String, from: String) {
        SaData().apply {
            putString(SaCol.STATUS_STRING, status)
            putString(SaCol.RESULT, result)
            putString(SaCol.FROM, from)
            SaUtils.track(SaPage.FilmModeApplyBtnClick, this)
        }
    }
}
