/*
 * Load-more callback that asks the view model for more search results. SearchVideoResultObserver
 * installs it.
 */
package com.dorbetia.film.playlist

internal class SearchLoadMoreListener(
    private val dialog: SearchVideoDialog
) : Function0<Unit> {
    override fun invoke() {
        dialog.viewModel.loadMoreSearch()
    }
}
