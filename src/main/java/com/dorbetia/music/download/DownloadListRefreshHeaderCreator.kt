/*
 * Builds the pull-to-refresh header for the download list's refresh layout.
 */
package com.dorbetia.music.download

import android.content.Context

import com.dorbetia.adapter.ZpRefreshLayout
import com.dorbetia.live.base.widget.refresh.ZpRefreshHeader
import com.dorbetia.smartrefresh.layout.api.RefreshHeader

internal class DownloadListRefreshHeaderCreator(private val layout: ZpRefreshLayout
) : (Context) -> RefreshHeader {
    override fun invoke(context: Context): RefreshHeader {
        // Built from the layout's context; the context parameter is ignored.
        return ZpRefreshHeader(layout.context)
    }
}
