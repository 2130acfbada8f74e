/*
 * Handles websocket pushes for one room and acts on three message ids. Animation pushes (11040)
 * are always posted as events, then dropped if their vid was already played or they belong to
 * another room, and otherwise passed to a lazily created animation manager. Reward-window pushes
 * show a dialog, and festival pushes show a popup only when the effect file is already on disk.
 * Events reach subscribers only through the first LiveDetailFragment found in the context's
 * fragments. onDestory clears the played-animation record kept in the shared SocketDAO.
 */
package com.dorbetia.live.app.helper

import android.content.Context
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.fromJson
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.utils.ext.supportFragmentManager
import com.dorbetia.live.base.widget.animview.svga.DownloadUtil
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.socket.RewardWindowMsg
import com.dorbetia.live.bean.socket.RoomAnimation
import com.dorbetia.live.bean.socket.SpringFestival2022
import com.dorbetia.live.dao.GiftDownloadUtils
import com.dorbetia.live.dao.socket.SocketDAO
import com.dorbetia.live.event.ws.WebSocketApiEvent
import com.dorbetia.live.event.ws.WebSocketEventHelper
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.socket.ILiveSocketListener
import com.dorbetia.live.utils.track.ErrorSaUtils
import com.dorbetia.live.widget.dialog.room.SpringFestival2022AnimPopup
import com.dorbetia.socket.WebSocketResult
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ThreadUtils

class H5RoomSocketListener(val context: Context, val roomId: Int) : ILiveSocketListener() {
    companion object {
        const val TAG = "H5RoomSocketListener"
    }
    private val socketDAO = SocketDAO
    /**
     * Built on first use, so the manager exists only after an 11040 push passes both checks; it
     * holds a reference back to this listener.
     */
    private val socket11040AnimManager: Socket11040AnimManager by lazy {
        Socket11040AnimManager(this)
    }

    override fun onMessage(result: WebSocketResult) {
        // A missing body or data becomes an empty string, which is still handed to the parser.
        val data = result.body?.data ?: ""
        when (result.msgId) {
            11040 -> { // 11040:动画消息推送
                val anim = gson.fromJson<RoomAnimation>(data)
                // Posted before the vid and room checks, so subscribers see every 11040 push,
                // including ones this listener does not play.
                postEvent(WebSocketApiEvent(11040, "ANIMATION_11040", data))
                L.d(TAG) { "ANIMATION_11040: $data" }
                /**
                 * 检查vid，如果已播放本地则跳过
                 */
                if (socketDAO.isPlayAnim(anim.vid)) {
                    L.d(TAG) { "ANIMATION_11040: [${anim.id}, isPlayAnim=${true}]" }
                    return
                }
                // Pushes meant for a different room stop here, after their event has already been
                // posted.
                if (anim.roomId != roomId) {
                    L.d(TAG) { "ANIMATION_11040: [anim.roomId=${anim.roomId}, roomId=${roomId}]" }
                    return
                }
                socket11040AnimManager.onMessage(anim)
            }
            11032 -> { //打赏弹窗提示
                val rewardWindowMsgSocketBean = gson.fromJson<RewardWindowMsg>(data)
                runOnUiThread {
                    DorbetiaDialog.Builder(
                        context = context,
                        title = rewardWindowMsgSocketBean.title,
                        positiveText = rewardWindowMsgSocketBean.button
                    ).show()
                }
                // The reward event is posted only when this flag is true; the dialog is shown
                // either way.
                if (DevConstants.isMaiJingxing) {
                    postEvent(WebSocketApiEvent(11032, "REWARD_WINDOW", data))
                }
            }
            11042 -> { //2022春节动画
                val socketData = gson.fromJson<SpringFestival2022>(data)
                //播放的时候判断动画资源好了没
                val file = GiftDownloadUtils.getEffectFile(socketData.url)
                // If the effect file has not been downloaded yet, the popup is skipped, and
                // nothing in this method retries it.
                if (file != null && DownloadUtil.checkFileExist(file)) {
                    runOnUiThread {
                        // The popup gets a new object that carries over only url and text from the
                        // parsed push.
                        SpringFestival2022AnimPopup(context, SpringFestival2022(
                            url = socketData.url,
                            text = socketData.text,
                        )).show()
                    }
                }
                if (DevConstants.isMaiJingxing) {
                    postEvent(WebSocketApiEvent(11042, "SPRING_FESTIVAL_2022", data))
                }
            }
        }
    }

    override fun onDestory() {
        // Once cleared, a vid that was played before is no longer skipped by the isPlayAnim check.
        socketDAO.clearPlayAnim()
    }

    private fun runOnUiThread(block: () -> Unit) {
        //在主线程执行，捕获任务中的异常
        ThreadUtils.runOnUiThread {
            // The block runs later on the main thread, so the caller cannot catch its exceptions;
            // they are caught and reported here instead.
            try {
                block.invoke()
            }catch (e: Exception) {
                e.printStackTrace()
                /**
                 * 上报错误
                 */
                ErrorSaUtils.saException(
                    page = SaPage.SocketException,
                    name = "H5RoomSocketListener",
                    action = "runOnUiThread",
                    throwable = e
                )
            }
        }
    }

    private fun postEvent(event: WebSocketApiEvent){
        event.roomId = roomId
        // The !! throws if the context yields no fragment manager.
        context.supportFragmentManager!!
            .let {
                FragmentUtils.getAllFragments(it)
            }.map {
                it.fragment
            }.firstOrNull {
                // The first match in FragmentUtils list order wins; if there is none, the event is
                // dropped without any report.
                it is LiveDetailFragment
            }.let {
                it as LiveDetailFragment?
            }.also {
                if (it == null) {
                    //未找到直播详情页
                    return@also
                }
                // isStreamer is filled in from the fragment right before posting, while roomId was
                // set at the top of the method.
                event.isStreamer = it.isAnchor()
                WebSocketEventHelper.postEvent(event)
            }
    }

}
