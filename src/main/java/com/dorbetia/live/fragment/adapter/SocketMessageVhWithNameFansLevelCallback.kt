/*
 * Runs once a fans-level badge bitmap is created and has the adapter refresh spans for that fans
 * level, ignoring the bitmap.
 */
package com.dorbetia.live.fragment.adapter

import android.graphics.Bitmap
import com.dorbetia.live.base.bean.FansLevel
import com.dorbetia.live.widget.dialog.fans.FansLevelViewCreatePopupWin

internal class SocketMessageVhWithNameFansLevelCallback(private val adapter: SocketMessageAdapterKt) :
    FansLevelViewCreatePopupWin.Callback {
    override fun onBitmapCreated(fansLevel: FansLevel, bitmap: Bitmap) {
        adapter.updateFansLevelSpan(fansLevel)
    }
}
