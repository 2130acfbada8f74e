/*
 * Shows and hides the room's official list dialog as a child of the given fragment, and never adds
 * a second one while one is attached. `show` opens the dialog, sets its scroll callback and posts
 * `OfficialChannelShowEvent(true)`. `autoShow` starts one job that opens the panel after 500 ms
 * and closes it 3 s later. `hide`, `onDetachedFromWindow` and any non-idle scroll in the dialog
 * cancel that job. Cancelling the job means its closing `hide` never runs, so a user who scrolls
 * keeps the panel open.
 */
package com.dorbetia.live.room.officialRoom.controller

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.library.log.L
import com.dorbetia.live.room.officialRoom.OfficialChannelManager
import com.dorbetia.live.official.OfficialChannelShowEvent
import com.dorbetia.live.room.officialRoom.ui.RoomOfficialListDialog
import com.dorbetia.sawa.base.extension.callbackLaunch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.EventBus

class OfficialShowListController(
    val fragment: Fragment,
    val isAnchor: Boolean,
    val roomId: Int,
) {
    companion object {
        private const val TAG = "OfficialShowListController"
    }

    /**
     * A getter, so each use reads the fragment's current lifecycle scope. Its jobs end when that
     * lifecycle is destroyed.
     */
    private val scope: LifecycleCoroutineScope
        get() = fragment.lifecycleScope
    private var autoShowJob: Job? = null

    fun show(tag: String) {

        // This call comes before the duplicate check, so it runs even when a dialog is already
        // showing.
        OfficialChannelManager.getOfficialChannelInfo("open official panel")

        val dialog =
            fragment.childFragmentManager.fragments.filterIsInstance<RoomOfficialListDialog>()
                .firstOrNull()
        if (dialog != null) {
            L.d(TAG) { "show: [$tag] any RoomOfficialListDialog. return" }
            return
        }

        L.d(TAG) { "show: [$tag]" }
        try {
            RoomOfficialListDialog.show(fragment.childFragmentManager, isAnchor, roomId)
                .callback = object : RoomOfficialListDialog.Callback {
                    override fun onScrollStateChanged(newState: Int) {
                        // A drag or fling cancels the pending automatic hide.
                        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                            cancelJob()
                        }
                    }
                }
            EventBus.getDefault().post(OfficialChannelShowEvent(true))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun autoShow() {
        L.d(TAG) { "autoShow: " }
        cancelJob()
        // The job runs off the main thread, so both fragment-manager calls below switch to `Main`
        // first.
        autoShowJob = scope.callbackLaunch(Dispatchers.IO) {
            // show the panel briefly, then hide it again
            delay(500)
            withContext(Dispatchers.Main) { show("autoShow") }
            delay(3000)
            withContext(Dispatchers.Main) { hide("autoShow") }
        }
    }

    fun hide(tag: String) {
        L.d(TAG) { "hide: [$tag] showHideJob=$autoShowJob" }
        // Cancelling first means a manual hide also drops any pending automatic show or hide.
        cancelJob()
        val dialog =
            fragment.childFragmentManager.fragments.filterIsInstance<RoomOfficialListDialog>()
                .firstOrNull()
        // `dismissAllowingStateLoss` still dismisses after the fragment's state has been saved. A
        // missing dialog is a no-op.
        dialog?.dismissAllowingStateLoss()
    }

    fun onDetachedFromWindow() {
        cancelJob()
    }

    private fun cancelJob() {
        autoShowJob?.cancel()
        autoShowJob = null
    }
}
