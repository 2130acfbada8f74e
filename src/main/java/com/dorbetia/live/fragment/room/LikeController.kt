/*
 * Turns single taps inside allowed screen regions into likes for the room, and plays like
 * animations for like messages that arrive over the socket. The regions are rebuilt from the
 * current layout after the first layout pass, after an orientation change, or on a tap when the
 * first region is missing or empty. Tapping sends the like, animates it at once and raises
 * likeCount. Each incoming message lowers likeCount, so messages matched by earlier local taps are
 * absorbed. The socket handler is added in observe and removed in onDestroyView.
 */
package com.dorbetia.live.fragment.room

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import com.dorbetia.android.utils.dp
import com.dorbetia.common.network.websocket.ConnectionManager
import com.dorbetia.common.network.websocket.SocketBodyEntity
import com.dorbetia.library.log.L
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.bean.socket.Like
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.status.bean.film.FilmOrientationEnum
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.getGlobalVisibleRect
import com.dorbetia.sawa.base.extension.getOrientation
import com.dorbetia.sawa.base.json.KtJson
import com.dorbetia.teledata.SaUtils
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest

class LikeController(f: LiveDetailFragment) : AbsRoomController(f) {

    companion object {
        private const val TAG = "LikeController"
    }

    /**
     * Used with likeCount in onLike to allow at most one incoming-message animation per 200 ms.
     */
    private var lastLikeTime: Long = 0 //最后点赞的时间

    /**
     * Raised by local taps and lowered by incoming like messages; an animation plays only when it
     * drops below zero.
     */
    private var likeCount = 0 //点赞的数量
    private val likeRegions: MutableList<Rect> = mutableListOf() //可以点赞的区域
    private val gson: Gson = GsonHelper.getGson()
    private val seatLayout
        get() = fragment.chatRoomController.seatLayout
    private val likeLayout
        get() = binding.likeLayout

    /**
     * Registered for command 10012 only. The body is decoded off the main thread and onLike runs
     * on Main; a body that fails to decode is dropped.
     */
    private val msgHandler: ConnectionManager.MessageHandler = object : ConnectionManager.MessageHandler {
        override fun onMessage(cmd: Int, body: String, dyeId: String?) {
            viewLifecycleScope.launch(Dispatchers.IO) {
                if (cmd == 10012) {
                    val socketEntity = KtJson.decodeFromString<SocketBodyEntity>(body)?: return@launch
                    val data = socketEntity.data
                    val like: Like = gson.fromJson(data, Like::class.java)
                    withContext(Dispatchers.Main) { onLike(like) }
                }
            }
        }
    }

    override fun bind() {
        super.bind()
    }

