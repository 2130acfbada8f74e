/*
 * A full-screen dimmed overlay that points the user to the live entrance and is added on top of an
 * activity's content. Construction runs the roomId check once, and show() attaches the view and
 * runs the check again. A roomId above 0 reveals the tips panel; any other value dismisses at
 * once. Every exit goes through dismiss(), which removes the view, notifies the listener and logs
 * the given action.
 */
package com.dorbetia.live.home.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.view.isVisible

import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.dp
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.library.R
import com.dorbetia.library.log.L
import com.dorbetia.live.app.databinding.ViewLiveHomeGuideBinding
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.extension.remove
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.blankj.utilcode.util.BarUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class LiveHomeGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    private val binding = ViewLiveHomeGuideBinding.inflate(LayoutInflater.from(context), this, true)
    var listener: Listener? = null

    init {
        initViews()
        bind()
    }

    private fun initViews() {
        // A clickable root takes the touches on the dim backdrop, so they do not reach the content
        // underneath.
        isClickable = true
        setBackgroundColor(getColorGlobal(R.color.black_tran_080))
        val statusBarHeight = BarUtils.getStatusBarHeight()
        // Moves the tips panel down by the status bar height minus 3dp. For example, a 72px bar
        // with 3.dp at 9 gives 63.
        binding.layoutLiveTips.translationY = statusBarHeight.toFloat() - 3.dp
    }

    private fun bind() {
        // Both the button and the entrance layout dismiss the guide, and then record the click for
        // auto-tracking.
        binding.tvIKnow2.setOnClickListener {
            hideLiveEntranceTips()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        binding.layoutLiveEntrance.setOnClickListener {
            hideLiveEntranceTips()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // Runs during init, while listener is still null. A dismissal here, when roomId ≤ 0,
        // notifies nobody.
        hideSocialEntranceTips()

    }

    private fun hideSocialEntranceTips() {
        if (LiveDAO.titleCover.roomId > 0) {
            showLiveEntranceTips()
        } else {
            dismiss("隐藏社交引导")
        }
    }

    private fun showLiveEntranceTips() {
        binding.layoutLiveTips.isVisible = true
    }

    private fun hideLiveEntranceTips() {
        dismiss("隐藏开播引导")
    }

    fun show(activity: Activity) {
        if (activity.isDestroyed || activity.isFinishing) {
            return
        }
        // A view that is already attached is not added a second time.
        if (parent != null) {
            return
        }
        // Under this flag the overlay is never attached. The listener is told it was dismissed
        // straight away.
        if (DevConstants.isMaiJingxing) {
            Toasty.showShort("LiveHomeGuideView.show()")
            listener?.onDismiss()
            return
        }
        // -1 for both sizes means MATCH_PARENT, so the overlay covers the whole content area.
        activity.window.addContentView(this, LayoutParams(-1, -1))
        L.i("other", "首页") { "展示引导弹窗" }
        // Runs the check again after attaching. If roomId is now 0 or less, the overlay is removed
        // as soon as it is added.
        hideSocialEntranceTips()
    }

    private fun dismiss(action: String) {
        remove()
        // The listener is called after remove(), so a callback that runs the next step sees the
        // guide already taken off.
        listener?.onDismiss()
        L.i("other", "首页") { "引导弹窗消失-$action" }
    }

    interface Listener {
        fun onDismiss()
    }

    companion object {
        const val TAG = "LiveHomeGuideView"
    }

}
