package com.dorbetia.player.decrypt

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource

/**
 * Data sources for media that may be encrypted: each source reads through [DataSourceWrapper],
 * over the default local/network source.
 */
object DecryptDataSource {

    class Factory(context: Context) : DataSource.Factory {
        private val upstreamFactory = DefaultDataSource.Factory(context.applicationContext ?: context)

        override fun createDataSource(): DataSource {
            return DataSourceWrapper.createDataSource(upstreamFactory)
        }
    }
}
