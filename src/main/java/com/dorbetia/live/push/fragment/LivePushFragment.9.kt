/*
 * Drives the broadcaster side of a live room: it inflates the push layout and the link-stream
 * view, and sends tool, connect-mic, category, cover and offline-notice actions to their dialogs.
 * The connect-mic path starts in showConnectMicPanel, which recomputes streamerCalledType and then
 * opens the party manager, the audience calling list or LivePlayDialog. LivePlayDialog's listener
 * writes streamerCalledType and matchCallStatus back into this fragment, and getStreamerCalledType
 * reads them. pkRankInfo and limitTimestamp are kept on the fragment and seeded into each new play
 * dialog, and the limit is also stored in MMKV under a key built from the room id.
 */
package com.dorbetia.live.push.fragment

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.dorbetia.live.LiveContext
import com.dorbetia.live.base.bean.room.LiveRoomCategoryItem
import com.dorbetia.live.base.bean.upload.UploadFile
import com.dorbetia.live.base.ext.ensureToFile
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.viewmodel.QiniuViewModel
import com.dorbetia.live.base.widget.dialog.LiveCoverPickComposeDialog
import com.dorbetia.live.bean.call.CallTargetItem
import com.dorbetia.live.bean.socket.LevelUp
import com.dorbetia.live.bean.socket.RandomMatchInfo
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.fragment.IPushFragment
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.party.PartyTrackUtils
import com.dorbetia.live.party.dialog.PartyManagerDialog
import com.dorbetia.live.push.R
import com.dorbetia.live.push.activity.OfflineNoticeActivity
import com.dorbetia.live.push.base.PushHelper
import com.dorbetia.live.push.bean.PkRankInfo
import com.dorbetia.live.push.const_.PushStatusEnum
import com.dorbetia.live.push.databinding.LivePushLayoutBinding
import com.dorbetia.live.push.dialog.LiveClassifyDialog
import com.dorbetia.live.push.dialog.LivePushGiftSettingDialog
import com.dorbetia.live.push.link.LivePlayDialog
import com.dorbetia.live.push.ui.LivePushBottomDialog
import com.dorbetia.live.push.utils.PushStatusCache
import com.dorbetia.live.widget.LinkStreamViewGroup
import com.dorbetia.live.widget.dialog.call.AudienceCallingDialog
import com.dorbetia.live.widget.dialog.redpaper.SendRedPaperDialog
import com.dorbetia.router.RouterHolder

