/*
 * Hosts two link player views from an inflated layout and assigns connected audience streams to
 * them. Three maps keyed by view record each view's audience, pull URL and stream id. The audience
 * map drives slot selection, the waiting state, closing and click reporting. setLiveContext must
 * be called before playPlayerLink, which otherwise returns without playing anything.
 */
package com.dorbetia.live.widget.audienceLink

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.dorbetia.live.LiveContext
import com.dorbetia.live.bean.socket.S2AConnectStatus
import com.dorbetia.live.databinding.MultiplayVideoLayoutBinding
import com.dorbetia.live.widget.room.LinkPlayerView
import com.dorbetia.sawa.base.extension.layoutInflater

class LinkPlayViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Receives the audience id bound to a clicked view; until it is assigned, clicks are ignored
     * because of the isInitialized check.
     */
    lateinit var clickPlayViewListener: (audienceId: String)->Unit
    private var liveContext: LiveContext? = null
    private val playerViewUrlMap = HashMap<View, String?>()
    private val playerViewStreamIdMap = HashMap<View, String?>()
    private val playerViewAudienceMap = HashMap<View, String?>()
    /**
     * Inflation attaches the layout to this group on first access, which happens in init.
     */
    private val binding: MultiplayVideoLayoutBinding by lazy {
        MultiplayVideoLayoutBinding.inflate(layoutInflater, this, true)
    }

    private var playerViewList: Array<LinkPlayerView>? = null

    init {
        playerViewList = arrayOf(
            binding.playView0,
            binding.playView1
        ).also {
            it[0].name = "playView0"
            it[1].name = "playView1"
        }
        // The map is read when the click happens, so the callback reports whoever is bound to the
        // view at that moment, and clicks on unbound views are dropped.
        playerViewList?.forEach { playView ->
            playView.clickListener = {
                val audienceId = playerViewAudienceMap[playView]
                if (::clickPlayViewListener.isInitialized && audienceId != null) {
                    clickPlayViewListener.invoke(audienceId)
                }
            }
        }
    }

    fun setLiveContext(liveContext: LiveContext) {
        this.liveContext = liveContext
    }

    /**
     * 对新的连麦主播显示start initial blackground.
     */
    fun showWaiting(audience: String) {
        val items = playerViewList ?: return
        for (item in items) {
            if (playerViewAudienceMap[item] == audience) {
                item.showWaiting()
                break
            }
        }
    }

    fun closeLinkPlayerView(s2AConnectStatus: S2AConnectStatus) {
        val items = playerViewList ?: return
        // Only the first view bound to that audience is released; a null binding afterwards lets
        // selectPlayerView treat the view as free, while its URL and stream id entries stay in
        // place.
        items.firstOrNull { playerViewAudienceMap[it] == s2AConnectStatus.audience }?.let {
            it.release("LinkPlayViewGroup.closeLinkPlayerView")
            playerViewAudienceMap[it] = null
            it.visibility = View.GONE
        }
    }

    fun platPlayerLink(s2AConnectStatus: S2AConnectStatus) {
        // Position -1 is out of range, so a view is always auto-selected.
        playPlayerLink(s2AConnectStatus.audience, s2AConnectStatus.pullUrl, s2AConnectStatus.sid, s2AConnectStatus.isAudio, position = -1)
    }

    /**
     * position: within the view list specifies the view index,
     *           otherwise auto select
     */
    fun playPlayerLink(
        audienceId: String,
        pullUrl: String,
        streamId: String,
        isAudio: Boolean?,
        position: Int,
        nickName: String = "",
        icon: String = "",
    ) {
        liveContext ?: return
        // The local user's own stream is never played in this group.
        if (audienceId == liveContext!!.currrentRoomDetail?.myId) {
            return
        }
        val items = playerViewList ?: return
        // With two views, a position such as -1 or 2 goes to selectPlayerView; 0 or 1 is used
        // directly.
        val index = if (position >= items.size || position < 0) {
                selectPlayerView(audienceId)
            } else {
                position
            }
        val item = items[index]
        item.also {
            it.visibility = View.VISIBLE
            playerViewAudienceMap[it] = audienceId
            playerViewUrlMap[it] = pullUrl
            playerViewStreamIdMap[it] = streamId
        }
        val account = liveContext?.getAccount(audienceId)
        var name = nickName
        var avatar = icon
        // Fall back to the account's profile when no name or icon was given
        if (account != null) {
            if (name.isBlank()) name = account.nickname
            if (avatar.isBlank()) avatar = account.icon
        }
        item.loadVideoStream(
            pullUrl,
            isAudio,
            avatar,
            name,
            account?.headCardIcon,
            streamId,
        )
    }

    /**
     * Prefers a view already bound to this audience, then the first view with no, null or blank
     * binding, then index 0, which replaces its current audience. Example: playView0 holds "a" and
     * playView1 is free, so "b" gets 1; then "c" gets 0.
     */
    private fun selectPlayerView(audienceId: String): Int {
        val items = playerViewList!!
        val index = items.indexOfFirst { playerViewAudienceMap[it] == audienceId }.takeIf { it >= 0 }
            ?: items.indexOfFirst {
                playerViewAudienceMap[it]?.isBlank() ?: true
            }.takeIf { it >= 0 } ?: 0
        items[index].also {
            it.visibility = View.VISIBLE
            playerViewAudienceMap[it] = audienceId
        }
        return index
    }

    /**
     * Views are released and hidden, and their audience bindings are cleared, so every view counts
     * as free for a later selectPlayerView.
     */
    fun clearLink() {
        playerViewAudienceMap.clear()
        playerViewStreamIdMap.clear()
        playerViewUrlMap.clear()
        playerViewList?.forEach {
            it.release("LinkPlayViewGroup.clearLink")
            it.visibility = View.GONE
        }
    }

    fun setMute(mute: Boolean) {
        // Every view gets the same mute state.
        playerViewList?.forEach {
            it.setMute(mute)
        }
    }

    fun onLoginSuccess() {
        playerViewList?.forEach {
            it.onLoginSuccess()
        }
    }
}
