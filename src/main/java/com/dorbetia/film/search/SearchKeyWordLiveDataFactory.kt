/*
 * Each invocation creates a separate ZpLiveData holding a single String value.
 */
package com.dorbetia.film.search

import com.dorbetia.android.lifecycle.ZpLiveData

internal object SearchKeyWordLiveDataFactory
    : () -> ZpLiveData<String> by { ZpLiveData() }
