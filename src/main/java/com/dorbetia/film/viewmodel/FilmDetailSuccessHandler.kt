/*
 * Publishes a loaded film detail to filmDetailLiveData with postValue, so it can be called from a
 * background thread.
 */
package com.dorbetia.film.viewmodel

import com.dorbetia.film.bean.FilmDetailRsp

internal class FilmDetailSuccessHandler(private val viewModel: FilmViewModel): (FilmDetailRsp) -> Unit {
    override fun invoke(it: FilmDetailRsp) {
        viewModel.filmDetailLiveData.postValue(it)
    }
}
