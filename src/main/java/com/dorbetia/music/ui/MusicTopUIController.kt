/*
 * Shows a floating music widget over the app while music plays, and hides it when playback is
 * closed. A lazily created singleton bound to the IO app scope owns one MusicTopUIFloatView.
 * showFloat starts collectors on the home and Lv2 menu state flows, and each collector forwards a
 * state only while its own menu is on top. The window itself appears after a 300 ms delay.
 * performClose pauses or stops the top controller, then release cancels every job and hides the
 * window, so a later showFloat starts from scratch.
 */
package com.dorbetia.music.ui

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import com.dorbetia.android.GlobalContext
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.common.IAutoFinishActivity
import com.dorbetia.library.log.L
import com.dorbetia.live.base.LivePushPage
import com.dorbetia.live.home.bean.HomeMediaSubTabEnum
import com.dorbetia.live.home.event.SetMediaTabEvent
import com.dorbetia.live.home.ui.ILiveHomeActivity
import com.dorbetia.music.IMusicConflictPage
import com.dorbetia.music.IMusicPlayerActivity
import com.dorbetia.music.MusicPlayerEntrySource
import com.dorbetia.music.bean.MusicMenu
import com.dorbetia.music.bean.MusicMenu.HOME
import com.dorbetia.music.bean.MusicMenu.Lv2
import com.dorbetia.music.bean.MusicMenuState
import com.dorbetia.music.helper.MusicMenuController
import com.dorbetia.music.mediasession.MusicSessionService
import com.dorbetia.music.mediasession.PlaySettingManager
import com.dorbetia.music.player.MusicPlayerActivityV2
import com.dorbetia.music.sa.AudioAction
import com.dorbetia.music.sa.MusicSaUtils
import com.dorbetia.music.sa.SaPlayAction
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MusicTopUIController private constructor(val scope: CoroutineScope) {
    companion object {
        private const val TAG = "MusicTopUIController"
        /**
         * Renames the JVM getter of the delegated property so it does not collide with the
         * getInstance method below.
         */
        @get:JvmName("lazyInstance")
        private val instance by lazy {
            MusicTopUIController(AppScope.ioScope)
        }

        fun getInstance() = instance
    }

    /**
     * Built on first use; a click on the widget goes to enterAudio, and its close button goes to
     * performClose with a click-close analytics action.
     */
    private val topUIFloatView by lazy {
        MusicTopUIFloatView(this).apply {
            onClick = { source, title ->
                enterAudio(source, title)
            }
            onClose = {
                performClose(SaPlayAction(AudioAction.ClickClose, "悬浮窗关闭按钮"))
            }
        }
    }

    /**
     * Set to true in showFloat before the delayed window actually appears. It returns to false
     * when showFloatWindow fails or release runs.
     */
    var isShowingFloat: Boolean = false
        private set
    private var homeCollectJob: Job? = null
    private var menuL2CollectJob: Job? = null
    /**
     * Read through MusicMenuController.top on every access, so it can change between two reads;
     * onStateChanged copies it into a local for logging.
     */
    val topMenu: MusicMenu get() = topController.musicMenu
    private val topController get() = MusicMenuController.top

    /**
     * 显示顶层音乐组件
     */
    fun showFloat() {
        // These two guards stop a second call from starting duplicate collectors while the widget
        // is shown or a delayed show is still pending.
        if (isShowingFloat) return
        if (showFlowJob != null) return
        L.d(TAG, "showFloat: [$topMenu]")
        homeCollectJob?.cancel()
        // While HOME is on top, an Lv2 state emission is ignored, and the reverse also holds; only
        // the top menu's state moves the icon and animation.
        homeCollectJob = scope.launch(Dispatchers.Main) {
            MusicMenuController.home.onStateChangedFlow.collect {
                if (topMenu == HOME) {
                    onStateChanged(HOME, it)
                }
            }
        }
        menuL2CollectJob?.cancel()
        menuL2CollectJob = scope.launch(Dispatchers.Main) {
            MusicMenuController.menuLv2.onStateChangedFlow.collect {
                if (topMenu == Lv2) {
                    onStateChanged(Lv2, it)
                }
            }
        }
        // After 300 ms the window opens only if a live home activity is in the stack. Otherwise
        // the flag falls back to false, while both collectors keep running.
        showFlowJob = AppScope.launch {
            delay(300)
            if (!showFloatWindow()) {
                isShowingFloat = false
            }
            showFlowJob = null
        }
        isShowingFloat = true
    }

    private var showFlowJob: Job? = null

    /**
     * A state without an item leaves the current cover in place. The playing flag alone decides
     * whether the cover rotates.
     */
    internal fun onStateChanged(musicMenu: MusicMenu, it: MusicMenuState) {
        val topMenu = topMenu
        L.d(TAG, "onStateChanged: [$musicMenu] topMenu=$topMenu, $it")
        it.item?.let { item ->
            changeIcon(item.cover)
        }
        if (it.isPlaying) {
            topUIFloatView.startRotationAnim()
        } else {
            topUIFloatView.stopRotationAnim()
        }
    }

    /**
     * 真实的关闭逻辑
     */
    fun performClose(saAction: SaPlayAction) {
        MusicSaUtils.setAction(saAction)
        val exists = ZpActivityUtils.getActivityList().any { it is IMusicPlayerActivity }
        // HOME is paused. Lv2 is paused when a player activity is open. Lv2 with no player page is
        // stopped, and home is brought to the front.
        if (topMenu == HOME || (topMenu == Lv2 && exists)) {
            L.d(TAG, "performClose: [$topMenu] pause, 二级播放页exists=$exists")
            topController.pause(true)
        } else {
            L.d(TAG, "performClose: [$topMenu] 二级页面不存在，stop")
            topController.stop(true)
            MusicMenuController.home.bringToFront()
            // topMenu and topController are read again here, after bringToFront, so this check
            // sees whichever controller is on top at that point.
            if (topMenu == HOME && topController.state.item == null) {
                // 当前在一级播放列表，但一级播放列表未被加载（没有item），那么停掉后台service
                L.d(TAG, "performClose: 二级播放页关闭，但一级播放列表未加载, 移除系统音乐组件")
                GlobalContext.get().stopService(Intent(GlobalContext.get(), MusicSessionService::class.java))
            }
        }
        // Runs after either branch, so the widget is always hidden after a close.
        release()
        L.d(TAG, "performClose: release之后，topMenu=$topMenu")
    }

    /**
     * 释放资源，尝试为新的流程做准备
     */
    fun release() {
        // Cancelling the pending show keeps the window from popping up after a close. Clearing the
        // fields lets the guards in showFloat pass next time.
        showFlowJob?.cancel()
        showFlowJob = null

        homeCollectJob?.cancel()
        homeCollectJob = null

        menuL2CollectJob?.cancel()
        menuL2CollectJob = null

        isShowingFloat = false
        closeFloatWindow()
    }

    /**
     * 悬浮窗点击后进入对应的播放页面
     */
    fun enterAudio(source: MusicPlayerEntrySource, title: String) {
        // Nothing happens when there is no top activity, or when any LivePushPage is in the stack.
        val activity = ZpActivityUtils.getTopActivity() ?: return
        val controller = topController ?: return
        val state = controller.state
        if (ZpActivityUtils.getActivityList().any { it is LivePushPage }) {
            L.d(TAG, "enterAudio: 开播中，不响应点击返回")
            return
        }
        if (topMenu == HOME) {
            // 一级播放列表：关闭首页以外的页面，并切到音乐 tab
            AppScope.mainScope.launch {
                val list = ZpActivityUtils.getActivityList()
                list.filter { it !is ILiveHomeActivity }.forEach {
                    it.finish()
                }
                EventBus.getDefault().post(SetMediaTabEvent(HomeMediaSubTabEnum.Music))
            }
        } else {
            // 二级菜单：打开播放页
            MusicPlayerActivityV2.start(activity, source, title, state.items, state.item, true, null)
        }
    }

    /**
     * 切换悬浮窗图标
     */
    private fun changeIcon(url: String?) {
        // A null cover is passed as an empty string.
        topUIFloatView.changeUrl(url ?: "")
    }

    fun setSource(source: MusicPlayerEntrySource, title: String?) {
        topUIFloatView.source = source
        topUIFloatView.title = title ?: ""
    }

    /**
     * Returns true to hide the widget for this activity and false to show it. Checks run in order,
     * and the first match wins. A live home activity with HOME paused matches neither of its own
     * cases. It then falls to the final check, which hides the widget because nothing is playing.
     */
    fun filter(activity: Activity): Boolean {
        val name = activity::class.java.simpleName
        if (activity is IAutoFinishActivity) {
            L.d(TAG, "filter: activity=$name, 不展示")
            return true
        }
        if (activity is IMusicConflictPage && !PlaySettingManager.isParallelPlayEnabled) {
            L.d(
                TAG,
                "filter: activity=$name" +
                        "，音源冲突页面 & 未开启\"允许与其他应用同时播放\"，不展示"
            )
            return true
        }
        val isPlaying = topController.isPlaying
        L.d(
            TAG,
            "filter: activity=$name, topController=${topController.musicMenu}, isPlaying=${topController.isPlaying}"
        )
        if (activity is ILiveHomeActivity) {
            if (topMenu == Lv2 && isPlaying) {
                L.d(TAG, "filter: activity=$name, topMenu == MusicMenu.Lv2 && isPlayState, 展示")
                return false
            }
            if (topMenu == HOME && isPlaying) {
                // 一级播放列表正在播放, 不展示
                L.d(TAG, "filter: activity=$name，一级播放列表 播放中 -> 不展示")
                return true
            }
        }
        if (activity is IMusicPlayerActivity) {
            L.d(TAG, "filter: activity=$name，二级播放页, 不展示")
            return true
        }
        // 其他页面，播放时，展示
        val show = topController.state.item != null && topController.isPlaying
        if (show) {
            L.d(
                TAG,
                "filter: activity=$name, controller.state.item != null && controller.isPlaying(), 展示"
            )
            return false
        }
        // 不满足要求，不展示
        L.d(TAG, "filter: activity=$name, 其他条件，不展示")
        return true
    }

    private fun showFloatWindow(): Boolean {
        // Only the presence of a live home activity is checked here. Without one, the window is
        // not shown and the method returns false.
        val activity = ZpActivityUtils.getActivityList().firstOrNull {
            it is ILiveHomeActivity
        } as? AppCompatActivity ?: return false
        isShowingFloat = true
        // The cover is refreshed only when an item exists; otherwise the view keeps its last
        // image.
        val item = topController.state?.item
        item?.let {
            topUIFloatView.changeUrl(it.cover)
        }
        L.d(TAG, "showFloatWindow: audioId=${item?.id}, cover=${item?.cover}")
        topUIFloatView.show()
        return true
    }

    private fun closeFloatWindow() {
        topUIFloatView.dismissKeepPosition()
    }
}
