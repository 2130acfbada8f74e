/*
 * For any Throwable received, this hides loading and shows the error state. The throwable itself
 * is ignored.
 */
package com.dorbetia.film.detail

internal class FilmDetailErrorObserver(private val activity: FilmDetailActivity): (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        activity.hideLoading()
        activity.showError()
    }

}
