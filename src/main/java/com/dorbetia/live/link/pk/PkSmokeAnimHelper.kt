/*
 * Shows a looping smoke video and a per-second countdown label inside a PK layout for one room.
 * Smoke state comes either from PkStatusManager through showSmokeAnimWhenPk or from a SmokingEvent
 * delivered on the main thread after onCreateView registers with EventBus, and both paths end in
 * showSmokeAnim. That method either keeps a playing AnimView or builds a new one, and the new
 * view's config-ready callback starts the countdown coroutine kept in smokeJob. stopSmokeAnim
 * removes the view, its listener and the timer, and onDestroyView must run to unregister from
 * EventBus.
 */
package com.dorbetia.live.link.pk

import android.content.Context
import android.view.View
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.bean.propertymap.event.SmokingEvent
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.resource.R
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PkSmokeAnimHelper(
    internal val context: Context,
    private val lifecycleScope: CoroutineScope,
    private val roomId: Int,
    internal val pkLayout: LivePkModule.IPkLayout,
) {
    /**
     * Stays true until the first non-token smoke is shown, which appears at full alpha at once
     * instead of fading in; stopSmokeAnim does not reset it.
     */
    private var isPkFirstInSmoke = true
    private var smokeJob: Job? = null
    private var curSmokeView: AnimView? = null

    fun showSmokeAnimWhenPk() {
        val (token, countDown, duration) = PkStatusManager.getSmokeTime(roomId)
        // A countDown of -1 means no smoke, so nothing is shown and nothing is stopped.
        if (countDown != -1) {
            showSmokeAnim(countDown, token, duration)
        }
    }

    //显示烟雾动画倒计时
    private fun showSmokeAnim(
        countDown: Int,
        isToken: Boolean,
        duration: Int,
    ) {
        // On the first non-token call the progress bar is hidden, and onVideoStart shows it again
        // 500 ms after playback begins.
        if (isPkFirstInSmoke && (!isToken)) {//pk一开始就有特效
            pkLayout.pkProgressbar.visibility = View.INVISIBLE
            pkLayout.layoutSmoke.alpha = 1f
            isPkFirstInSmoke = false
        } else {
            pkLayout.layoutSmoke.animate().alpha(1f).duration = 500
        }

        pkLayout.tvSmokeTimer.animate().alpha(1f).duration = 500

        // While the current video is still playing, only the alpha changes; the new countDown and
        // duration are not passed to the running timer.
        curSmokeView?.apply {
            if (this.isRunning) { //动画播放中
                if (isToken) {
                    // A later animate() call on the same property takes over from the fade to 1f
                    // above, so token holders end at 0.6 alpha after 1000 ms and can partly see
                    // through the smoke.
                    pkLayout.layoutSmoke.animate().alpha(0.6f).duration = 1000
                }
                return
            }
        }

        if (isToken) {
            pkLayout.layoutSmoke.animate().alpha(0.6f).duration = 1000
        }
        pkLayout.layoutSmoke.removeAllViews()
        curSmokeView = AnimView(context).apply {
            // Int.MAX_VALUE loops make the video repeat until stopSmokeAnim stops it.
            setLoop(Int.MAX_VALUE) //循环播放
            setAnimListener(object : IAnimListener {
                override fun onVideoConfigReady(config: AnimConfig): Boolean {
                    // The countdown starts only once the video config is ready, so a video that
                    // fails before this point shows no timer.
                    lifecycleScope.launch {
                        startSmokeTimer(countDown, duration)
                    }
                    return super.onVideoConfigReady(config)
                }

                override fun onVideoStart() {
                    lifecycleScope.launch {
                        delay(500L)
                        pkLayout.pkProgressbar.visibility = View.VISIBLE
                    }
                }

                override fun onVideoRender(frameIndex: Int, outputDone: Boolean, config: AnimConfig?) {
                }

                override fun onVideoComplete() {
                    lifecycleScope.launch {
                        pkLayout.pkProgressbar.visibility = View.VISIBLE
                    }
                }

                override fun onVideoDestroy() {
                    lifecycleScope.launch {
                        pkLayout.pkProgressbar.visibility = View.VISIBLE
                    }
                }

                // On failure, any countdown is cancelled and the progress bar is shown again.
                override fun onFailed(errorType: Int, errorMsg: String?) {
                    lifecycleScope.launch {
                        smokeJob?.cancel()
                        pkLayout.pkProgressbar.visibility = View.VISIBLE
                    }
                }
            })
        }
        pkLayout.layoutSmoke.addView(curSmokeView)
        // This reads curSmokeView when the 200 ms delay ends, so if stopSmokeAnim runs in between,
        // the field is null and nothing plays.
        lifecycleScope.launch {
            delay(200L)
            curSmokeView?.startPlay(context.assets, "smoke.mp4")
        }
    }

    internal fun stopSmokeAnim() {
        pkLayout.tvSmokeTimer.animate().alpha(0f).duration = 500
        pkLayout.layoutSmoke.animate().alpha(0f).duration = 500
        pkLayout.layoutSmoke.removeAllViews()
        curSmokeView?.stopPlay()
        // Clearing the listener stops the dropped view from launching coroutines that touch the
        // layout.
        curSmokeView?.setAnimListener(null)
        curSmokeView = null
        smokeJob?.cancel()
        smokeJob = null
        pkLayout.tvSmokeTimer.visibility = View.GONE
        pkLayout.tvSmokeTimer.text = ""
    }

    private fun startSmokeTimer(countDown: Int, duration: Int) {
        // IntRef lets the coroutine change the count, and the count is capped at duration; for
        // example, countDown 45 with duration 30 shows 30, then 29, down to 0 over 30 seconds, and
        // then the label is hidden.
        val finalCountDown = Ref.IntRef().apply {
            element = countDown
            if (countDown > duration) {
                element = duration
            }
        }
        pkLayout.tvSmokeTimer.visibility = View.VISIBLE
        pkLayout.tvSmokeTimer.text =
            context.getString(R.string.live_smoke_timer).format(finalCountDown.element)
        pkLayout.tvSmokeTimer.animate().alpha(1f).duration = 500
        // The previous job is cancelled so only one loop writes the label.
        smokeJob?.cancel()
        smokeJob = lifecycleScope.launch {
            //每秒刷新倒计时
            while (finalCountDown.element > 0) {
                delay(1000L)
                finalCountDown.element--
                pkLayout.tvSmokeTimer.text =
                    context.getString(R.string.live_smoke_timer).format(finalCountDown.element)
            }
            smokeJob = null
            pkLayout.tvSmokeTimer.visibility = View.GONE
            pkLayout.tvSmokeTimer.text = ""
        }
    }

    fun onCreateView() {
        EventBus.getDefault().register(this)
    }

    fun onDestroyView() {
        EventBus.getDefault().unregister(this)
        stopSmokeAnim()
    }

    fun closePk() {
        stopSmokeAnim()
    }

    /**
     * True when the current user's openid is in the room's pkSmokeTopList.
     */
    private fun isSmokeTopUser(dao: RoomStatusDAO): Boolean {
        val smokeTopList = dao.roomStatus.pkSmokeTopList
        return smokeTopList.contains(DataJavaModule.userInfo.openid)
    }

    //烟雾分发
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSmokeAnim(event: SmokingEvent) {
        // isStopActiveEffect stays true only if no effect is both smoke and in effect, and in that
        // case the smoke is stopped; each matching effect calls showSmokeAnim in list order.
        val dao = RoomStatusDAO.getInstance(roomId)
        var isStopActiveEffect: Boolean = true
        dao.roomStatus.pkCurrentEffect.forEach {
            if (it.isSmoke && it.isInEffect) {
                // The duration is the effect's own span and caps the displayed countdown.
                val duration = it.endTime - it.startTime
                // Users in pkPerspectiveList get token mode at 0.6 alpha; all three token branches
                // pass the same arguments, and the top-list branch only adds a toast.
                if (dao.roomStatus.pkPerspectiveList.contains(DataJavaModule.userInfo.openid)) {
                    //可以使用验光显示烟雾时间
                    if (it.isUseBySelf) {//自己使用
                        showSmokeAnim(it.countDown, true, duration)
                    } else {//非自己使用
                        if (isSmokeTopUser(dao)) {
                            Toasty.showLong(context.getString(R.string.live_toast_pk_perspective_free))
                            //挑战榜上可以免费获得验光眼镜,验光
                            showSmokeAnim(it.countDown, true, duration)
                        } else {
                            showSmokeAnim(it.countDown, true, duration)
                        }
                    }
                } else {
                    showSmokeAnim(it.countDown, false, duration)
                }
                isStopActiveEffect = false
            }
        }
        if (isStopActiveEffect) {
            stopSmokeAnim()
        }
    }
}
