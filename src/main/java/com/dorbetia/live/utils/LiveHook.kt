package com.dorbetia.live.utils

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.fragment.lottery.ILottery
import com.dorbetia.player.api.callback.IPullVideoFpsLogger
import com.dorbetia.player.api.widget.TexturePlayerView
import com.dorbetia.socket.ISocketListener

object LiveHook {
    /**
     * Defaults return null, so no listener is created until these are replaced.
     */
    var newLotterySocketListener: (iLuckyDraw: ILottery, context: Context, roomId: Int) -> ISocketListener? = { _, _, _ -> null }
    var newH5SocketListener: (context: Context, roomId: Int) -> ISocketListener? = { _, _ -> null }

    /**
     * 观众端直播间画质设置
     */
    val onAudienceAVConfigLiveData = MutableLiveData<List<Int>>()

    /**
     * Filled in by the zego module's provider when it starts; before that no zego player exists.
     */
    object Zego {
        var zegoInited: () -> Boolean = { false }
        var newZegoTextureView: (context: Context) -> TexturePlayerView = {
            throw IllegalStateException("zego player module not started")
        }
        var newPullVideoFpsLogger: () -> IPullVideoFpsLogger? = { null }
    }
}
