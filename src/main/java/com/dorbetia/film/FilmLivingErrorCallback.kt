/*
 * Reacts to a failed go-live request. A ServerException's code selects a dialog for two codes or a
 * long toast for any other code. Every failure is then tracked as "失败", with the code as text or
 * "-1" when the error is not a ServerException.
 */
package com.dorbetia.film

import android.content.Context
import com.dorbetia.android.utils.Toasty
import com.dorbetia.film.bean.FilmItem
import com.dorbetia.live.base.utils.http.ServerException

/**
 * 请求去播失败回调
 */
internal class FilmLivingErrorCallback(
    private val context: Context,
    private val films: List<FilmItem>,
    private val source: String
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        //获取错误码
        val code = if (throwable is ServerException) {
            // The branches only show UI and their values are discarded; the result of the if is
            // the code string built below.
            when (throwable.code) {
                //余额不足
                2009 -> {
                    FilmManager.showDiamondNotEnoughDialog()
                }
                //未成年人禁播弹框
                2025 -> {
                    FilmManager.showProhibitMinorsLivingDialog(context)
                }
                //以上情况外服务返回的错误码，提示内容：服务端的toast > 异常信息
                else -> {
                    val toast = throwable.toast
                    // The server toast is used when it is non-empty, otherwise the exception
                    // message; when both are empty no toast appears.
                    val text = if (toast.isNullOrEmpty()) throwable.message else toast
                    if (!text.isNullOrEmpty()) {
                        //长弹
                        Toasty.showLong(text)
                    }
                }
            }
            throwable.code.toString()
        } else { "-1" }
        FilmManager.trackFilmPlay(films, source, "失败", code)
    }
}
