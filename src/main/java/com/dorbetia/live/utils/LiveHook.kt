package com.dorbetia.live.utils

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.fragment.lottery.ILottery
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
}
