/*
 * On a load-more failure, only finishes the refresh layout's loading state and leaves the list
 * unchanged.
 */
package com.dorbetia.film.playlist

internal class LoadMoreVideosErrorObserver(
    private val dialog: SearchVideoDialog
) : Function1<Throwable, Unit> {
    override fun invoke(it: Throwable): Unit {
        dialog.binding.refreshLayout.finish()
    }
}
