/*
 * Load-more callback that asks the view model for the next page of recommendations.
 */
package com.dorbetia.film.playlist

internal class RecommendLoadMoreAction(
    private val dialog: SearchVideoDialog
) : Function0<Unit> {
    override fun invoke() {
        dialog.viewModel.loadMoreRecommend()
    }
}