class LivePushFragment : LiveDetailFragment(),
    PushHelper.PushCallback,
    PushHelper.LoginCallback,
    LiveContext,
    IPushFragment {
    /**
     * STATUS_MATCHING is derived from STATUS_NONE, so with STATUS_NONE at 0 it is 1;
     * getStreamerCalledType only compares matchCallStatus against STATUS_NONE, so any other value
     * counts as matching.
     */
    private var STATUS_NONE = 0
    private val STATUS_MATCHING = STATUS_NONE + 1

    /**
     * Set to STATUS_MATCHING when a random or rookie match starts from the play dialog; while it
     * differs from STATUS_NONE, getStreamerCalledType reports 3 or 4 instead of 0.
     */
    var matchCallStatus = STATUS_NONE

    /**
     * Handed to LivePlayDialog and to showS2sDialog as their rookie flag.
     */
    private var isRookieSupport = false
    /**
     * Holds the last mute choice from the bottom tools dialog, and is assigned before setMute so
     * the field and the stream agree.
     */
    var muteLocal = false


    /**
     * Only its size reaches LivePlayDialog, as the count of calling audiences.
     */
    private val audienceCallingIds: ArrayList<String> = ArrayList()
    private val audienceCalledIds: Array<String> = arrayOf()


    /**
     * Created on the first collapseTools call that has an activity, then reused, so its listener
     * is built once.
     */
    private var bottomToolsDialog: LivePushBottomDialog? = null

    private var curCategoryItem: LiveRoomCategoryItem? = null

    /**
     * Passed with cover and offlineCover to OfflineNoticeActivity as the values to edit.
     */
    private var offlineContent: String? = null //下播文案

    private var offlineCover: String = ""


    /**
     * Forwarded to LivePushGiftSettingDialog when gift settings open.
     */
    private var banArGift = false
    


    /**
     * Keeps the socket's match window on the fragment so a play dialog created later gets it in
     * showLivePlayDialog, while livePlayDialogOperation updates a dialog that may already be open.
     */
    override fun updateRandomMatchInfo(info: RandomMatchInfo) {
        val pkRankInfo = PkRankInfo().apply {
            randomMatchStartTime = info.matchStartTime
            randomMatchEndTime = info.matchEndTime
        }
        this.pkRankInfo = pkRankInfo

        livePlayDialogOperation {
            it.updatePkRankInfo(pkRankInfo)
        }
    }


    /**
     * showLivePlayDialog checks isAdded on this reference so a second play dialog is not stacked
     * on the first.
     */
    private var livePlayDialog: LivePlayDialog? = null


    /**
     * Random-match limit, 0 meaning none; seeded into each new LivePlayDialog and mirrored in
     * MMKV.
     */
    private var limitTimestamp: Long = 0L

    /**
     * Clears memory and storage together; the key must match the one written in updateLimitTime,
     * e.g. room 42 uses random_match_limit_42.
     */
    private fun removeLimitTimestamp() {
        limitTimestamp = 0L
        val roomId = roomId
        val key = "random_match_limit_${roomId}"
        MMKVUtils.getInstance().removeKey(key)
    }


    /**
     * Check order decides the panel: the pre-push state stops with a toast, a running party opens
     * PartyManagerDialog, audience link opens AudienceCallingDialog, and only otherwise the play
     * dialog opens and the entry is tracked.
     */
    private fun showConnectMicPanel() {
        if(PushStatusCache.pushStatus == PushStatusEnum.PRE_PUSH) {
            toast(R.string.live_push_call_too_fast)
            return
        }
        // Recomputed before any panel opens so the dialogs and tracking see the current room mode.
        streamerCalledType = getStreamerCalledType()
        val partyModel = RoomStatusDAO.getInstance(roomId).liveRoomPartyLiveData.value
        if (partyModel != null && partyModel.isPartying()) {
            // 派对房内，拉起派对弹窗
            val partyManagerDialog = PartyManagerDialog.newInstance(roomId)
            // Registered with the party interface while shown and cleared on dismiss so it does
            // not keep a dismissed dialog.
            getPartyInterface()?.setPartyManagerDialog(partyManagerDialog)
            partyManagerDialog.setOnDismissListener {
                getPartyInterface()?.setPartyManagerDialog(null)
            }
            partyManagerDialog.showAllowingStateLoss(
                childFragmentManager,
                "PartyManagerDialog"
            )
            PartyTrackUtils.trackLineEntranceClick("party")
            return
        }
        if (isAudienceLink()) { //观众连线-打开连线观众列表
            AudienceCallingDialog.create(
                roomId,
                true,
                streamerCalledType,
                audienceCalledIds,
                null,
                roomDetail,
                isManager()
            ).showAllowingStateLoss(fragmentManager, "AudienceCallingDialog")
            PartyTrackUtils.trackLineEntranceClick("audience_Line")
            return
        }
        showLivePlayDialog()

        // Type 2 does not reach here because the audience-link branch already returned; e.g. an
        // ongoing random match gives 3 and tracks broadcaster_line, the same label as double call
        // 1.
        when (streamerCalledType) {
            1 -> {
                PartyTrackUtils.trackLineEntranceClick("broadcaster_line")
            }
            0 -> {
                PartyTrackUtils.trackLineEntranceClick("single")
            }
            4 /*安慰连麦*/,
            3 /*随机连麦*/ -> {
                PartyTrackUtils.trackLineEntranceClick("broadcaster_line")
            }
            else -> {
                PartyTrackUtils.trackLineEntranceClick("other")
            }
        }
    }


    private var pkRankInfo: PkRankInfo? = null

    /**
     * Returns early if a play dialog is already added; otherwise builds one from the current
     * state, wires the listener, seeds limit and PK info, shows it if a fragmentManager exists and
     * keeps the reference.
     */
    private fun showLivePlayDialog() {
        if (livePlayDialog != null && livePlayDialog!!.isAdded) return
        val dialog =
            LivePlayDialog.create(
                roomId,
                streamerCalledType,
                audienceCalledIds,
                audienceCallingIds.size,
                isRookieSupport,
                isManager(),
                roomDetail
            )
        dialog.setListener(object : LivePlayDialog.Listener {
                    override fun onClickAnchorCall() {
                        // Recomputed before the callable list opens so that list starts from the
                        // current mode.
                        streamerCalledType = getStreamerCalledType()
                        showS2sCallListDialog()
                        dialog.dismissAllowingStateLoss()
                    }

                    override fun onRandomLinkStart() {
                        matchingStart()
                    }

                    override fun onRookieLinkStart() {
                        matchingRookieStart()
                    }



                    // A timestamp of 0 clears the stored limit; any other value is kept in memory
                    // and written to MMKV, e.g. room 42 with 1700 stores random_match_limit_42 as
                    // 1700.
                    override fun updateLimitTime(timestamp: Long) {
                        if (timestamp == 0L) {
                            removeLimitTimestamp()
                        } else {
                            limitTimestamp = timestamp
                            val roomId = roomId
                            val key = "random_match_limit_${roomId}"
                            MMKVUtils.getInstance().put(key, timestamp)
                        }
                    }

                    override fun onPartyModeStart() {
                        // party mode
                        streamerCalledType = 5
                        dialog.dismissAllowingStateLoss()
                    }
                })

        dialog.updateLimitTimestamp(limitTimestamp)

        if (pkRankInfo != null) {
            dialog.updatePkRankInfo(pkRankInfo!!)
        }

        fragmentManager?.let {
            dialog.showAllowingStateLoss(it, "LivePlayDialog")
        }
        livePlayDialog = dialog
    }


    /**
     * Type 3 and STATUS_MATCHING are set together; while matching, getStreamerCalledType keeps
     * returning 3 unless the type is already 4.
     */
    private fun matchingStart() {
        streamerCalledType = 3
        matchCallStatus = STATUS_MATCHING
        matchingCallView.showMatching()
    }

    /**
     * Same as matchingStart but with 4, which getStreamerCalledType keeps while matching is on.
     */
    private fun matchingRookieStart() {
        streamerCalledType = 4
        matchCallStatus = STATUS_MATCHING
        matchingCallView.showMatching()
    }

    // 0: single, 1: double call, 2: audience link, 3: random match, 4: rookie match
    private fun getStreamerCalledType(): Int {
        // Double call wins over audience link, which wins over matching; while matching, 4
        // survives only if already set, so a type of 5 during matching becomes 3.
        return if (roomDetail.isDoubleCall()) {
            1
        } else if (isAudienceLink()) {
            2
        } else if (matchCallStatus != STATUS_NONE){
            if(streamerCalledType == 4) 4 else 3
        } else 0
    }

    
    /**
     * The type is passed as a lambda so the dialog can query the current value later rather than a
     * snapshot taken now.
     */
    private fun showS2sCallListDialog(forceRefresh: Boolean = true) {
        if (callableListDialog.isAdded) {
            return
        }
        callableListDialog.setGetStreamerCalledType {
            getStreamerCalledType()
        }
        callableListDialog.showS2sDialog(fragmentManager, "streamerCallableListDialog", forceRefresh, isRookieSupport)
        callableListDialog.setOnAvatarClickListener(onS2sAvatarClickListener)
    }

    /**
     * Picking an avatar only dismisses the callable list.
     */
    private val onS2sAvatarClickListener = { _: CallTargetItem ->
        callableListDialog.dismiss()
    }

    /**
     * Request code for the offline notice editor, a constant, so it stays the same across
     * fragment instances and process restarts.
     */
    private val MODIFY_OFFLINE_CONTENT = 100

    private var cover: String = ""//封面图

    /**
     * With mute true, a click on the dialog's mute button is posted so it runs after the dialog's
     * view exists and goes through setMuteOnclick.
     */
    private fun collapseTools(mute: Boolean = false) {
        // Without an activity nothing is created and the let block below does nothing.
        if (bottomToolsDialog == null && activity != null) {
            bottomToolsDialog = LivePushBottomDialog.create(
                roomId,
                roomDetail.isDoubleCall(),
                object : LivePushBottomDialog.ClickListener {
                    override fun switchCameraClick() {
                        switchCamera()
                    }

                    override fun openFaceUnityPannelClick() {
                        bottomToolsDialog?.dismiss()
                        showFaceUnityDialog()
                    }

                    override fun openEffectPanelClick() {
                        bottomToolsDialog?.dismiss()
                        showEffectDialog()
                    }

                    override fun setMuteOnclick(mute: Boolean) {
                        muteLocal = mute
                        setMute(muteLocal)
                        val msg = getString(if (mute) R.string.set_mute_accomplish else R.string.unset_mute_accomplish)
                        toast(msg)
                    }

                    override fun onShowCategoryDialog() {
                        showLiveClassifyDialog()
                    }

                    override fun onShowSendRedpaperDialog() {
                        fragmentManager?.let { fragmentManager ->
                            SendRedPaperDialog.create(roomId)
                                .apply {
                                    setOnDiamondNoEnough { showRechargeDialog() }
                                }
                                .show(fragmentManager, "sendRedPaperDialog")
                        }
                    }

                    override fun onSwitchMirror() {
                        switchMirror()
                    }

                    override fun onGiftSettingClick() {
                        fragmentManager?.let { fragmentManager ->
                                LivePushGiftSettingDialog().show(fragmentManager, banArGift)
                        }
                    }
                })
        }
        bottomToolsDialog?.let {
            if (!it.isAdded) {
                // The double-call flag is refreshed on each show because the dialog instance is
                // reused.
                it.setDoubleCall(roomDetail.isDoubleCall())
                it.showAllowingStateLoss(
                    childFragmentManager,
                    LivePushBottomDialog::class.java.name
                )
            }
            if(mute) {
                post {
                    it.findViewById<View?>(R.id.set_mute_image)?.performClick()
                }
            }
        }
    }


    /**
     * A selection is stored so the next opening preselects it, and its name and icon, sized by
     * QiniuUtils.WIDTH_100, replace the classify views.
     */
    fun showLiveClassifyDialog() {
        fragmentManager?.let {
            val dialog =
                LiveClassifyDialog.create(curCategoryItem)
            dialog.setOnSelectListener {
                curCategoryItem = it
                pushLayoutBinding.tvClassify.text = it.name
                pushLayoutBinding.ivClassify.visibility = View.VISIBLE
                pushLayoutBinding.ivClassify.loadImage(
                    QiniuUtils.getVersionUrl(
                        it.classifyIcon,
                        QiniuUtils.WIDTH_100
                    )
                )
            }
            dialog.show(it, "liveClassifyDialog")
        }
    }

    /**
     * Connect-mic mode code as listed above getStreamerCalledType, plus 5 set by party mode; read
     * by the dialogs and by tracking.
     */
    var streamerCalledType: Int = 0



    /**
     * The edited result returns under MODIFY_OFFLINE_CONTENT; nothing opens without an activity.
     */
    private fun openOfflineNoticeEdit() {
        activity?.let {
            val intent = OfflineNoticeActivity.getIntent(
                it,
                cover,
                offlineContent,
                offlineCover
            )
            startActivityForResult(intent, MODIFY_OFFLINE_CONTENT)//修改下播通知说明页
        }

    }

    
    private fun openConversationAcvtity(fullScreen: Boolean) {
        if (fullScreen) {
            RouterHolder.routeAction("/im/conversation_dialog")
        } else {
            RouterHolder.routeAction("/im/conversation_dialog")
        }
    }

    /**
     * A picked image is turned into a file and uploaded as a one-item list for the LIVE_COVER
     * purpose; if no file results, the pick is dropped silently.
     */
    private fun showCoverSelectPannel() {
        activity?.let { activity ->
            LiveCoverPickComposeDialog(
                activity = activity,
                listener = object : LiveCoverPickComposeDialog.Listener {
                    override fun onSelected(uri: Uri, mimeType: String, extension: String) {
                        val file = uri.ensureToFile() ?: return
                        val list = mutableListOf(UploadFile(file))
                        qiniuViewModel.upload(QiniuViewModel.UploadPurpose.LIVE_COVER, list)
                    }

                    override fun onCancel() {}
                },
                shootScene = PermSceneEnum.LIVE_PUSH_COVER_SHOOT,
                takeScene = PermSceneEnum.LIVE_PUSH_COVER_TAKE,
                cropType = 2
            ).show()
        }
    }


    override fun streamerLevelUp(levelUp: LevelUp) {
        super.streamerLevelUp(levelUp)
    }

    /**
     * Stores the binding that showLiveClassifyDialog writes to, so that code works only after this
     * has run.
     */
    override fun getMainPlayerView(parent: ViewGroup): View {
        pushLayoutBinding = LivePushLayoutBinding.inflate(layoutInflater, parent, false)
        return pushLayoutBinding.root
    }

    private var linkStreamViewGroup: LinkStreamViewGroup? = null
    /**
     * The view is marked as the streamer's side, avatar clicks open the user card, close clicks go
     * to handleCloseLinkClick, and appendClickViews registers it.
     */
    override fun getLinkView(parent: ViewGroup): View {
        val viewGroup = LinkStreamViewGroup(parent.context)
        linkStreamViewGroup = viewGroup
        viewGroup.setLiveContext(this)
        linkStreamViewGroup?.setIsLiveStar(true)
        linkStreamViewGroup?.setClickListener { openUserCardDialog(it) }
        linkStreamViewGroup?.setCloseClicklistener { handleCloseLinkClick(it) }
        appendClickViews(viewGroup)
        return viewGroup!!
    }
    companion object {
        @JvmStatic
        fun newInstance(roomId: Int, from: String): LivePushFragment {
            val fragment = LivePushFragment()
            val bundle = Bundle()
            bundle.putInt("roomId", roomId)
            bundle.putString("from", from)
            fragment.arguments = bundle
            return fragment
        }
    }
}
