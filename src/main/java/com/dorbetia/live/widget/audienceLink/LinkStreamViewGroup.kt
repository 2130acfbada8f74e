/*
 * Manages two co-host video slots that show other audience members' streams or the local user's
 * own co-host preview. Each slot is tracked by two maps, from view to audience id and from view to
 * stream id. A slot counts as free when its audience id is blank. pullLinkStream and
 * selectPushPreview claim slots, while closeLinkView and clearLink release them and stop playback
 * through LivePushHolder. The holder's sound-level monitor is started when a remote stream fills
 * an empty slot and stopped once no slot has a stream id; setLiveContext must be called first, or
 * pull and preview calls do nothing.
 */
package com.dorbetia.live.widget.audienceLink

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dorbetia.live.LiveContext
import com.dorbetia.live.bean.socket.S2AConnectStatus
import com.dorbetia.live.databinding.LinkVideoLayoutBinding
import com.dorbetia.live.extension.dpf
import com.dorbetia.live.helper.TextureViewCornerOutlineProvider
import com.dorbetia.live.push.LivePushHolder
import com.dorbetia.live.push.base.IPushHelper
import com.dorbetia.live.push.base.bean.PublishType
import com.dorbetia.live.widget.player.LinkStreamView
import com.dorbetia.sawa.base.extension.getLayoutInflater
import kotlin.math.max
import kotlin.math.min

/*
 * 连麦视图
 */
