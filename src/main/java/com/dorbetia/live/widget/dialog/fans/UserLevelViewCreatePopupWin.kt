/*
 * Renders a UserLevelView inside this popup and snapshots it into a Bitmap, caching results by
 * account level and fortune. show answers at once from the cache when it can. Otherwise it marks
 * the key as requesting, attaches a new view and waits for onResourceReady. delay then snapshots
 * the view 400 ms later, stores the bitmap, clears the mark, passes the bitmap to the Callback and
 * detaches the view. clear recycles every cached bitmap and empties both collections.
 */
package com.dorbetia.live.widget.dialog.fans

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.AccountLevel
import com.dorbetia.live.base.bean.room.FortuneLevel
import com.dorbetia.live.base.widget.dialog.BZPopupWindow
import com.dorbetia.live.databinding.PopupwinFansLevelBinding
import com.dorbetia.live.widget.UserLevelView
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ImageUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 只为创建 UserLevelView，并将 View 转为 Bitmap
 */
class UserLevelViewCreatePopupWin(context: Context) : BZPopupWindow(context) {

    private val binding by lazy {
        PopupwinFansLevelBinding.inflate(LayoutInflater.from(context))
    }

    init {
        contentView = binding.root
    }

    /**
     * show checks isRecycled before reusing an entry, while getUserLevelBitmap returns the entry
     * as it is.
     */
    private val map = ConcurrentHashMap<String, Bitmap>()
    private val requesting = CopyOnWriteArrayList<String>()

    fun show(accountLevel: AccountLevel, fortune: FortuneLevel, callback: Callback) {
        val key = key(accountLevel, fortune)
        // A second show for a key that is still rendering returns without calling its callback, so
        // only the first caller for that key is notified.
        if (requesting.contains(key)) {
            L.d(TAG) { "requesting.contains($key), return" }
            return
        }
        val bitmap = map[key]
        if (bitmap != null && !bitmap.isRecycled) {
            L.d(TAG) { "map[$key]=$bitmap" }
            callback.onBitmapCreated(accountLevel, bitmap)
        } else {
            map.remove(key) // Bitmap isRecycled, remove it
            requesting.add(key)
            val userLevelView = UserLevelView(context)
            userLevelView.callback = object : UserLevelView.Callback {
                override fun onResourceReady(
                    level: AccountLevel,
                    fortune: FortuneLevel
                ) {
                    // Uses the accountLevel and fortune passed to show, not the values the view
                    // reports.
                    delay(userLevelView, accountLevel, fortune, callback)
                }
            }
            userLevelView.setData(accountLevel, fortune)
            (contentView as ViewGroup).addView(userLevelView)
            showAsHidden()
        }

    }

    private fun delay(
        userLevelView: View,
        accountLevel: AccountLevel,
        fortune: FortuneLevel,
        callback: Callback
    ) {
        contentView.postDelayed({
            // The snapshot runs if either the view is attached or the activity is alive. Otherwise
            // the key stays in requesting, and later show calls for it return early until clear
            // runs.
            if (userLevelView.isAttachedToWindow || ActivityUtils.isActivityAlive(context)) {
                val key = key(accountLevel, fortune)
                val bitmap = ImageUtils.view2Bitmap(userLevelView)
                map[key] = bitmap
                requesting.remove(key)
                L.d(TAG) { "view2Bitmap, $bitmap, accountLevel=${accountLevel.level}, fortune=${fortune.level}" }
                if (bitmap != null) {
                    callback.onBitmapCreated(accountLevel, bitmap)
                }
                dismiss()
                (contentView as ViewGroup).removeView(userLevelView)
            } else {
                L.d(TAG) { "isAttachedToWindow(userLevelView)=${userLevelView.isAttachedToWindow}, isActivityAlive(context)=${ActivityUtils.isActivityAlive(context)}" }
            }
        }, 400)
    }

    fun isRequesting(accountLevel: AccountLevel, fortune: FortuneLevel): Boolean {
        val key = key(accountLevel, fortune)
        return requesting.contains(key)
    }

    fun getUserLevelBitmap(accountLevel: AccountLevel, fortune: FortuneLevel): Bitmap? {
        val key = key(accountLevel, fortune)
        return map[key]
    }

    private fun key(accountLevel: AccountLevel, fortune: FortuneLevel): String {
        // For example, level 12 with a fortune named GOLD gives "12, GOLD".
        return "${accountLevel.level}, ${fortune.name}"
    }

    fun clear() {
        requesting.clear()
        // Bitmaps already handed to callbacks are recycled too, so callers must not draw them
        // after clear.
        map.forEach { (_, bitmap) ->
            bitmap.recycle()
        }
        map.clear()
    }

    interface Callback {
        fun onBitmapCreated(accountView: AccountLevel, bitmap: Bitmap)
    }

    companion object {
        const val TAG = "UserLevelViewCreatePopupWin"
    }
}
