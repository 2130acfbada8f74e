/*
 * Base controller for the room's bottom-start buttons and the container beside them. bind wires
 * the chat, expression, share and clear-screen buttons. Orientation changes then switch between a
 * landscape and a portrait arrangement. Both layout methods resize every view in resizeViews,
 * which bind fills, so subclasses must call super.bind before orientation handling runs. They must
 * also call super when overriding either layout method. onCleanUI and onRollbackUI only swap the
 * clear button's icon and are left to callers that track clean-screen state.
 */
package com.dorbetia.live.fragment.room

import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.annotation.CallSuper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.dorbetia.android.utils.getDp
import com.dorbetia.android.utils.getDpf
import com.dorbetia.live.R
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.share.ShareBridge
import com.dorbetia.live.base.utils.login.LiveCheckLoginUtils
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.share.ShareSaUtils
import com.dorbetia.live.widget.room.ChatViewForDialog
import com.dorbetia.live.widget.room.RoomPullBottomButtonsView
import com.dorbetia.sawa.base.bean.Orientation
import com.dorbetia.sawa.base.extension.getOrientation
import com.dorbetia.teledata.SaUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

abstract class AbsRoomBottomViewController(fragment: LiveDetailFragment): AbsRoomController(fragment) {
    /**
     * Views resized to square buttons on each orientation change; subclasses may add their own
     * after super.bind.
     */
    protected val resizeViews: MutableList<View> = mutableListOf()

    /**
     * Built on first access, so binding must already be inflated by then.
     */
    val cleanScreenViews: List<View> by lazy { listOf<View>(
        binding.layoutBottomStart.layoutChatExp,
        binding.layoutBottomStart.ivShare
    ) }

    @CallSuper
    override fun bind() {
        super.bind()
        // Appended on each bind call, so the resize loops only see views added by the time the
        // orientation changes.
        resizeViews.addAll(listOf(
            binding.layoutBottomStart.ivChat,
            binding.layoutBottomStart.ivExp,
            binding.layoutBottomStart.ivClear,
            binding.layoutBottomStart.ivShare,
        ))

        // The anchor gets the chat icon and viewers the hi icon; both open the chat tab.
        binding.layoutBottomStart.ivChat
            .setImageResource(if (isAnchor) R.drawable.ic_room_bottom_chat else R.drawable.ic_room_bottom_hi)
        binding.layoutBottomStart.ivChat.setOnClickListener {
            onChat(it, ChatViewForDialog.Tab.CHAT)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The expression entry is hidden for the anchor, so only viewers can open the EXP tab
        // directly.
        binding.layoutBottomStart.ivExp.visibility = if (isAnchor) View.GONE else View.VISIBLE
        binding.layoutBottomStart.ivExp.setOnClickListener {
            onChat(it, ChatViewForDialog.Tab.EXP)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.layoutBottomStart.ivShare.setOnClickListener {
            onShare(it.context, source = "直播间底部按钮")
            // The role label comes from roomDetail.isStreamer, not from isAnchor as the chat
            // buttons use.
            ShareSaUtils.trackShareEnterClick("直播间底部按钮", if (roomDetail.isStreamer) "房主" else "观众")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.layoutBottomStart.ivClear.setOnClickListener {
            // Only toggles the clean-screen state; the icon change is done separately through
            // onCleanUI and onRollbackUI.
            binding.hvCleanScreen.switchClearScreen()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    /**
     * Any orientation other than landscape, including undefined, gets the portrait layout.
     */
    override fun onConfigurationChanged(orientation: Int, lastOrientation: Int) {
        super.onConfigurationChanged(orientation, lastOrientation)
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            showLandView()
        } else {
            showPortraitView()
        }
    }

    /**
     * The portrait switch is given an empty callback, so sharing starts right away instead of
     * waiting for the switch to finish.
     */
    open fun onShare(context: Context, showLink: Boolean = true, source: String) {
        fragment.setScreenPortraitIfNeed { }
        ShareBridge.shareRoom(
            context, roomId, showLink, roomDetail.room.cover,
            fragment.streamerCard, source = source
        )
    }

    fun onCleanUI() {
        binding.layoutBottomStart.ivClear
            .setImageResource(R.drawable.ic_room_bottom_cleaned)
    }

    fun onRollbackUI() {
        binding.layoutBottomStart.ivClear
            .setImageResource(R.drawable.ic_room_bottom_to_clean)
    }

    private fun onChat(view: View, tab: ChatViewForDialog.Tab) {
        val saData = fragment.saData
        // The click is tracked before the login check, so a viewer who is turned away by the login
        // prompt is still counted.
        SaUtils.track(SaPage.ChatBtnClick, saData)
        // The anchor skips the login check; a viewer who is not logged in returns here without a
        // dialog.
        if (!isAnchor &&!LiveCheckLoginUtils.checkLogin(context, "直播间#与主播聊天")) return
        // Landscape and portrait use separate dialog instances; both open on the requested tab.
        if (fragment.getOrientation() == Orientation.LANDSCAPE) {
            fragment.landChatDialog.show(tab)
        } else {
            fragment.chatDialog.show(tab)
        }
    }

    @CallSuper
    protected open fun showLandView() {
        binding.layoutBottomStart.ivClear.isVisible = true
        // Detaches the container's end from the parent and places it right after the start buttons
        // with an 8dp start margin. marginEnd is left as it was.
        binding.bottomContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            endToEnd = ConstraintLayout.LayoutParams.UNSET
            startToEnd = binding.layoutBottomStart.root.id
            marginStart = 8.getDp()
        }
        binding.bottomContainer
            .children
            .filterIsInstance<RoomPullBottomButtonsView>()
            .forEach { it.showLandPlayView() }

        // Lifts both rows by the same 10dp so they stay aligned; showPortraitView resets both to
        // 0.
        val translationY = (-10).getDpf()
        binding.bottomContainer.translationY = translationY
        binding.layoutBottomStart.root.translationY = translationY

        // Landscape buttons are 30dp squares, against 36dp in portrait.
        resizeViews.forEach {
            it.updateLayoutParams {
                width = 30.getDp()
                height = width
            }
        }
    }

    @CallSuper
    protected open fun showPortraitView() {
        // The clear-screen button is only offered in landscape.
        binding.layoutBottomStart.ivClear.isVisible = false
        // Undoes the landscape constraints so the container spans from the start buttons to the
        // parent end again with 10dp on each side.
        binding.bottomContainer.updateLayoutParams<ConstraintLayout.LayoutParams> {
            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            startToEnd = binding.layoutBottomStart.root.id
            marginStart = 10.getDp()
            marginEnd = 10.getDp()
        }
        binding.bottomContainer
            .children
            .filterIsInstance<RoomPullBottomButtonsView>()
            .forEach { it.showPortraitPlayerView() }

        binding.bottomContainer.translationY = 0f
        binding.layoutBottomStart.root.translationY = 0f

        // Restores the 36dp square size that showLandView shrank to 30dp.
        resizeViews.forEach {
            it.updateLayoutParams {
                width = 36.getDp()
                height = width
            }
        }
    }
}