class LinkStreamViewGroup @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Inflated and attached to this group the first time it is read, which happens while
     * linkViewList is built during construction.
     */
    private val binding by lazy { LinkVideoLayoutBinding.inflate(getLayoutInflater(), this, true) }

    fun setIsLiveStar(isLiveStar: Boolean) {
        this.isLiveStar = isLiveStar
    }

    private var isLiveStar: Boolean = false

    // 用于获取当前房间信息以及推流用户数据
    private var liveContext: LiveContext? = null

    fun setLiveContext(liveContext: LiveContext) {
        this.liveContext = liveContext
    }

    /**
     * Declared before the init block because init iterates it; both slot views get 5dp rounded
     * video corners.
     */
    private val linkViewList =
        listOf(binding.linkviewLayout0, binding.linkviewLayout1).onEach {
            it.videoView.outlineProvider = TextureViewCornerOutlineProvider(5.dpf)
            it.videoView.clipToOutline = true
        }

    // 连麦视图与观众 id、流 id 的对应关系
    private val linkViewAudienceIdMap = mutableMapOf<View, String>()
    private val linkViewStreamIdMap = mutableMapOf<View, String>()

    /**
     * The close and tap handlers look up the slot's audience id when they fire, so later
     * reassignment of closeClicklistener and clickListener still takes effect; taps on a slot with
     * no audience id are dropped.
     */
    init {
        linkViewList.forEach {
            it.hideCloseBtn()
            it.closeClicklistener = {
                closeClicklistener.invoke(linkViewAudienceIdMap[it])
            }
            it.clickListener = {
                linkViewAudienceIdMap[it]?.let(clickListener)
            }
        }
    }


    var closeClicklistener: ((String?) -> Unit) = {}
    var clickListener: ((String) -> Unit) = {}

    fun pullLinkAudience(s2AConnectStatus: S2AConnectStatus) {
        pullLinkStream(
            s2AConnectStatus.audience,
            s2AConnectStatus.sid,
            s2AConnectStatus.isAudio
        )
    }


    fun pullLinkStream(
        audienceId: String,
        sid: String,
        isAudio: Boolean?,
        nickName: String = "",
        icon: String = ""
    ) {
        val liveContext = liveContext ?: return
        // The local user's own stream is never pulled here; it is shown through selectPushPreview
        // instead.
        if (audienceId == liveContext.currrentRoomDetail?.myId) {
            return
        }
        // A slot is always returned here: the audience's current slot, else the first free slot,
        // else slot 0, whose previous stream is replaced below.
        val index = selectVideoView(sid, audienceId)
        if(index < 0 || index >= linkViewList.size){
            return
        }
        linkViewList[index].let { streamView ->
            if (isLiveStar) {
                streamView.showCloceBtn()
            } else {
                streamView.hideCloseBtn()
            }
            val lastStreamId = linkViewStreamIdMap[streamView]
            // A different stream on the reused slot is stopped and loses its sound callback before
            // the new one starts, so two streams never share a view.
            if (lastStreamId?.isNotBlank() == true && lastStreamId != sid) {
                LivePushHolder.stopLink(lastStreamId)
                LivePushHolder.removeSoundLevelCallback(lastStreamId)
            }
            val account = liveContext.getAccount(audienceId)
            // 未传入昵称或头像时使用账号信息
            var name = nickName
            var avatar = icon
            if (account != null) {
                if (nickName.isBlank()) {
                    name = account.nickname
                }
                if (icon.isBlank()) {
                    avatar = account.icon
                }
            }
            streamView.startLink(
                sid,
                LivePushHolder,
                isAudio,
                avatar,
                name,
                account?.headCardIcon
            )
            // The monitor starts only when this slot held no stream before; a stream switch on an
            // occupied slot leaves it running.
            if(lastStreamId.isNullOrBlank()) {
                LivePushHolder.startSoundLevelMonitor()
            }
            LivePushHolder.addSoundLevelCallback(sid, object : com.dorbetia.live.push.base.PushHelper.SoundLevelCallback {

                // Hysteresis counter clamped to 0..3 so brief spikes or dips don't flicker the
                // indicator. For levels 5, 5, 5 the count reaches 3 and speaking shows; a
                // following 1, 1, 1 brings it back to 0 and hides it, while a single 1 only drops
                // it to 2.
                var soundLevelCount = 0

                override fun onSoundLevelUpdate(streamId: String, soundLevel: Float) {
                    if (streamId != sid) {
                        return
                    }
                    if (soundLevel > 3.0f) {
                        soundLevelCount = min(3, soundLevelCount + 1)
                        if(soundLevelCount == 3) {
                            streamView.showSpeaking()
                        }
                    } else {
                        soundLevelCount = max(0, soundLevelCount - 1)
                        if(soundLevelCount == 0) {
                            streamView.hideSpeaking()
                        }
                    }
                }
            })
            // Recorded last so that the next call's lastStreamId check sees this stream.
            linkViewStreamIdMap[streamView] = sid
            linkViewAudienceIdMap[streamView] = audienceId
        }
    }

    private fun selectVideoView(streamId: String, audienceId: String): Int {
        // Stays 0 when no audience match or free slot exists, which makes slot 0 the overflow
        // target.
        var index = 0
        var streamView = linkViewList.find {
            val s = linkViewAudienceIdMap[it]
            s != null && s == audienceId
        }.also {
            if (it != null) {
                index = linkViewList.indexOf(it)
            }
        }
        if (streamView == null) {
            linkViewList.find {
                val s = linkViewAudienceIdMap[it]
                s.isNullOrBlank()
            }.also {
                if (it == null) {
                    streamView = linkViewList[0]
                    index = 0
                } else {
                    streamView = it
                    index = linkViewList.indexOf(it)
                }
            }
        }
        // Makes the chosen slot visible before its stream starts.
        streamView?.visibility = VISIBLE
        return index
    }

    /**
     * Releases every slot: stops all recorded streams, stops the monitor, empties both maps and
     * hides both views.
     */
    fun clearLink() {
        linkViewStreamIdMap.values.forEach {
            if (it.isNotBlank()) {
                LivePushHolder.stopLink(it)
                LivePushHolder.removeSoundLevelCallback(it)
            }
        }
        LivePushHolder.stopSoundLevelMonitor()
        linkViewStreamIdMap.clear()
        linkViewAudienceIdMap.clear()
        linkViewList.forEach {
            it.visibility = GONE
        }
    }

    fun closeLinkView(s2AConnectStatus: S2AConnectStatus) {
        linkViewList.firstOrNull {
            linkViewAudienceIdMap[it] == s2AConnectStatus.audience
        }?.let { streamView ->
            var streamId = linkViewStreamIdMap[streamView]
            if (streamId.isNullOrBlank()) {
                streamId = s2AConnectStatus.sid
            }
            LivePushHolder.stopLink(streamId)
            LivePushHolder.removeSoundLevelCallback(streamId)
            // Entries are blanked rather than removed; selectVideoView treats a blank audience id
            // as a free slot.
            linkViewStreamIdMap[streamView] = ""
            linkViewAudienceIdMap[streamView] = ""
            streamView.visibility = GONE
            // A preview slot also holds a blank stream id, so the monitor stops here even while
            // the local preview is still showing.
            if(linkViewStreamIdMap.values.all { it.isNullOrBlank() }){
                LivePushHolder.stopSoundLevelMonitor()
            }
        }
    }

    fun showPushing(id: String) {
        linkViewList.forEach {
            if (linkViewAudienceIdMap[it] == id) {
                it.showPushing()
                return@forEach
            }
        }
    }


    // 选择推流展示位
    private var prePushIndex = -1
    /**
     * The slot from the previous push is reused until resetPushIndex clears it. Otherwise the
     * user's position in callAudiences is used, or else the first null entry, clamped to 1. For
     * example, position 3 maps to slot 1.
     */
    private fun selectPushIndex(): Int {
        // 如果已有位置，则直接使用之前的位置
        if(prePushIndex >= 0 && prePushIndex < 2){
            return prePushIndex
        }
        val callAudiences = liveContext?.currrentRoomDetail?.callAudiences
        if (callAudiences?.isNotEmpty() == true) {
            val myId = liveContext?.currrentRoomDetail?.myId
            var index = callAudiences.indexOfFirst { it?.id == myId }
            if (index == -1) {
                index = callAudiences.indexOfFirst { it == null }
            }
            if (index >= 0) {
                return min(index, 1)
            }
        }
        // 没有多余嘉宾等待连麦时显示在第一位，有嘉宾等待连麦显示第二个位置
        return if (liveContext?.currrentRoomDetail?.callAudiences?.isNotEmpty() == true) 1 else 0
    }

    fun showWaiting(audience: String) {
        liveContext ?: return
        linkViewList.forEach {
            if (linkViewAudienceIdMap[it] == audience) {
                it.showWaiting()
                // Returns from the whole method at the first matching slot.
                return
            }
        }
    }

    fun resetPushIndex(){
        prePushIndex = -1
    }

    /**
     * Claims a slot for the local user's preview. The stream id is left blank so that clearLink
     * and closeLinkView never call stopLink on it. The view's streamId still carries zegoSid for
     * display purposes.
     */
    fun selectPushPreview(roomId: Int, pushUrl: String, zegoSid: String, isAudio: Boolean) {
        val liveContext = this.liveContext ?: return
        val currrentRoomDetail = liveContext.currrentRoomDetail
        val index = selectPushIndex()
        // selectPushIndex only returns 0 or 1, so indexing the two-slot list is in range.
        val streamView = linkViewList[index]
        prePushIndex = index
        streamView.visibility = VISIBLE
        streamView.showCloceBtn()
        linkViewStreamIdMap[streamView] = ""
        linkViewAudienceIdMap[streamView] = currrentRoomDetail?.myId ?: ""
        LivePushHolder.startPreview(streamView.videoView, PublishType.AudienceLink)
        streamView.setIsAudio(isAudio)
        streamView.streamId = zegoSid
        val account = liveContext.getAccount(currrentRoomDetail?.myId ?: "")
        streamView.nickName = account?.nickname
        streamView.setAvatar(account?.icon, account?.headCardIcon)
    }

    /**
     * Only hides the views; the maps and any running streams are left unchanged, so slots stay
     * claimed.
     */
    fun hideLinkView() {
        linkViewList.forEach {
            it.visibility = GONE
        }
    }


}
