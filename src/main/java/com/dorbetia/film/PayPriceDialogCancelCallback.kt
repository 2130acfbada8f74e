/*
 * When the pay-price dialog is cancelled, records a failed play with reason "取消支付" for the films
 * and source; the dialog and action are unused.
 */
package com.dorbetia.film

import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.film.bean.FilmItem
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog

/**
 * 去直播取消回调
 */
internal class PayPriceDialogCancelCallback(
    private val films: List<FilmItem>,
    private val source: String
) : (DorbetiaDialog, DialogAction) -> Unit {
    override fun invoke(dialog: DorbetiaDialog, action: DialogAction) {
        FilmManager.trackFilmPlay(films, source, "失败", "取消支付")
    }
}
