/*
 * Passed to GarageAdapter and, once the bound item finishes, clears the holder's tag and starts
 * the share capture through GarageActivity.getBitmapForShareCapture. The Ref flags, counters and
 * bitmap cache are shared with the caller, and asyncFinish makes sure only the first finishing
 * path starts a capture.
 */
package com.dorbetia.million

import android.graphics.Bitmap
import android.util.LruCache
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.million.adapter.GarageAdapter
import kotlin.jvm.internal.Ref

class GarageBitmapSyncListener(
    private val holder: RCommonViewHolder,
    private val asyncFinish: Ref.BooleanRef,
    private val activity: GarageActivity,
    private val layoutFinish: Ref.BooleanRef,
    private val recyclerItemFinishCnt: Ref.IntRef,
    private val bitmapCache: LruCache<String, Bitmap>,
    private val bitmapKey: String,
    private val originHeight: Ref.IntRef,
    private val carCnt: Int,
    private val view: RecyclerView,
    private val curBitmapSize: Int,
    private val emptyUiCnt: Ref.IntRef,
    private val callback: GarageActivity.OnShareBitmapCallback
) : GarageAdapter.OnBindViewHolderSyncListener {
    override fun onFinish() {
        holder.itemView.tag = null
        // When another path has already set the flag, this path stops here.
        if (asyncFinish.element) {
            //异步已经生成bitmap
            return
        }
        asyncFinish.element = true
        GarageActivity.getBitmapForShareCapture(activity, layoutFinish, asyncFinish,
            recyclerItemFinishCnt, holder, bitmapCache, bitmapKey, originHeight, carCnt, view, curBitmapSize, emptyUiCnt, callback)
    }
}
