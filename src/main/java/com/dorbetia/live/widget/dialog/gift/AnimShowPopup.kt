/*
 * Full-screen popup that plays an animation file in its animView and closes itself after a
 * timeout. Construction sizes the view, loads the file in a posted runnable, fixes the timeout and
 * schedules the automatic dismiss. show attaches the popup to the top of the activity's decor
 * view, but only while the activity is alive. On dismiss, the added listeners run before the
 * animView is destroyed.
 */
package com.dorbetia.live.widget.dialog.gift

import android.content.Context
import android.util.Size
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.VideoUtils
import com.dorbetia.live.base.utils.getActivity
import com.dorbetia.live.base.utils.getScreenHeight
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.databinding.PopupAnimShowBinding
import com.blankj.utilcode.util.ActivityUtils
import com.tencent.qgame.animplayer.inter.IFetchResource
import java.io.File

open class AnimShowPopup(
    val context: Context,
    val file: File,
    val size: Size? = null,
    var timeout: Long = 0,
) : PopupWindow(context) {

    private val binding by lazy {
        PopupAnimShowBinding.inflate(
            LayoutInflater.from(context),
            context.getActivity()?.window?.decorView as? ViewGroup?,
            false
        )
    }

    private val colors = listOf("#19CAAD",
        "#8CC7B5",
        "#A0EEE1",
        "#BEE7E9",
        "#BEEDC7",
        "#D6D5B7",
        "#D1BA74",
        "#E6CEAC",
        "#ECAD9E",
        "#F4606C")
        .map {
            // Each color gains an alpha byte in #AARRGGBB form, for example "#19CAAD" becomes
            // "#5019CAAD".
            it.replace("#", "#50")
        }

    init {
        contentView = binding.root
        width = getScreenWidth()
        height = getScreenHeight()
        setBackgroundDrawable(null)
        isOutsideTouchable = false
        DevConstants.DEBUG
        if (size == null) {
            binding.animView.setSize(getScreenWidth(), getScreenHeight())
        } else {
            binding.animView.setSize(size.width, size.height)
        }
        // The callbacks are set and loading starts in a runnable posted to the root, after the
        // constructor has returned.
        binding.root.post {
            binding.animView.onLoadFail = { err ->
                L.d(TAG) { "onLoadFail: ${file.path}, $err" }
            }
            binding.animView.onEnd = {
                L.d(TAG) { "onEnd: ${file.path}" }
            }
            binding.animView.load(file, false)
        }
        // fixTimeout must run before the delayed dismiss is posted, because postDelayed reads
        // this.timeout once when it is scheduled; a later change to timeout does not move the
        // dismiss.
        fixTimeout()
        // Timeout 毫秒后，自动关闭
        contentView.postDelayed({
            L.d(TAG) { "timeout: [timeout=${this.timeout}]" }
            dismiss()
        }, this.timeout)
        setOnDismissListener {
            onDismissListeners.forEach { dismiss ->
                dismiss.onDismiss()
            }
            binding.animView.onDestory()
        }
    }

    fun setFetchResource(fetchResource: IFetchResource) {
        binding.animView.fetchResource = fetchResource
    }

    /**
     * 修正动画时长
     */
    private fun fixTimeout() {
        // Only .mp4 files take their duration from the video; for example, a duration of 3 yields
        // a timeout of 4000 ms.
        if (file.name.endsWith(".mp4")) {
            val duration = VideoUtils.getLocalVideoDuration(file)
            if (duration > 0) {
                // 显示时长取视频时长再加 1 秒：`(duration + 1)*1000`
                timeout = (duration + 1) * 1000
            }
        }
        // A timeout that is still not positive, such as a non-mp4 file with the default 0, falls
        // back to 10000 ms; a positive value passed in for a non-mp4 file is kept.
        if (timeout <= 0 && timeout <= 0) {
            timeout = 10000
        }
    }

    fun onDestoryView() {

    }

    fun show() {
        context.getActivity()?.let {
            if (!ActivityUtils.isActivityAlive(it)) return
            try {
                // Exceptions thrown while attaching the popup are printed and not rethrown.
                showAsDropDown(it.window.decorView, 0, 0, Gravity.TOP)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }
    }

    private val onDismissListeners = mutableListOf<PopupWindow.OnDismissListener>()
    fun addOnDismissListener(dismiss: PopupWindow.OnDismissListener) {
        onDismissListeners.add(dismiss)
    }

    companion object {
        const val TAG = "AnimShowPopup"
    }

}
