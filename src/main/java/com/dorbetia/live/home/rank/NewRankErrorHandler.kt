/*
 * Stops the fragment's pull-to-refresh spinner when loading fails; the error itself is ignored.
 */
package com.dorbetia.live.home.rank

internal class NewRankErrorHandler(
    private val fragment: NewRankFragment
): (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        fragment.binding.refresh.isRefreshing = false
    }
}
