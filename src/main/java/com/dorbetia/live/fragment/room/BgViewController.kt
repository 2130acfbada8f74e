/*
 * Keeps the room background in step with the room's compact status. observe() launches a collector
 * on the fragment's view lifecycle scope, and each status it receives goes to updateBackground().
 * That method picks one of two drawables from the room mode, and in VIDEO mode from the play mode.
 */
package com.dorbetia.live.fragment.room

import android.annotation.SuppressLint
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.dorbetia.live.R
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomMode
import com.dorbetia.live.status.bean.room.RoomPlayMode
import com.dorbetia.live.status.bean.room.RoomStatusCompact

import kotlinx.coroutines.launch

/**
 * 仅处理背景色切换
 */
class BgViewController(var fragment: LiveDetailFragment) {
    /**
     * Read through fragment.binding on every access instead of being cached, so it always uses the
     * binding the fragment holds at that moment.
     */
    private val bgView: View get() = fragment.binding.bgView

    /**
     * 监听背景变化
     */
    fun observe() {
        // Runs in the view lifecycle scope, so collection stops when the fragment's view is
        // destroyed. Each call to observe() launches one more collector.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            RoomStatusAny.of(fragment.roomId).roomStatusCompactStateFlow.collect { roomStatus ->
                updateBackground(roomStatus)
            }
        }
    }

    /**
     * 根据房间模式和玩法设置背景
     */
    @SuppressLint("ResourceType")
    private fun updateBackground(roomStatus: RoomStatusCompact) {
        // KTV and chat room use the shape drawable and FILM uses the plain room drawable; VIDEO
        // defers to the play mode.
        when (roomStatus.roomMode) {
            RoomMode.KTV, RoomMode.CHAT_ROOM -> {
                bgView.setBackgroundResource(R.drawable.shape_live_room_bg)
            }
            RoomMode.FILM -> {
                bgView.setBackgroundResource(R.drawable.live_room_bg)
            }
            RoomMode.VIDEO -> {
                // LIVE_CALL and PARTY share FILM's drawable, while SINGLE gets the same shape as
                // KTV and the chat room.
                when (roomStatus.playMode) {
                    RoomPlayMode.LIVE_CALL, RoomPlayMode.PARTY -> {
                        bgView.setBackgroundResource(R.drawable.live_room_bg)
                    }
                    RoomPlayMode.SINGLE -> {
                        bgView.setBackgroundResource(R.drawable.shape_live_room_bg)
                    }
                }
            }
        }
    }
}
