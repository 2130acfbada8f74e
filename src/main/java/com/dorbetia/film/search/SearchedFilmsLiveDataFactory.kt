/*
 * Creates a new, empty ZpLiveData holding a Boolean paired with a mutable list of FilmCollection.
 */
package com.dorbetia.film.search

import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.film.bean.FilmCollection

internal object SearchedFilmsLiveDataFactory : () -> ZpLiveData<Pair<Boolean, MutableList<FilmCollection>>> {
    override fun invoke(): ZpLiveData<Pair<Boolean, MutableList<FilmCollection>>> = ZpLiveData()
}
