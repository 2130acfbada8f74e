/*
 * On a failed film refresh, posts an empty list flagged false, with a third flag of false instead
 * of the success handlers' true.
 */
package com.dorbetia.film.viewmodel

internal class FilmsRefreshErrorHandler(private val viewModel: FilmViewModel): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.filmsLiveData.postValue(Triple(false, emptyList(), false))
    }
}
