/*
 * Builds the paging footer for the download list's refresh layout.
 */
package com.dorbetia.music.download

import android.content.Context

import com.dorbetia.adapter.ZpRefreshLayout
import com.dorbetia.live.base.widget.refresh.ZpRefreshFooter
import com.dorbetia.smartrefresh.layout.api.RefreshFooter

internal class DownloadListRefreshFooterCreator(private val layout: ZpRefreshLayout
) : (Context) -> RefreshFooter {
    override fun invoke(context: Context): RefreshFooter {
        // Uses the layout's own context, not the context argument passed in.
        return ZpRefreshFooter(layout.context)
    }
}
