/*
 * Supplies a new, empty ZpLiveData holding a list of strings on each call.
 */
package com.dorbetia.film.search

import com.dorbetia.android.lifecycle.ZpLiveData

internal object FilmHotWordsLiveDataFactory : () -> ZpLiveData<List<String>> {
    override fun invoke(): ZpLiveData<List<String>> {
        return ZpLiveData()
    }
}
