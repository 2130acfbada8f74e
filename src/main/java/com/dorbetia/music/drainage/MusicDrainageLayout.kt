/*
 * Shows up to five live-room entry bubbles (three on screens whose width/height ratio is above
 * 0.5) around a music player, and after ten seconds folds them into a floating button with up to
 * two avatars. Data comes in through setData and addAudioGuildItem into items. showItems and
 * showItem then place each item into a slot view, recording the order in viewShowOrderList.
 * showShrinkState hides views in reverse of that order, and showExpandState shows them again.
 * Shared flags hasShrink, isShrinkState and canClickShrink gate the timer and the toggle button.
 * onResume and onPause must be paired so the socket subscription is undone.
 */
package com.dorbetia.music.drainage

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.dpf
import com.dorbetia.android.utils.ZpScreenUtils
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.ILiveService
import com.dorbetia.live.base.bean.room.JoinRoomClientSource
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.socket.SocketManager
import com.dorbetia.music.impl.R
import com.dorbetia.music.impl.databinding.LayoutMusicDrainageBinding
import com.dorbetia.network.api.AudioGuildItem
import com.dorbetia.network.api.GuildTypeEnum
import com.dorbetia.sawa.base.extension.safeSubList
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import okhttp3.WebSocketListener
import org.json.JSONObject

/**
 * 引流View
 */
class MusicDrainageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Passing this as the parent attaches the inflated layout as children of this FrameLayout, so
     * all item views exist before init runs.
     */
    private val viewBinding = LayoutMusicDrainageBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 请求刷新水位数据的回调
     */
    var refreshDataCallback: ((delay: Boolean) -> Unit)? = null

    /**
     * 数据源
     */
    private val items = mutableListOf<AudioGuildItem>()

    /**
     * item view列表
     */
    private val viewList: List<MusicDrainageView> = listOf(
        viewBinding.itemTopCenter,
        viewBinding.itemStartTop,
        viewBinding.itemStartBottom,
        viewBinding.itemEndTop,
        viewBinding.itemEndBottom
    )

    /**
     * 记录item View显示的顺序
     */
    private val viewShowOrderList = mutableListOf<MusicDrainageView>()

    /**
     * 开始渲染Ui的延时时间
     */
    private var viewDelayTime = 0L

    /**
     * 收起按钮收起功能Job
     */
    private var shrinkJob: Job? = null

    /**
     * 是否已执行过收起
     */
    private var hasShrink: Boolean = false

    /**
     * 是否已收起的Ui
     */
    private var isShrinkState = false

    /**
     * 可以点击收起/展开按钮
     */
    private var canClickShrink = false

    /**
     * 收起/展开Ui的动画
     */
    private var shrinkAnimator: Animator? = null

    /**
     * 开始区的view
     */
    private val startViews = mutableListOf<MusicDrainageView>(
        viewBinding.itemStartTop,
        viewBinding.itemStartBottom
    )

    /**
     * 结束区的view
     */
    private val endViews = mutableListOf<MusicDrainageView>(
        viewBinding.itemEndTop,
        viewBinding.itemEndBottom
    )

    /**
     * 判断是否是小屏幕
     */
    private val isSmallScreen = 1f * ZpScreenUtils.getScreenWidth() / ZpScreenUtils.getScreenHeight() > 0.5f

    /**
     * 最大水位数量，小屏幕最多显示3个，大屏幕显示5个
     */
    val maxSize: Int
        get() = if (isSmallScreen) 3 else 5

    init {
        clipToPadding = false
        setPadding(paddingLeft, 10.dp, paddingRight, paddingBottom)
        // Only the top-center and end-top slots are resized here; the other slots keep their
        // layout sizes.
        viewBinding.itemTopCenter.changeSize(120.dp, 90.dp, 16.dpf, 2.dpf)
        viewBinding.itemEndTop.changeSize(100.dp, 100.dp, 14.dpf, 2.dpf)
        // Taps are ignored while an animation runs, because canClickShrink is false until the
        // shrink or expand AnimatorSet reaches its end.
        viewBinding.layoutShrink.setAntiShakeListener {
            if (!canClickShrink) {
                return@setAntiShakeListener
            }
            if (isShrinkState) {
                showExpandState()
            } else {
                showShrinkState()
            }
        }
        // With both list entries pointing at one view, slots 1 and 2 both resolve to itemStartTop
        // and slots 3 and 4 to itemEndTop. Slot indices 1–4 stay valid while only one view per
        // side is used.
        if (isSmallScreen) {
            startViews.clear()
            startViews.add(viewBinding.itemStartTop)
            startViews.add(viewBinding.itemStartTop) // 小屏幕两个开始位置都使用第一个位置
            endViews.clear()
            endViews.add(viewBinding.itemEndTop)
            endViews.add(viewBinding.itemEndTop) // 小屏幕两个结束位置都使用第一个位置
        }
    }

    /**
     * 左上/右下一组位置下标
     */
    private var pairIndexSet1 = mutableSetOf(1, 4)

    /**
     * 左下/右上一组位置下标
     */
    private var pairIndexSet2 = mutableSetOf(2, 3)

    /**
     * The same instance is passed to addListener and removeListener, so it must stay a single
     * field rather than be created per call.
     */
    private val websocketListener = object : WebSocketListener() {
    }

    /**
     * 判断两个数组是否相等，这里只要数据数量、RoomId、Icon、Type不同时刷新数据
     */
    private fun listEquals(list1: List<AudioGuildItem>, list2: List<AudioGuildItem>): Boolean {
        // Order matters: the same rooms in a different order count as different. Changes only in
        // weight or other fields count as equal and do not redraw.
        if (list1.size != list2.size) {
            return false
        }
        for (i in list1.indices) {
            if(list1[i].roomId != list2[i].roomId || list1[i].icon != list2[i].icon || list1[i].type != list2[i].type) {
                return false
            }
        }
        return true
    }

    /**
     * 设置水位数据
     */
    fun setData(data: AudioGuildResult) {
        // The list is cut to maxSize before sorting, so only the first maxSize server items
        // compete by weight. For example, with maxSize 3, an item at position 4 is dropped even if
        // it has the highest weight.
        val newList = data.items.safeSubList(0, maxSize).sortedByDescending { it.weight }
        // In this mode items are only appended, never removed or reordered. Rooms already shown
        // are skipped by roomId, and nothing is added once maxSize is reached.
        if (data.ignoreStatus) {
            if (items.size < maxSize) {
                // Pair sets are reset only when starting from empty; otherwise they keep the slots
                // still free from earlier placements.
                if (items.isEmpty()) {
                    pairIndexSet1 = mutableSetOf(1, 4)
                    pairIndexSet2 = mutableSetOf(2, 3)
                }
                val subList = newList.filter { newItem -> !items.any { oldItem -> oldItem.roomId == newItem.roomId } }.toMutableList()
                while (items.size < maxSize && subList.isNotEmpty()) {
                    val index = items.size
                    val item = subList.removeAt(0)
                    items.add(item)
                    // 构建完成view的延时时间
                    viewDelayTime += 200
                    // viewDelayTime is not reset in this branch, so each appended item's show
                    // delay continues upward from the last value, 200 ms per item.
                    showItem(index, item)
                }
            }
        } else {
            // Unchanged data returns before touching any view, so a visible layout or a running
            // shrink timer is left as is.
            if (listEquals(items, newList)) {
                return
            }
            // Clearing hasShrink lets showItems start a new ten-second shrink timer for the fresh
            // data.
            hasShrink = false
            items.clear()
            items.addAll(newList)
            viewBinding.layoutShrink.visibility = GONE
            showItems(initDelay = 400L)
        }
    }

    /**
     * 显示水位
     */
    private fun showItems(initDelay: Long) {
        // clear runs before both early returns, so even empty data or a detached view hides every
        // slot.
        clear()
        if (items.isEmpty()) {
            return
        }
        if (!isAttachedToWindow) {
            return
        }
        // Fresh pair sets are needed because showItem removes slot indices from them as it places
        // items.
        pairIndexSet1 = mutableSetOf(1, 4)
        pairIndexSet2 = mutableSetOf(2, 3)
        // Items appear staggered: with initDelay 400, delays are 400, 600, 800 and so on, because
        // showItem reads viewDelayTime before it is raised.
        viewDelayTime = initDelay
        // 开始渲染ui
        viewShowOrderList.clear()
        items.forEachIndexed { index, item ->
            showItem(index, item)
            viewDelayTime += 200
        }
        // 启动延时任务，10s后收起到浮标状态
        startShrinkJob()
    }

    /**
     * 开始收起Job
     */
    private fun startShrinkJob() {
        // Once the layout has folded, no timer is restarted until setData with new data or a
        // detach clears hasShrink, so expanding by hand does not fold again automatically.
        if (hasShrink) {
            // 动画已开始过，不会再开始收起的Job
            return
        }
        shrinkJob?.cancel()
        // Without a lifecycle owner, shrinkJob becomes null and no automatic fold happens. The
        // coroutine is cancelled with the owner's lifecycle.
        shrinkJob = this.findViewTreeLifecycleOwner()?.lifecycleScope?.launch {
            delay(10000L)
            showShrinkState()
        }
    }

    /**
     * 刷新item
     * @param itemIndex 渲染下标的item
     * @param item 一个渲染数据
     */
    private fun showItem(itemIndex: Int, item: AudioGuildItem) {
        // The last index (2 of 3, or 4 of 5) always goes to the top-center slot. Other indices get
        // a side slot from 1 to 4 via the pair sets.
        val viewIndex = if (isSmallScreen && itemIndex == 2 || !isSmallScreen && itemIndex == 4) {
            // 如果是5个水位位置如果是下标4，那么就渲染topCenter位置；3个水位位置，下标为2就渲染topCenter位置
            viewShowOrderList.add(viewBinding.itemTopCenter)
            val itemView = viewBinding.itemTopCenter
            setViewData(itemView, item)
            return
        } else {
            when (itemIndex) {
                // Index 0 picks any side slot and removes it from its pair set, leaving that set
                // with one element.
                0 -> {
                    // 水位下标为0时只渲染左右位置
                    (1..4).random().also {
                        pairIndexSet1.remove(it)
                        pairIndexSet2.remove(it)
                    }
                }
                // Trace: if index 0 took 2, set1 is {1,4} and set2 is {3}, so this picks 3 and the
                // next side item must come from {1,4}. On small screens this guarantees the two
                // side items land on opposite views.
                1, 3 -> {
                    // 水位下标1/3为左右两边的水位，这里存在2个的情况下要一边一个，不能放到一边，所以要将下标存入Set，保证渲染顺序不会从同一边分配
                    if (pairIndexSet1.size == 1) {
                        pairIndexSet1.first().also { pairIndexSet1.clear() }
                    } else {
                        pairIndexSet2.first().also { pairIndexSet2.clear() }
                    }
                }
                // By this point exactly one set still holds two slots, so elementAt with 0 or 1 is
                // in range. Index 3 later takes the single slot left in set1 or set2.
                2 -> {
                    // 水位下标2时分配左边或右边在上或在下，控制上下左右都能显示到，保证每边最多两个，不会从一边讲其余所有水位挤满
                    if (pairIndexSet1.isEmpty()) {
                        pairIndexSet2
                    } else {
                        pairIndexSet1
                    }.elementAt((0..1).random()).also {
                        pairIndexSet1.remove(it)
                        pairIndexSet2.remove(it)
                    }
                }
                else -> throw IllegalArgumentException("Invalid item index: $itemIndex")
            }
        }
        // The picked slot is recorded in show order so showShrinkState can hide views in reverse.
        getItemView(viewIndex).also {
            viewShowOrderList.add(it)
            setViewData(it, item)
        }
    }

    /**
     * 获取item
     */
    private fun getItemView(index: Int): MusicDrainageView {
        // Index 0 maps to the center view here, while showItem never produces 0 and reaches the
        // center through its own branch.
        return when (index) {
            0 -> viewBinding.itemTopCenter
            1 -> startViews[0]
            2 -> startViews[1]
            3 -> endViews[0]
            4 -> endViews[1]
            else -> throw IllegalArgumentException("Invalid index: $index")
        }
    }

    /**
     * 设置item数据、点击事件并显示
     */
    private fun setViewData(view: MusicDrainageView, item: AudioGuildItem) {
        view.isVisible = true
        view.setData(item)
        // Each call replaces the click listener, so after a replacement the view opens the new
        // item's room. A tap also stops the pending fold.
        view.setAntiShakeListener {
            ServiceProviders.getService(ILiveService::class.java)?.toLiveRoom(
                item.roomId,
                "audio_player",
                JoinRoomClientSource(source = JoinRoomClientSource.Source.MusicPlayer)
            )
            shrinkJob?.cancel()
        }
        // The view's entrance uses the current viewDelayTime, which callers set before calling.
        view.show(viewDelayTime)
    }

    /**
     * 切换到收起状态
     */
    private fun showShrinkState() {
        // Folding is skipped with no data, leaving the layout as is.
        if (items.isEmpty()) {
            // 数据为空不显示逻辑
            return
        }
        // The timer is cancelled in case the fold came from a button tap before the ten seconds
        // ran out.
        hasShrink = true
        shrinkJob?.cancel()
        canClickShrink = false
        isShrinkState = true
        viewBinding.layoutShrink.isVisible = true // 显示视图但是不显示动画
        shrinkAnimator?.cancel()
        viewBinding.bgShrink.setShrinkRect() // 背景动画
        viewBinding.bgShrink.alpha = 0f // 隐藏背景
        viewBinding.ivState.setImageResource(R.drawable.ic_music_expand) // 显示展开按钮
        // 根据规则显示头像
        val sortedList = items.sortedByDescending { it.weight }.toMutableList()
        // Avatars prefer streamer items in weight order. If fewer than two exist, the remaining
        // highest-weight items fill the gap; for example, one streamer plus orders of weight 9 and
        // 5 shows the streamer and the weight-9 order.
        val displayList = sortedList.filter { it.type == GuildTypeEnum.STREAMER }.toMutableList()
        sortedList.removeAll(displayList)
        while (displayList.size < 2 && sortedList.isNotEmpty()) {
            displayList.add(sortedList.removeAt(0))
        }
        // 重置按钮显示隐藏和透明度
        viewBinding.ivIcon1.isGone = true
        viewBinding.ivIcon2.isGone = true
        viewBinding.ivIcon1.alpha = 0f
        viewBinding.ivIcon2.alpha = 0f
        // Only the first two entries are used, even when more streamers exist.
        val icon0 = displayList.getOrNull(0)
        val icon1 = displayList.getOrNull(1)
        if (icon0 != null) {
            viewBinding.ivIcon1.isVisible = true
            viewBinding.ivIcon1.loadImageCircle(
                icon0.icon,
                com.dorbetia.resource.R.drawable.ic_live_avatar
            )
        }
        if (icon1 != null) {
            viewBinding.ivIcon2.isVisible = true
            viewBinding.ivIcon2.loadImageCircle(
                icon1.icon,
                com.dorbetia.resource.R.drawable.ic_live_avatar
            )
        }
        // 等全部View动画完成后执行浮标动画
        val onAllHidden = {
            shrinkAnim()
        }
        // 收起item显示隐藏动画
        var delay = 0L
        // Views hide one after another 300 ms apart, latest shown first. Only the view hidden last
        // receives the callback that starts the floating-button animation.
        viewShowOrderList.asReversed().forEachIndexed { index, view ->
            view.hideWithAnim(delay, if (index == viewShowOrderList.lastIndex) onAllHidden else null)
            delay += 300L
        }
    }

    /**
     * 显示浮标动画
     */
    private fun shrinkAnim() {
        // Both avatars animate even when one is gone; alpha on a gone view has no visible effect.
        val animList = mutableListOf<Animator>()
        // 头像渐显
        animList += ObjectAnimator.ofFloat(viewBinding.ivIcon1, "alpha", 0f, 1f).apply {
            duration = 200L
        }
        animList += ObjectAnimator.ofFloat(viewBinding.ivIcon2, "alpha", 0f, 1f).apply {
            duration = 200L
        }
        val avatarAnim = AnimatorSet().apply {
            playTogether(animList)
        }
        val shrinkAnimators = viewBinding.bgShrink.expandAnimator()
        val bgAnim = ObjectAnimator.ofFloat(viewBinding.bgShrink, "alpha", 0f, 1f)
        AnimatorSet().apply {
            // The background fades in, then expands, then the avatars fade in, each step starting
            // when the previous one ends.
            playSequentially(bgAnim, shrinkAnimators, avatarAnim)
        }.apply {
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                // Android also calls onAnimationEnd after cancel, so a cancelled run re-enables
                // the toggle as well.
                override fun onAnimationEnd(p0: Animator) {
                    canClickShrink = true
                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }
            })
        }.also {
            it.start()
            shrinkAnimator = it
        }
    }

    /**
     * 显示展开动画
     */
    private fun showExpandState() {
        // Cancelling a running fold animation lets a tap during folding switch straight to
        // expanding.
        canClickShrink = false
        shrinkAnimator?.cancel()
        val anims = mutableListOf<Animator>()
        // 收起头像的动画
        anims += ObjectAnimator.ofFloat(viewBinding.ivIcon1, "alpha", 1f, 0f).apply {
            duration = 200L
        }
        anims += ObjectAnimator.ofFloat(viewBinding.ivIcon2, "alpha", 1f, 0f).apply {
            duration = 200L
        }
        val avatarAnim = AnimatorSet().apply {
            playTogether(anims)
        }
        val shrinkAnimators = viewBinding.bgShrink.shrinkAnimator()

        val bgAnim = ObjectAnimator.ofFloat(viewBinding.bgShrink, "alpha", 1f, 0f).apply {
            duration = 150L
        }
        AnimatorSet().apply {
            // Order is the reverse of shrinkAnim: avatars fade, the background contracts, then it
            // fades out over 150 ms.
            playSequentially(avatarAnim, shrinkAnimators, bgAnim)
        }.apply {
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationStart(p0: Animator) {

                }

                override fun onAnimationEnd(p0: Animator) {
                    // 收起view
                    viewBinding.ivState.setImageResource(R.drawable.ic_music_shrink)
                    // isShrinkState is cleared only at the end, so addAudioGuildItem keeps
                    // treating the layout as folded until the items are visible again.
                    canClickShrink = true
                    isShrinkState = false
                    // 显示水位item
                    showItems(initDelay = 200L)
                    // Passing true asks the host to refresh data with delay after items are shown
                    // again.
                    refreshDataCallback?.invoke(true)
                }

                override fun onAnimationCancel(p0: Animator) {

                }

                override fun onAnimationRepeat(p0: Animator) {

                }
            })
        }.also {
            it.start()
            shrinkAnimator = it
        }
    }

    /**
     * 清空View
     */
    private fun clear() {
        // Slots hide without animation, and the show-delay chain restarts from zero.
        viewShowOrderList.clear()
        isShrinkState = false
        viewDelayTime = 0L
        viewList.forEach { it.hideImmediately() }
    }

    /**
     * 页面显示操作
     */
    fun onResume(audioId: Int) {
        // The socket subscription is sent on every resume, while the fold timer restarts only when
        // items are shown and not folded.
        registerWebSocket(audioId)
        if (isShrinkState || items.isEmpty()) {
            return
        }
        // An active timer is left running so its ten-second countdown is not restarted by repeated
        // resumes.
        if (shrinkJob?.isActive == true) {
            return
        }
        // 重新开启收起的Job，或者没有开启过
        startShrinkJob()
    }

    /**
     * 页面隐藏操作
     */
    fun onPause(audioId: Int) {
        unregisterWebSocket(audioId)
    }

    /**
     * 注册webSocket监听
     */
    private fun registerWebSocket(audioId: Int) {
        // The listener is added before the subscribe message so replies sent right after
        // subscribing reach it.
        SocketManager.addListener(websocketListener)
        val json = JSONObject().apply {
            put("audio_id", audioId.toString())
        }
        SocketManager.sendMessage(20100, json.toString())
    }

    /**
     * 取消注册webSocket监听消息回调
     */
    private fun unregisterWebSocket(audioId: Int) {
        val json = JSONObject().apply {
            put("audio_id", audioId.toString())
        }
        // The unsubscribe message is sent while the listener is still registered, before removing
        // it.
        SocketManager.sendMessage(20102, json.toString())
        SocketManager.removeListener(websocketListener)
    }

    /**
     * 挂载到窗口时请求刷新水位数据
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Passing false asks for an immediate data refresh each time the view is attached.
        refreshDataCallback?.invoke(false)
    }

    /**
     * 离开窗口时取消收起任务并重置水位
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Everything is reset on detach, so the next setData after reattaching treats any data as
        // new and renders it in full.
        shrinkJob?.cancel()
        shrinkJob = null
        hasShrink = false
        items.clear()
        viewList.forEach { it.isGone = true }
        viewBinding.layoutShrink.isGone = true
    }

    /**
     * 水位满时，把同房间等待中的Order类型水位换成Streamer类型的水位；未满时追加水位
     */
    internal fun addAudioGuildItem(audioGuildItem: AudioGuildItem) {
        // When full, only a streamer can enter, and only by replacing an ORDER_ACCOUNT item of the
        // same room at the same position so list order stays stable.
        if (items.size >= maxSize) {
            if (audioGuildItem.type != GuildTypeEnum.STREAMER) {
                return
            }
            // 找到已存在房间的等待中的水位并移除，替换为Streamer类型
            val item = items.find { it.roomId == audioGuildItem.roomId && it.type == GuildTypeEnum.ORDER_ACCOUNT } ?: return
            // While folded, only the data changes; the new item appears when showItems runs on
            // expand.
            val position = items.indexOf(item)
            items.remove(item) // 移除当前的水位
            items.add(position, audioGuildItem) // 添加Streamer类型的水位
            // 如果处于收起状态则不刷新
            if (isShrinkState) {
                return
            }
            // 移除MusicDrainageView
            viewList.find { it.item == item }?.also { view ->
                view.hideWithAnim(0L) {
                    // The old view animates out with no delay, then shows the streamer item at
                    // once because viewDelayTime is reset to zero.
                    viewDelayTime = 0L
                    setViewData(view, audioGuildItem)
                }
            }
            return
        }
        // The new item's index is the old size. For example, with two items on a large screen it
        // becomes index 2 and takes a side slot from the remaining pair set.
        val index = items.size
        items.add(audioGuildItem)
        // 如果处于收起状态则不刷新
        if (isShrinkState) {
            return
        }
        // A first item goes through showItems so pair sets, show order and the fold timer are all
        // set up.
        if (index == 0) {
            showItems(initDelay = 200L)
            return
        }
        // A single appended item shows immediately rather than continuing the earlier stagger.
        viewDelayTime = 0L
        showItem(index, audioGuildItem)
    }

}
