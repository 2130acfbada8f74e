/*
 * Shows up to two link-mic video slots and binds each one either to a pulled remote audience
 * stream or to the local user's push preview. Two maps keyed by slot view record each slot's
 * stream id and audience id. pullLinkStream, selectPushPreview, closeLinkView and clearLink keep
 * those maps in step with LivePushHolder's links and sound-level callbacks. setLiveContext must be
 * called first; otherwise pulling and previewing return early.
 */
package com.dorbetia.live.widget

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dorbetia.live.LiveContext
import com.dorbetia.live.base.utils.dp2px
import com.dorbetia.live.base.utils.getLayoutInflater
import com.dorbetia.live.bean.socket.S2AConnectStatus
import com.dorbetia.live.databinding.LinkVideoLayoutBinding
import com.dorbetia.live.helper.TextureViewCornerOutlineProvider
import com.dorbetia.live.push.LivePushHolder
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.live.push.base.bean.PublishType
import com.dorbetia.live.widget.player.LinkStreamView
import kotlin.math.max
import kotlin.math.min

class LinkStreamViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated with attachToRoot true and first touched in init, so the layout is added to this
     * group at construction.
     */
    private val binding by lazy {
        LinkVideoLayoutBinding.inflate(
            getLayoutInflater(),
            this,
            true
        )
    }

    /**
     * Set once in init; index 0 is linkviewLayout0 and index 1 is linkviewLayout1, and the indices
     * from selectVideoView and selectPushIndex point into it.
     */
    private var linkViewList: Array<LinkStreamView>? = null
    /**
     * Slot to stream id. A freed slot holds "" rather than losing its key, so every check uses
     * isNullOrBlank.
     */
    private val linkViewStreamIdMap = HashMap<View, String>()
    /**
     * Slot to audience id, used to route clicks and to find a slot again. For the push preview
     * slot it holds the user's own myId.
     */
    private val linkViewAudienceIdMap = HashMap<View, String>()

    init {
        with(binding) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                listOf(
                    linkviewLayout0.videoView,
                    linkviewLayout1.videoView
                ).forEach {
                    it.outlineProvider = TextureViewCornerOutlineProvider(5.dp2px())
                    it.clipToOutline = true
                }
            }
            linkViewList = arrayOf(
                linkviewLayout0,
                linkviewLayout1
            )
            linkviewLayout1.hideCloseBtn()
            linkviewLayout0.hideCloseBtn()
            // Passes the slot's audience id, which is null if the slot was never bound and ""
            // after closeLinkView. Nothing is sent until the outer listener is assigned.
            linkviewLayout0.closeClicklistener = {
                if (this@LinkStreamViewGroup::closeClicklistener.isInitialized) {
                    closeClicklistener.invoke(linkViewAudienceIdMap[linkviewLayout0])
                }
            }

            linkviewLayout1.closeClicklistener = {
                if (this@LinkStreamViewGroup::closeClicklistener.isInitialized) {
                    closeClicklistener.invoke(linkViewAudienceIdMap[linkviewLayout1])
                }
            }

            // Looks up the clicked view itself. A view with no entry is ignored, but a slot
            // emptied by closeLinkView still passes "".
            linkviewLayout0.clickListener = {
                linkViewAudienceIdMap[it]?.let { id ->
                    if (this@LinkStreamViewGroup::clickListener.isInitialized) {
                        clickListener.invoke(id)
                    }
                }
            }
            linkviewLayout1.clickListener = {
                linkViewAudienceIdMap[it]?.let { id ->
                    if (this@LinkStreamViewGroup::clickListener.isInitialized) {
                        clickListener.invoke(id)
                    }
                }
            }
        }
    }

    fun pullLinkAudience(s2AConnectStatus: S2AConnectStatus){
        with(s2AConnectStatus){
            pullLinkStream(audience, sid, isAudio)
        }
    }

    fun pullLinkStream(
        audience: String,
        sid: String,
        isAudio: Boolean?,
        nickName: String = "",
        icon: String = ""
    ) {
        val liveContext = liveContext ?: return
        // The user's own audience id is never pulled, because selectPushPreview sets up that slot
        // instead.
        if (audience == liveContext.currrentRoomDetail?.myId) { // 自己上麦 走push预览 不走pull
            return
        }
        val linkViewList = linkViewList ?: return
        val index = selectVideoView(sid, audience)
        if (index < 0 || index >= linkViewList.size) {
            return
        }

        with(linkViewList[index]) {
            // Only the host gets a close button on pulled slots. Changing isLiveStar later does
            // not update slots already shown.
            if (isLiveStar) {
                showCloceBtn()
            } else {
                hideCloseBtn()
            }
            val preSid = linkViewStreamIdMap[this]
            // Reusing a slot that held a different stream stops that stream and drops its callback
            // first.
            if (!preSid.isNullOrBlank() && preSid != sid) {
                LivePushHolder.stopLink(preSid)
                LivePushHolder.removeSoundLevelCallback(preSid)
            }

            // Blank name or icon falls back to the account's values. Without an account, the
            // passed values stay as they are.
            var finalIcon = icon
            var finalNickname = nickName
            val account = liveContext.getAccount(audience)
            account?.also { account ->
                if (finalNickname.isBlank()) {
                    finalNickname = account.nickname
                }
                if(finalIcon.isBlank()) {
                    finalIcon = account.icon
                }
            }

            this.startLink(sid, LivePushHolder, isAudio, finalIcon, finalNickname, account?.headCardIcon)
            // The monitor is started only when this slot had no earlier stream.
            if (preSid.isNullOrBlank()) {
                LivePushHolder.startSoundLevelMonitor()
            }

            LivePushHolder.addSoundLevelCallback(sid, object : PushHelper.SoundLevelCallback {
                var soundLevelCount = 0 // 语音包数量，取值范围[0，3]，达到3时显示说话状态
                override fun onSoundLevelUpdate(streamId: String, soundLevel: Float) {
                    if (streamId != sid) return
                    // A level above 3 counts up and anything else counts down. From 0, three loud
                    // readings in a row (1, 2, 3) show speaking, and from 3 three quiet ones reach
                    // 0 and hide it.
                    if (soundLevel > 3) {
                        soundLevelCount = min(3, ++soundLevelCount)
                        if (soundLevelCount == 3) this@with.showSpeaking()
                    } else {
                        soundLevelCount = max(0, --soundLevelCount)
                        if (soundLevelCount == 0) this@with.hideSpeaking()
                    }
                }
            })

            // The maps are written last, so the next call for the same audience finds this slot
            // through selectVideoView's first search.
            linkViewStreamIdMap[this] = sid
            linkViewAudienceIdMap[this] = audience
        }
    }

    /**
     * Prefers the slot already bound to the audience, then the first blank slot, else slot 0,
     * which pullLinkStream then takes over. It also makes the chosen slot visible. Example: slot 0
     * holds "a" and slot 1 holds "", so audience "b" gets 1.
     */
    private fun selectVideoView(streamId: String, audience: String): Int {
        val linkViewList = linkViewList ?: return -1
        var position = linkViewList.indexOfFirst { linkViewAudienceIdMap[it] == audience }
        if (position == -1) {
            // 没有关联该用户的 view，选择第一个空闲的
            position = linkViewList.indexOfFirst { linkViewAudienceIdMap[it].isNullOrBlank() }
        }
        if (position == -1) {
            position = 0
        }
        linkViewList[position].visibility = View.VISIBLE
        return position
    }

    /**
     * Stops every non-blank stream and the monitor, empties both maps and hides both slots.
     * prePushIndex is left as is; resetPushIndex clears it.
     */
    fun clearLink() {
        linkViewStreamIdMap.values.forEach{
            if(!it.isNullOrBlank()) {
                LivePushHolder.stopLink(it)
                LivePushHolder.removeSoundLevelCallback(it)
            }
        }
        LivePushHolder.stopSoundLevelMonitor()
        linkViewStreamIdMap.clear()
        linkViewAudienceIdMap.clear()
        // 清除连麦 view
        linkViewList?.forEach {
            it.visibility = View.GONE
        }
    }

    private var isLiveStar: Boolean = false
    lateinit var clickListener: (String) -> Unit
    lateinit var closeClicklistener: (String?) -> Unit

    fun setIsLiveStar(isLiveStar: Boolean) {
        this.isLiveStar = isLiveStar
    }

    fun closeLinkView(s2AConnectStatus: S2AConnectStatus) {
        val linkViewList = linkViewList ?: return
        val linkView =
            linkViewList.find { linkViewAudienceIdMap[it] == s2AConnectStatus.audience } ?: return
        // Uses the stored stream id, falling back to the status sid when it is blank, as on the
        // push preview slot, which stores "".
        val sid = linkViewStreamIdMap[linkView].takeUnless { it.isNullOrBlank() } ?: s2AConnectStatus.sid
        LivePushHolder.stopLink(sid)
        LivePushHolder.removeSoundLevelCallback(sid)
        // Blanking rather than removing frees the slot for selectVideoView's blank-slot search.
        linkViewStreamIdMap[linkView] = ""
        linkViewAudienceIdMap[linkView] = ""
        linkView.visibility = View.GONE
        // The preview slot's "" counts as blank, so the monitor stops once no pulled stream
        // remains.
        if (linkViewStreamIdMap.values.all { it.isNullOrBlank() }) {
            LivePushHolder.stopSoundLevelMonitor()
        }
    }

    private var liveContext: LiveContext? = null

    fun setLiveContext(liveContext: LiveContext) {
        this.liveContext = liveContext
    }

    fun showPushing(id: String) {
        linkViewList?.forEach { linkView ->
            if (linkViewAudienceIdMap[linkView] == id) linkView.showPushing()
        }
    }

    /**
     * The slot last used for the push preview. It is reused while in 0..1 until resetPushIndex
     * sets it back to -1.
     */
    private var prePushIndex = -1
    private fun selectPushIndex(): Int {
        // 把之前的推流view 重新关联上
        if (prePushIndex >= 0 && prePushIndex < 2) {
            return prePushIndex
        }
        // Example outcomes: with callAudiences [x, me, null] the result is 1, with [me] it is 0,
        // with [x, null] it is 1, and with no room detail it is 0.
        var position = 0
        liveContext?.currrentRoomDetail?.let { detail ->
            (detail.callAudiences)?.let { audiences ->
                if (audiences.size <= 0) {
                    return@let
                }
                position = audiences.indexOfFirst {
                    it != null && it.id == detail.myId
                }
                if (position == -1) { // 没有找到当前用户 选择第一个空位置
                    position = audiences.indexOfFirst { it == null }
                }
                if (position < 0) { // 队列已满
                    return@let
                }
                // Caps the index to the two slots, so index 2 becomes 1.
                return min(position, 1)
            }
        }
        // Reached when the list is empty or null, when it is full, or when detail is null. A full,
        // non-empty list gives 1.
        liveContext?.currrentRoomDetail?.callAudiences?.takeIf {
            it.isNotEmpty()
        }?.let {
            return 1
        }
        return 0
    }

    fun showWaiting(audience: String) {
        liveContext ?: return
        val linkViewList = linkViewList ?: return
        // Only the slot bound to that audience changes. With no match, nothing happens.
        linkViewList.find { linkViewAudienceIdMap[it] == audience }
            ?.showWaiting()
    }

    fun resetPushIndex() {
        prePushIndex = -1
    }

    fun selectPushPreview(ac: Activity, roomId: Int, pushUrl: String, zegoSid: String, isAudio: Boolean) {
        val liveContext = liveContext ?: return
        val currrentRoomDetail = liveContext.currrentRoomDetail ?: return
        val linkViewList = linkViewList ?: return
        // Remembered so later previews reuse the same slot.
        val position = selectPushIndex()
            .also { prePushIndex = it }
        linkViewList[position].apply {
            visibility = View.VISIBLE
            showCloceBtn()
            // "" keeps this slot out of stop calls in clearLink and out of the all-blank check in
            // closeLinkView.
            linkViewStreamIdMap[this] = ""
            linkViewAudienceIdMap[this] = currrentRoomDetail.myId
            // The local preview renders into this slot's videoView as an AudienceLink publish.
            LivePushHolder.startPreview(this.videoView, PublishType.AudienceLink)
            setIsAudio(isAudio)
            setStreamId(zegoSid)
            val account = liveContext.getAccount(currrentRoomDetail.myId)
            nickName = account?.nickname
            setAvatar(account?.icon, account?.headCardIcon)
        }
    }

    /**
     * Only hides the slots. Maps and streams stay, so selectVideoView still finds a bound slot and
     * makes it visible again.
     */
    fun hideLinkView() {
        linkViewList?.forEach {
            it.visibility = View.GONE
        }
    }
}
