/*
 * Confirm handler for the pay-price dialog. It ignores the dialog and action it receives, launches
 * in AppScope, and requests going live for the films inside withLoading. Unlike the cancel
 * handler, it tracks nothing itself.
 */
package com.dorbetia.film

import android.content.Context
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.film.bean.FilmItem
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

/**
 * 去直播确认请求点击回调
 */
internal class FilmManagerShowPayPriceDialogClosure(
    private val context: Context,
    private val films: List<FilmItem>,
    private val source: String
) : (DorbetiaDialog, DialogAction) -> Unit {
    override fun invoke(dialog: DorbetiaDialog, action: DialogAction) {
        AppScope.launch {
            FilmManager.withLoading(context) {
                FilmManager.requestFilmLiving(context, films, source)
            }
        }
    }
}
