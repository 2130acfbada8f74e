/*
 * Shows, hides and fades a changing group of room overlay views, fading them out when the
 * horizontal scroll view reports a clean gesture and back in on rollback. Views join or leave the
 * group through RoomCleanScreenEvent values collected from the event module between onViewCreated
 * and onViewDestroy. Joining or quitting a room and room-status updates set visibility directly.
 * Alpha is carried in curAlpha, and only the latest animation is kept in lastAnim, which is
 * cancelled before a new one starts.
 */
package com.dorbetia.live.room.module

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View

import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.bean.RoomDetail
import com.dorbetia.live.room.roomevent.IRoomUIEvent
import com.dorbetia.live.utils.track.ErrorSaUtils
import com.dorbetia.live.widget.room.LiveRoomHorizontalScrollView
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.teledata.SaUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector

/**
 * 清屏
 */
class RoomCleanScreenModule(
    private val eventModule: RoomUIEventModule,
    private val hvCleanScreen: LiveRoomHorizontalScrollView,
    internal val views: MutableList<View>,
    private val getSaData: () -> SaData,
    private val onVisible: () -> Unit,
) : AbsRoomViewModule() {
    /**
     * Shared alpha of every view in the group; each fade starts from it, so a rollback at 0.4
     * animates 0.4 to 1 rather than restarting from 0.
     */
    private var curAlpha: Float = 1f
    private var lastAnim: ValueAnimator? = null
    /**
     * Gates onUpdateRoomStatus; it is set after super in onJoinRoom and cleared before super in
     * onQuitRoom.
     */
    private var isJoinRoom = false
    private var job: Job? = null

    override fun onJoinRoom(isFirst: Boolean, roomDetail: RoomDetail, tag: String) {
        super.onJoinRoom(isFirst, roomDetail, tag)
        isJoinRoom = true
    }

    override fun onQuitRoom(roomId: Int) {
        isJoinRoom = false
        super.onQuitRoom(roomId)
        views.forEach {
            it.visibility = View.GONE
        }
    }

    override fun onViewCreated(roomId: Int) {
        super.onViewCreated(roomId)
        // 进入直播间时,默认不显示
        views.forEach {
            it.visibility = View.GONE
        }
        hvCleanScreen.addClearListener(cleanListener)
        // Cancels any earlier collection so a repeated onViewCreated leaves one collector on the
        // group.
        job?.cancel()
        job = eventModule.collectInView(FlowCollector<IRoomUIEvent> { event ->
            when (event) {
                is RoomCleanScreenEvent.RemoveView -> {
                    // The removed view keeps whatever visibility and alpha it had.
                    views.remove(event.view)
                }
                is RoomCleanScreenEvent.AddView -> {
                    // A new view copies the first view's visibility so the group stays
                    // consistent; with no views yet it starts hidden.
                    val firstView = views.firstOrNull()
                    if (!views.contains(event.view)) {
                        views.add(event.view)
                        if (firstView?.visibility == View.VISIBLE) {
                            event.view.visibility = View.VISIBLE
                        } else {
                            event.view.visibility = View.GONE
                        }
                    }
                }
                is RoomCleanScreenEvent.AddViews -> {
                    // Snapshot taken once before the loop, so every added view copies the original
                    // first view; with an empty group all of them become GONE.
                    val firstView = views.firstOrNull()
                    event.views.forEach { view ->
                        if (!views.contains(view)) {
                            views.add(view)
                            if (firstView?.visibility == View.VISIBLE) {
                                view.visibility = View.VISIBLE
                            } else {
                                view.visibility = View.GONE
                            }
                        }
                    }
                }
                is RoomCleanScreenEvent.RemoveViews -> {
                    event.views.forEach { view ->
                        views.remove(view)
                    }
                }
                is RoomCleanScreenEvent.ChangeAlpha -> {
                    // Stored so the next fade starts from this value.
                    curAlpha = event.alpha
                    views.forEach {
                        it.alpha = curAlpha
                    }
                }
            }
        })
    }

    override fun onUpdateRoomStatus(roomStatus: Int, isMain: Boolean, tag: String) {
        super.onUpdateRoomStatus(roomStatus, isMain, tag)
        // Status updates that arrive before joining or after quitting are ignored.
        if (!isJoinRoom) {
            return
        }
        if (AccountServiceWrapper.get().isYouthMode()) {
            views.forEach {
                it.visibility = View.GONE
            }
        } else if (!hvCleanScreen.isClean) {
            // 主房间处于状态 2 或 0 时隐藏
            val isSplitRooms = isMain && (roomStatus == 2 || roomStatus == 0)
            views.forEach {
                it.visibility = if (isSplitRooms) View.INVISIBLE else View.VISIBLE
            }
        }
    }

    override fun onViewDestroy() {
        super.onViewDestroy()
        job?.cancel()
        job = null
    }

    /**
     * Fades from curAlpha to 1, making the views visible at the start so the fade can be seen,
     * unless youth mode hides them instead.
     */
    private fun resetAnim() {
        anim(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                if (AccountServiceWrapper.get().isYouthMode()) {
                    // 未成年在不显示
                    views.forEach {
                        it.visibility = View.GONE
                    }
                    return
                }
                views.forEach {
                    it.visibility = View.VISIBLE
                }
                views.firstOrNull()?.let {
                    // Posted on the first view, so onVisible runs later on the UI thread, and
                    // never when the group is empty.
                    it.post {
                        onVisible()
                    }
                }
            }

            override fun onAnimationEnd(animation: Animator) {
            }
        }, curAlpha, 1f)
    }

    private fun anim(
        listener: Animator.AnimatorListener,
        start: Float,
        end: Float
    ) {
        // Cancelling runs the old listener's onAnimationEnd, so an unfinished clean fade sets the
        // views GONE before the new fade's onAnimationStart makes them visible again.
        lastAnim?.cancel()
        ValueAnimator.ofFloat(start, end).apply {
            addListener(listener)
            addUpdateListener { animation ->
                try {
                    curAlpha = animation.animatedValue as Float
                    views.forEach {
                        it.alpha = curAlpha
                    }
                } catch (e: Throwable) {
                    // Update failures are logged and reported instead of escaping the animation
                    // frame.
                    e.printStackTrace()
                    ErrorSaUtils.saException(
                        SaPage.LiveDetailException,
                        this@RoomCleanScreenModule::class.java.simpleName,
                        "onAnimationUpdate",
                        e
                    )
                }
            }
            // Fixed 600 ms regardless of distance, so a fade from 0.4 moves slower than one from
            // 1.
            duration = 600
            start()
            // Kept after starting so the next call to anim can cancel it.
            lastAnim = this
        }
    }

    private val cleanListener = object : LiveRoomHorizontalScrollView.CleanListener {
        override fun onClean() {
            SaUtils.track(SaPage.EnterClearMode, data = getSaData())
            anim(object : AnimatorListenerAdapter() {
                // Views go GONE only once the fade finishes or is cancelled, keeping them laid out
                // while fading.
                override fun onAnimationEnd(animation: Animator) {
                    views.forEach {
                        it.visibility = View.GONE
                    }
                }
            }, curAlpha, 0f)
        }

        override fun onRollBack() {
            SaUtils.track(SaPage.ExitClearMode, data = getSaData())
            resetAnim()
        }
    }

}
