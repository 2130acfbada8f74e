/*
 * Builds a new SearchVideoViewModel with no arguments on each call.
 */
package com.dorbetia.film.playlist

internal object SearchVideoViewModelFactory : Function0<SearchVideoViewModel> {
    override fun invoke(): SearchVideoViewModel {
        return SearchVideoViewModel()
    }
}
