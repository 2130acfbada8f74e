/*
 * Creates the footer for the refresh layout.
 */
package com.dorbetia.music.profile

import android.content.Context
import com.dorbetia.adapter.ZpRefreshLayout
import com.dorbetia.live.base.widget.refresh.ZpRefreshFooter
import com.dorbetia.smartrefresh.layout.api.RefreshFooter

internal class ProfileMusicRefreshFooterCreator(
    private val layout: ZpRefreshLayout
) : Function1<Context, RefreshFooter> {
    /**
     * The footer is built from the layout's own context, and the context argument is ignored.
     */
    override fun invoke(context: Context): RefreshFooter = ZpRefreshFooter(layout.context)
}
