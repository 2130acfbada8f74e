/*
 * Forwards a finished fans-level bitmap to the adapter, which refreshes the spans showing that
 * level; the bitmap argument goes unused.
 */
package com.dorbetia.live.fragment.adapter

import android.graphics.Bitmap

import com.dorbetia.live.base.bean.FansLevel
import com.dorbetia.live.widget.dialog.fans.FansLevelViewCreatePopupWin

/**
 * bitmap 渲染完成后, 直接调用更新刷新
 */
class FansLevelBitmapCallback(private val adapter: SocketMessageAdapterKt) : FansLevelViewCreatePopupWin.Callback {
    override fun onBitmapCreated(fansLevel: FansLevel, bitmap: Bitmap) {
        adapter.updateFansLevelSpan(fansLevel)
    }
}
