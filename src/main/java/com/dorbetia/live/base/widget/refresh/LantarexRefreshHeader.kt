/*
 * Header contract that adds an auto-refresh mode and refresh-text toggling to RefreshHeader.
 */
package com.dorbetia.live.base.widget.refresh

import com.scwang.smart.refresh.layout.api.RefreshHeader

interface LantarexRefreshHeader: RefreshHeader {
    fun setAutoRefresh(autoRefresh: Boolean)
    fun showRefreshText()
    fun hideRefreshText()
}
