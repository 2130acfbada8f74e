/*
 * Relays a bound view holder's finish signal into a single capture request on GarageActivity,
 * passing along the refs, cache and callback it was built with. Because the Ref objects are shared
 * with whoever created them, setting asyncFinish here is visible to every other listener given the
 * same ref.
 */
package com.dorbetia.million

import android.graphics.Bitmap
import android.util.LruCache
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.widget.recycler.common.RCommonViewHolder
import com.dorbetia.million.adapter.GarageAdapter
import kotlin.jvm.internal.Ref

class BitmapShareSyncListener(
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
    private val callback: GarageActivity.OnShareBitmapCallback,
) : GarageAdapter.OnBindViewHolderSyncListener {
    override fun onFinish() {
        holder.itemView.tag = null
        // The tag is cleared on every call, but only the first call among listeners sharing
        // asyncFinish reaches capture.
        if (asyncFinish.element) return
        asyncFinish.element = true
        activity.capture(
            layoutFinish, asyncFinish,
            recyclerItemFinishCnt,
            holder, bitmapCache,
            bitmapKey, originHeight,
            carCnt, view,
            curBitmapSize,
            emptyUiCnt,
            callback

        )
    }
}
