/*
 * On a failed film load-more, posts an empty list flagged true, with the last flag false.
 */
package com.dorbetia.film.viewmodel

internal class MoreFilmsErrorHandler(private val viewModel: FilmViewModel): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.filmsLiveData.postValue(Triple(true, emptyList(), false))
    }
}
