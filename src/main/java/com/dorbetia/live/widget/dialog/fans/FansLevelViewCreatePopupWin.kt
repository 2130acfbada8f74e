/*
 * Renders a FansClubLevelView offscreen in a hidden popup and caches it as a Bitmap, keyed by fans
 * name and level. If a cached bitmap exists and is not recycled, show returns it right away.
 * Otherwise show adds a new view, shows the popup hidden and, 400 ms later, snapshots the view,
 * stores the bitmap, notifies the callback, dismisses and removes the view. The requesting list
 * marks keys in progress, so repeated show calls for the same key return early. clear recycles
 * every cached bitmap and empties both collections.
 */
package com.dorbetia.live.widget.dialog.fans

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.FansLevel
import com.dorbetia.live.base.widget.dialog.BZPopupWindow
import com.dorbetia.live.databinding.PopupwinFansLevelBinding
import com.dorbetia.live.fansclub.view.FansClubLevelView
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 隐藏显示的弹窗，用于把粉丝等级View绘制成Bitmap并缓存
 */
class FansLevelViewCreatePopupWin(context: Context, ) : BZPopupWindow(context) {

    companion object {
        const val TAG = "FansLevelViewCreatePopupWin"
    }

    interface Callback {
        fun onBitmapCreated(fansLevel: FansLevel, bitmap: Bitmap)
    }

    private val map = ConcurrentHashMap<String, Bitmap>()
    private val requesting = CopyOnWriteArrayList<String>()
    private val binding by lazy {
        PopupwinFansLevelBinding.inflate(LayoutInflater.from(this.context))
    }

    init {
        contentView = binding.root
    }

    fun show(fansLevel: FansLevel, callback: Callback) {
        val key = key(fansLevel)
        // A second call for the same key while it is still rendering is dropped, and its callback
        // is never invoked.
        if (requesting.contains(key)) {
            L.d(TAG) { "requesting.contains($key), return" }
            return
        }
        val bitmap = map[key]
        // A recycled bitmap, for example one left after clear, is removed and rendered again.
        if (bitmap?.isRecycled == false) {
            L.d(TAG) { "map[$key]=$bitmap" }
            callback.onBitmapCreated(fansLevel, bitmap)
        } else {
            map.remove(key)
            requesting.add(key)
            val fansLevelView = FansClubLevelView(context)
            fansLevelView.setFansLevel(fansLevel)
            (contentView as ViewGroup).addView(fansLevelView)
            contentView.postDelayed({
                // If neither check holds, the key stays in requesting, so later show calls for it
                // return early until clear is called.
                if (fansLevelView.isAttachedToWindow || ActivityUtils.isActivityAlive(context)) {
                    val bitmap1 = ImageUtils.view2Bitmap(fansLevelView)
                    map[key] = bitmap1
                    requesting.remove(key)
                    L.d(TAG) { "view2Bitmap, $bitmap1" }
                    if (bitmap1 != null) {
                        callback.onBitmapCreated(fansLevel, bitmap1)
                    }
                    dismiss()
                    (contentView as ViewGroup).removeView(fansLevelView)
                    if (DevConstants.isMaiJingxing()) {
                        val rect = contentView.getGlobalVisibleRect()
                        L.d(TAG) { "contentView.rect=$rect" }
                    }
                } else {
                    L.d(TAG) { "isAttachedToWindow(fansLevelView)=${fansLevelView.isAttachedToWindow}, isActivityAlive(context)=${ActivityUtils.isActivityAlive(context)}" }
                }
            }, 400)
            showAsHidden()
        }
    }

    fun isRequesting(fansLevel: FansLevel): Boolean {
        return requesting.contains(key(fansLevel))
    }

    fun getFansLevelBitmap(fansLevel: FansLevel): Bitmap? {
        val key = key(fansLevel)
        return map[key]
    }

    private fun key(fansLevel: FansLevel): String {
        // For example, fans name "A" with level 3 gives the key "A, 3".
        return "${fansLevel.fansName}, ${fansLevel.level}"
    }

    fun clear() {
        requesting.clear()
        map.entries.forEach {
            // This also recycles bitmaps already handed to callbacks, so callers must not draw
            // earlier results after clear.
            it.value.recycle()
        }
        map.clear()
    }
}
