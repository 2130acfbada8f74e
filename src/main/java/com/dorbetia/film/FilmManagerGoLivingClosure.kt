/*
 * Click handler that starts going live. It launches in AppScope and runs FilmManager.goLivingImpl
 * inside withLoading, passing on its films, price and source.
 */
package com.dorbetia.film

import android.content.Context
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.film.bean.FilmItem

/**
 * 去直播点击回调
 */
internal class FilmManagerGoLivingClosure(
    private val context: Context,
    private val films: List<FilmItem>,
    private val price: Int,
    private val source: String
) : () -> Unit {
    override fun invoke() {
        AppScope.launch {
            FilmManager.withLoading(context) {
                FilmManager.goLivingImpl(context, films, price, source)
            }
        }
    }
}
