package com.dorbetia.live.chatroom

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.dorbetia.anim.ZpAnimView
import com.dorbetia.live.base.widget.animview.BzAnimView
import com.dorbetia.live.widget.CircularWaveView

/**
 * 房间座位Item
 */
data class ChatRoomSeatBinding(
    val root: View,
    val wave: CircularWaveView, // 音频波纹动画
    val icon: ImageView, // 座位头像
    val stateIcon: ImageView, // 座位状态图标
    val seatNum: TextView, // 座位号
    val seatLockIcon: ImageView, // 上锁标识
    val headView: BzAnimView,
    val ownerIcon: ImageView, // 房主标签
    val stateText: TextView, // 邀请
    val cancelText: TextView, // 取消
    val giftValueContainer: ViewGroup, // 礼物值
    val giftValue: TextView, // 礼物值
    val micOffIcon: ImageView, // 静音标识
    val bigEmoji: ZpAnimView, // 座位/麦序大表情
)
