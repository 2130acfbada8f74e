/*
 * Each invocation creates a separate ZpLiveData for a list of strings.
 */
package com.dorbetia.film.search

import com.dorbetia.android.lifecycle.ZpLiveData

internal object MusicHotWordsLiveDataFactory
    : () -> ZpLiveData<List<String>> by { ZpLiveData() }