    override fun onViewCreated() {
        super.onViewCreated()

        binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
            ) {
                // The listener removes itself so the regions are built once, after the first
                // layout, when view bounds are real.
                v.removeOnLayoutChangeListener(this)
                updateLikeRegion("onViewCreated")
            }
        })
    }


    override fun observe() {
        super.observe()

        //观察点赞消息
        ConnectionManager.get().addMessageHandler(msgHandler, 10012)

        viewLifecycleScope.launch {
            roomStatusDAO.filmStatusFlow.collectLatest {
                it?.let { status -> collectFilmStatus(status) }
            }
        }
    }

    override fun onConfigurationChanged(orientation: Int, lastOrientation: Int) {
        super.onConfigurationChanged(orientation, lastOrientation)
        // Only a real orientation change rebuilds the regions, and only after the next layout so
        // the new bounds are used.
        if (orientation != lastOrientation) {
            binding.root.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                ) {
                    v.removeOnLayoutChangeListener(this)
                    updateLikeRegion("onConfigurationChanged - $orientation")
                }
            })
        }
    }

    override fun onDestroyView() {
        ConnectionManager.get().removeMessageHandler(msgHandler)

        super.onDestroyView()
    }

    fun onSingleTapUp(e: MotionEvent) {
        if (isAnchor) return

        viewLifecycleScope.launch {
            // firstOrNull() gives null when the list is empty, and null != false is true, so both
            // an empty list and an empty first rect trigger a rebuild.
            if (likeRegions.firstOrNull()?.isEmpty != false) {
                updateLikeRegion("onSingleTapUp")
            }
            val x = e.x.toInt()
            val y = e.y.toInt()
            // Taps outside every region do nothing; the event's x and y are tested directly
            // against the stored rects.
            if (!likeRegions.any { it.contains(x, y) }) {
                return@launch
            }
            delay(10)
            L.d(TAG) { "onSingleTapUp-点赞: x=$x, y=$y, likeRegions=$likeRegions" }
            onLikeClick()
        }
    }

    private suspend fun onLike(like: Like) {
        // Example: after two taps likeCount is 2. Three messages take it to 1, 0 and -1. Only the
        // third animates, if more than 200 ms have passed, and then the count resets to 0.
        likeCount--
        if (System.currentTimeMillis() - lastLikeTime > 200 && likeCount < 0) {
            withContext(Dispatchers.Main) { likeLayout.addLike() }
            lastLikeTime = System.currentTimeMillis()
            likeCount = 0

        }
    }

    /**
     * Builds the list from an optional set of seat rects (chat room only) plus one main rect. The
     * main rect's top and bottom come from room mode and film orientation, and its left and right
     * come from layoutRoomPath.
     */
    fun updateLikeRegion(tag: String) {
        likeRegions.clear()
        val roomMode = roomStatusCompact.roomMode
        val f = roomStatus.film
        val itemRootGlobalRect = binding.itemRoot.getGlobalVisibleRect()
        val rect = Rect(0, 0, 0, 0)
        // A landscape film shown on a portrait screen keeps the area down to 48dp below the video
        // guideline out of the region.
        if (roomMode == RoomMode.FILM && f?.orientation == FilmOrientationEnum.LANDSPACE && fragment.getOrientation() == Orientation.PORTRAIT) {
            rect.top = binding.guideLineVideoBottom.bottom + 48.dp
        } else if (roomMode == RoomMode.KTV) {
            rect.top = binding.ktvMainContainer.bottom
        } else if (roomMode == RoomMode.CHAT_ROOM) {
            rect.top = binding.chatRoomMainContainer.bottom
            val seatLayout = seatLayout
            if (seatLayout != null) {
                for (itemRect in seatLayout.likeRects) {
                    val seatRect = Rect(itemRect)
                    // Seat rects are in seatLayout.root coordinates; this maps them into
                    // itemRoot's coordinates before they are stored.
                    binding.itemRoot.offsetDescendantRectToMyCoords(seatLayout.root, seatRect)
                    likeRegions.add(seatRect)
                }
            }
        } else {
            rect.top = binding.layoutBelowHeaderInclude.root.bottom
        }
        // A portrait film on a portrait screen ends the region at the film mic layout instead of
        // the bottom bar.
        if (roomMode == RoomMode.FILM && f?.orientation == FilmOrientationEnum.PORTRAIT && fragment.getOrientation() == Orientation.PORTRAIT) {
            L.d(TAG) { "updateLikeRegion: [$tag] 竖屏剧（竖屏），filmMicLayout=${binding.filmMicLayout.getGlobalVisibleRect()}" }
            rect.bottom = binding.filmMicLayout.top
        } else {
            rect.bottom = binding.layoutBottomStart.root.top
        }
        rect.left = binding.layoutRoomPath.left
        rect.right = binding.layoutRoomPath.right
        likeRegions.add(rect)
        L.d(TAG) { "updateLikeRegion: [$tag] likeRegions=$likeRegions, itemRootGlobalRect=$itemRootGlobalRect" }
    }

    /**
     * 点击点赞
     */
    private fun onLikeClick() {
        // No like is sent or shown while hideChat() returns true or the room status is 2.
        if (fragment.hideChat() || roomDetail.room.status == 2) {
            return
        }
        fragment.liveViewModel.like(roomId)
        // Counted so the matching incoming message does not animate a second time, since
        // addLike(true) has already shown it.
        likeCount++
        likeLayout.addLike(true)
        val saData = fragment.saData
        SaUtils.track(SaPage.liveroom_likeclick, saData)
        SaUtils.track(SaPage.ScreenInteractionClick, saData)
    }

}
