/*
 * Runs two link-play video slots inside a frame layout, giving each slot to one audience id and
 * loading that audience's stream into it. The three maps keyed by slot view hold each slot's
 * audience, pull URL and stream id, and the audience map is the one that clicks, waiting, closing
 * and slot selection consult. setLiveContext must be called first, or playPlayerLink returns
 * without playing anything. closeLinkPlayerView frees a single slot, while clearLink empties every
 * map and hides all slots.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dorbetia.live.LiveContext
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.base.utils.getLayoutInflater
import com.dorbetia.live.bean.socket.S2AConnectStatus
import com.dorbetia.live.databinding.MultiplayVideoLayoutBinding
import com.dorbetia.live.widget.room.LinkPlayerView

/**
 * des: Link play view
 */
class LinkPlayViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    private var liveContext: LiveContext? = null
    private val playerViewUrlMap = HashMap<View, String>()
    private val playerViewStreamIdMap = HashMap<View, String>()
    /**
     * A null or blank value marks the slot as free for selectPlayerView.
     */
    private val playerViewAudienceMap = HashMap<View, String?>()
    /**
     * Checked with isInitialized before each call, so clicks made before a listener is assigned
     * are ignored.
     */
    lateinit var clickPlayViewListener: (String) -> Unit
    /**
     * Inflates the layout attached to this group on first access, which happens in init.
     */
    private val binding: MultiplayVideoLayoutBinding by lazy {
        MultiplayVideoLayoutBinding.inflate(getLayoutInflater(this),this,true)
    }

    private var playerViewList: Array<LinkPlayerView>? = null
    init {
        // init view
        playerViewList = arrayOf(
            binding.playView0,
            binding.playView1,
        )
        playerViewList!!.run {
            this[0].name = "playView0"
            this[1].name = "playView1"
        }
        // A click reports the slot's audience id only when a listener is set and the slot
        // currently holds an audience.
        playerViewList!!.forEach { view ->
            view.clickListener = {
                if (::clickPlayViewListener.isInitialized && view != null && playerViewAudienceMap[view] != null) {
                    val audience = playerViewAudienceMap[view]!!
                    clickPlayViewListener(audience)
                }
            }
        }
    }

    fun setLiveContext(liveContext: LiveContext) {
        this.liveContext = liveContext
    }

    /**
     *  show loading view
     */
    fun showWaiting(audience: String) {
        // Only the first slot holding this audience shows waiting, because the return leaves the
        // whole method.
        playerViewList?.forEach { view ->
            if (playerViewAudienceMap[view] == audience) {
               view.showWaiting()
                return
            }
        }
    }


    /**
     * start link player
     */
    fun platPlayerLink(s2AConnectStatus: S2AConnectStatus) {
        playPlayerLink(s2AConnectStatus.audience, s2AConnectStatus.pullUrl, s2AConnectStatus.sid, s2AConnectStatus.isAudio,-1)
    }

    /**
     * release link player
     */
    fun closeLinkPlayerView(s2AConnectStatus: S2AConnectStatus) {
        // If no slot holds this audience, nothing is released or hidden.
        var view: View? = playerViewList?.firstOrNull { playerViewAudienceMap[it] == s2AConnectStatus.audience }
        if (view == null) {
            return
        }
        (view as LinkPlayerView).release("LinkPlayViewGroup.closeLinkPlayerView")
        // Clearing the audience frees the slot for reuse; its URL and stream id entries stay in
        // their maps.
        playerViewAudienceMap[view!!] = null
        view!!.visibility =View.GONE

    }

    /**
     * @param audienceId and liveDetail.currentId  must not same
     */
    fun playPlayerLink(
        audienceId: String,
        pullUrl: String,
        streamId: String,
        isAudio: Boolean?,
        pos: Int,
        nickName: String = "",
        icon: String = "",
    ) {
        if (liveContext == null) return
        // The viewer's own id is never put into a slot.
        if (audienceId == liveContext!!.currrentRoomDetail?.myId) {
            return
        }
        playerViewList?.run {
            // Any pos outside 0 until size, such as the -1 from platPlayerLink, falls back to
            // selectPlayerView. A valid pos is used directly and replaces whatever audience that
            // slot held.
            val index = if (pos >= size || pos < 0){
                selectPlayerView(audienceId)
            }else{
                pos
            }
            val linkViewTmp = playerViewList!![index]
            linkViewTmp.visibility = View.VISIBLE
            playerViewAudienceMap[linkViewTmp] = audienceId
            playerViewUrlMap[linkViewTmp] = pullUrl
            playerViewStreamIdMap[linkViewTmp] = streamId
            // Account data fills only a nickname or icon passed blank; the head card icon always
            // comes from the account and is null when none is found.
            val item: AccountItem? = liveContext?.getAccount(audienceId)
            var nick = nickName
            var icn = icon
            if (null != item) {
                if (nick.isBlank())
                    nick = item.nickname
                if (icn.isBlank())
                    icn = item.icon
            }
            linkViewTmp.loadVideoStream(pullUrl,isAudio,icn,nick,item?.headCardIcon,streamId)
        }
    }

    /**
     * Tries the slot already held by this audience, then the first free slot, then takes over slot
     * 0. For example, with slot 0 holding A and slot 1 holding B, a new audience C gets index 0
     * and replaces A. It also records the audience and shows the slot.
     */
    private fun selectPlayerView(audienceId: String): Int {
        var tempPosition = 0
        var view: View? = null
        for (playerView in playerViewList!!) {
            if (playerViewAudienceMap[playerView] == audienceId) {
                view = playerView
                break
            }
            tempPosition++
        }
        if (view == null) {
            tempPosition = 0
            for (playerView in playerViewList!!) {
                if (playerViewAudienceMap[playerView] == null || playerViewAudienceMap[playerView]!!.isBlank()) {
                    view = playerView
                    break
                }
                tempPosition++
            }
        }
        if (view == null) {
            tempPosition = 0
            view = playerViewList!![tempPosition]
        }
        view?.visibility = View.VISIBLE
        playerViewAudienceMap[view!!] = audienceId
        return tempPosition
    }

    /**
     * The audience map is cleared too, so every view is free again after release.
     */
    fun clearLink() {
        playerViewAudienceMap.clear()
        playerViewStreamIdMap.clear()
        playerViewUrlMap.clear()
        // Each slot is released with a caller tag and then hidden.
        playerViewList?.run {
            forEach { view ->
                view.release("LinkPlayViewGroup.clearLink")
                view.visibility = View.GONE
            }
        }
    }

    /**
     * The same mute state is applied to every slot, occupied or not.
     */
    fun setMute(mute: Boolean) {
        playerViewList?.run {
            forEach { view ->
                view.setMute(mute)
            }
        }
    }

    /**
     * Forwarded to every slot, whether it holds an audience or not.
     */
    fun onLoginSuccess() {
        playerViewList?.run {
            forEach { view ->
                view.onLoginSuccess()
            }
        }
    }
}
