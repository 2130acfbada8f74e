/*
 * Each invocation creates a separate ZpLiveData holding a list of AudioBaseItem entries.
 */
package com.dorbetia.film.search

import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.network.api.AudioBaseItem

internal object SearchedMusicLiveDataFactory
    : () -> ZpLiveData<List<AudioBaseItem>> by { ZpLiveData() }
