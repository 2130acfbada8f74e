package com.dorbetia.live.widget.exoplayer

import android.content.Context
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.TransferListener

/**
 * Data sources of the room player: http(s) through DefaultHttpDataSource with the request
 * headers, local and asset uris through DefaultDataSource. The bandwidth meter hears every
 * transfer (DefaultDataSource hands it to the http source), so it can estimate the pull speed.
 */
object DataSourceUtil {

    @JvmStatic
    fun getDefaultDataSourceFactory(
        context: Context,
        bandwidthMeter: TransferListener?,
        requestHeaders: Map<String, String>?
    ): DataSource.Factory {
        val httpFactory = DefaultHttpDataSource.Factory()
            .setAllowCrossProtocolRedirects(true)
        if (!requestHeaders.isNullOrEmpty()) {
            httpFactory.setDefaultRequestProperties(requestHeaders)
        }
        return DefaultDataSource.Factory(context, httpFactory).setTransferListener(bandwidthMeter)
    }
}
