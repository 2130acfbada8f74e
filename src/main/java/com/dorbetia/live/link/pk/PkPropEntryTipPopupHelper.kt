/*
 * Watches the room's PK prop entry data and, for viewers who are not the anchor, shows a tip popup
 * above the PK bottom bar once the entry's start time arrives. If that time has already passed it
 * shows at once; otherwise a coroutine waits for it. A second coroutine closes the popup after
 * five seconds. Both jobs run in the lifecycle owner's scope, and hidePropEntryTip cancels them.
 */
package com.dorbetia.live.link.pk

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dorbetia.image.request.Request
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.widget.dialog.pk.PkPropEntryTipPopup
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * PK 道具入口文案提醒
 */
class PkPropEntryTipPopupHelper (
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    private val pkLayout: LivePkModule.IPkLayout,
    private val roomId: Int,
    private val isAnchor: Boolean
) {
    private var pkPropEntryTipPopup : PkPropEntryTipPopup? = null
    private var showEntryJob : Job? = null
    private var hideEntryJob : Job? = null

    init {
        RoomStatusDAO.getInstance(roomId).pkPropEntryLiveData.observe(lifecycleOwner) {
           it ?: return@observe
           if(isAnchor) return@observe  // 主播端不显示

            val startTime = it.startTime
            if(startTime <= 0L) return@observe

            // Seconds left until start, using the timestamp divided by 1000 (e.g. startTime 1000
            // with now 990000 gives 10, so the tip shows after 10 s). Exactly 0 takes the delayed
            // branch with no wait.
            val time = (startTime - (TimestampUtils.getTimestamp() / 1000))

            if(time < 0) {
                showPkEntry()

            } else {
                // Cancels any earlier pending show so that only the newest value schedules one.
                showEntryJob?.cancel()
                showEntryJob = lifecycleOwner.lifecycleScope.launch {
                    delay(time * 1000)
                    showPkEntry()
                }
            }
        }
    }

    private fun showPkEntry() {
        // Reads the current value when shown, not the one first observed, so a later update wins.
        val pkPropEntry = RoomStatusDAO.getInstance(roomId).pkPropEntryLiveData.value ?: return
        if(pkPropEntry.tipStr.isNotEmpty()) {
            // Closes any open popup first so that only one is on screen.
            pkPropEntryTipPopup?.dismiss()
            pkPropEntryTipPopup = PkPropEntryTipPopup(context)
            pkPropEntryTipPopup?.setText(pkPropEntry.tipStr)
            pkLayout.pk2BottomBinding.root.getGlobalVisibleRect().top.let{ top->
                pkPropEntryTipPopup?.show(top)
            }

            hideEntryJob?.cancel()
            hideEntryJob = lifecycleOwner.lifecycleScope.launch {
                delay(5000)
                hidePropEntryTip()
            }
        }

        if(pkPropEntry.subTitleStr.isNotEmpty()) {
            pkLayout.pk2BottomBinding.propSubTitle.visibility = View.VISIBLE
            pkLayout.pk2BottomBinding.propSubTitle.text = pkPropEntry.subTitleStr
        }

        pkLayout.pk2BottomBinding.ivPkEntry.loadImage(
            pkPropEntry.icon,
            R.drawable.pk_entry_icon,
            Request.none
        )
    }

    fun hidePropEntryTip() {
        pkPropEntryTipPopup?.dismiss()
        pkPropEntryTipPopup = null
        showEntryJob?.cancel()
        hideEntryJob?.cancel()
    }

    fun closePk() {
        hidePropEntryTip()
        // Also hides the subtitle, which showPkEntry may have made visible.
        pkLayout.pk2BottomBinding.propSubTitle.visibility = View.GONE
    }

}
