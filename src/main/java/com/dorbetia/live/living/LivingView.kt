/*
 * Shows a small preview of one live room in one of four forms: single-stream video, a live-call
 * link layout, a KTV panel or a chat-room panel. init stores the room id, hides the online tips
 * and round corner on the player, then starts observing. Each compact status from the room's state
 * flow goes to updateRoomStatusCompact, which reads the cached room detail, picks the form,
 * toggles child visibility and resizes the root. A closed room or a leave signal for this room
 * removes the view and then calls dismissListener. playUrls records the loaded stream so repeated
 * statuses do not restart the player.
 */
package com.dorbetia.live.living

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.bean.getDefinitionPullUrl
import com.dorbetia.live.call.LiveCallState
import com.dorbetia.live.dao.LiveDAO
import com.dorbetia.live.databinding.ViewLivingBinding
import com.dorbetia.live.extension.remove
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomPlayMode
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.live.utils.definition.UserDefinitionUtil
import com.dorbetia.live.widget.LifecycleLayout
import com.dorbetia.sawa.base.extension.layoutInflater
import kotlinx.coroutines.launch

class LivingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LifecycleLayout(context, attrs, defStyleAttr) {

    /**
     * Called right after remove() when the room closes or is left; if null, nobody is told.
     */
    var dismissListener: (() -> Unit)? = null
    private var roomId = 0

    private val binding = ViewLivingBinding.inflate(
        layoutInflater,
        this,
        true
    )

    fun init(roomId: Int) {
        // Stored before observe so that onLiveCallPlay can pass it to linkLayout.setState.
        this.roomId = roomId
        initViews()
        observe(roomId)
    }

    private fun initViews() {
        listOf(
            binding.singlePlayView,
        ).forEach {
            it.hideOnlineTips()
            it.hideRoundCorner()
        }
    }

    private fun observe(roomId: Int) {
        val statusFlow = RoomStatusAny.of(roomId).roomStatusCompactStateFlow
        // Collection runs in the LifecycleLayout's lifecycleScope, so it stops when that lifecycle
        // ends.
        lifecycleScope.launch {
            statusFlow.collect {
                updateRoomStatusCompact(it)
            }
        }
        // status 2: the room has been closed
        LivingManager.roomStatusLiveData.observe(this, DefaultObserver<Int> {
            if (it == 2) {
                remove()
                dismissListener?.invoke()
            }
        })
        // This source reports a room id, and only a match with this view's room dismisses it.
        LiveRoomManager.leaveRoomOrAnchorLeaveLiveData.observe(this, DefaultObserver<Int> {
            if (it == roomId) {
                remove()
                dismissListener?.invoke()
            }
        })
    }

    /**
     * Holds at most one URL, the stream loaded in singlePlayView; empty means nothing is loaded.
     */
    private val playUrls = arrayListOf<String>()

    private fun updateRoomStatusCompact(status: RoomStatusCompact) {
        // Without a cached detail, the status is ignored and the view stays as it was.
        val roomDetail = LiveDAO.instance.getRoomDetail(status.roomId) ?: return
        if (status.roomMode == RoomMode.VIDEO && status.playMode == RoomPlayMode.SINGLE) {
            // Only viewers in single-play video rooms copy the room's pushLevel into
            // UserDefinitionUtil.
            if (!roomDetail.isStreamer) {
                UserDefinitionUtil.livingPushLevel = roomDetail.pushLevel
            }
        }

        // This uses the same closed value, 2, as the live-data observer and is checked before any
        // layout change.
        if (roomDetail.room.status == 2) {
            remove()
            dismissListener?.invoke()
            return
        }

        // A live call takes precedence over KTV, KTV over chat room, and anything else is shown as
        // single video.
        if (status.isLiveCall) {
            onLiveCallPlay(status.liveCallState)
        } else if (roomDetail.isAudioKtv){
            binding.root.updateLayoutParams {
                width = 75.dp
                height = 100.dp
            }
            binding.layoutVideo.visibility = GONE

            binding.ktvView.visibility = VISIBLE
            binding.chatRoomView.visibility = GONE
            binding.ktvView.setRoomDetail(roomDetail)
        } else if (status.roomMode == RoomMode.CHAT_ROOM) {
            binding.root.updateLayoutParams {
                width = 74.dp
                height = 74.dp
            }
            binding.layoutVideo.visibility = GONE

            binding.ktvView.visibility = GONE
            binding.chatRoomView.visibility = VISIBLE
            binding.chatRoomView.setRoomDetail(roomDetail)
        } else {
            val url = roomDetail.getDefinitionPullUrl("fromDetail2")
            onSinglePlay(url)
        }
    }

    private fun onSinglePlay(url: String) {
        binding.layoutVideo.visibility = VISIBLE

        binding.singlePlayView.visibility = VISIBLE
        binding.linkLayout.visibility = GONE

        // The link layout is released whenever single play is shown.
        binding.linkLayout.release()

        binding.ktvView.visibility = GONE
        binding.chatRoomView.visibility = GONE
        binding.root.updateLayoutParams {
            width = 75.dp
            height = 100.dp
        }
        /**刷新播放器*/
        if (playUrls.size == 1 && playUrls[0] == url) {
            return
        }
        binding.singlePlayView.loadVideo(url)
        playUrls.clear()
        playUrls.add(url)
    }

    private fun onLiveCallPlay(liveCallState: LiveCallState) {
        binding.layoutVideo.visibility = VISIBLE

        binding.singlePlayView.visibility = GONE
        // Releasing the player and clearing playUrls means a later return to single play reloads
        // even the same URL.
        binding.singlePlayView.release()
        playUrls.clear()

        binding.linkLayout.visibility = VISIBLE

        binding.ktvView.visibility = GONE
        binding.chatRoomView.visibility = GONE
        binding.root.updateLayoutParams {
            width = 100.dp
            height = 100.dp
        }

        binding.linkLayout.setState(roomId, liveCallState)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After a reattach, the same URL is loaded again instead of being skipped.
        playUrls.clear()
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Returning true keeps touches from reaching child views; they go to this view's own
        // onTouchEvent.
        return true
    }
}
