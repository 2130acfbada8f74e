/*
 * Creates a new, empty ZpLiveData of Boolean each time it is invoked.
 */
package com.dorbetia.film.search

import com.dorbetia.android.lifecycle.ZpLiveData

internal object FilmSearchViewLiveDataFactory : () -> ZpLiveData<Boolean> {
    override fun invoke(): ZpLiveData<Boolean> = ZpLiveData()
}
