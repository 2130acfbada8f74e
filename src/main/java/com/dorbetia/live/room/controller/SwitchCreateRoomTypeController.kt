/*
 * Lets the streamer choose before going live between a video broadcast and two audio room kinds,
 * KTV and chat room, and keeps the push layout in step with that choice. A two-page pager with a
 * tab indicator picks video or audio, and two tabs inside the audio area pick KTV or chat room;
 * each pick is passed to pushFragment.changePushMode. This class's own changePushMode redraws the
 * preview, the audio backgrounds and the tab styles for a given mode. onCreateRoom hides the
 * switching UI once a room exists and, for chat rooms, starts following the room's voice status;
 * onClearRoom undoes both. onCreateRoomError answers three server codes with dialogs that move to
 * another mode and then press the open-live button after a short delay.
 */
package com.dorbetia.live.room.controller

import android.graphics.Color
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.binding.context
import com.dorbetia.android.utils.dp
import com.dorbetia.android.utils.Toasty
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.children
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.bean.CreateRoom
import com.dorbetia.live.bean.live_room.LiveRoomTypeEnum
import com.dorbetia.live.fragment.room.binding
import com.dorbetia.live.push.bean.PushMode
import com.dorbetia.live.push.databinding.ViewPushChatRoomBgBinding
import com.dorbetia.live.push.databinding.ViewPushKtvBgBinding
import com.dorbetia.live.push.fragment.CameraLivePushFragment
import com.dorbetia.live.push.ui.SwitchPushModeAnimHelper
import com.dorbetia.live.push.widget.room.PushNavigatorAdapter
import com.dorbetia.live.push.widget.room.PushVpGestureAdapter
import com.dorbetia.live.status.IRoomStatusDAO
import com.dorbetia.network.api.LiveRoomVoiceLayoutEnum
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.bind
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.sawa.base.extension.setTopMargin
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.blankj.utilcode.util.BarUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.json.JSONObject

/**
 * 支持切换视频、KTV、聊天室 开播类型
 */
class SwitchCreateRoomTypeController(
    pushFragment: CameraLivePushFragment
) : CameraLivePushController(pushFragment) {

    /**
     * One helper per audio background container, added in onViewCreated. changePushMode passes
     * each new mode to every helper, and onDestroyView releases them, so the list must be filled
     * before either runs.
     */
    private val animHelpers = mutableListOf<SwitchPushModeAnimHelper>()

    override fun onViewCreated() {
        pushLayoutBinding.apply {
            tabKtv.setAntiShakeListener {
                pushFragment.changePushMode(PushMode.KTV)
            }
            tabChatRoom.setAntiShakeListener {
                pushFragment.changePushMode(PushMode.ChatRoom)
            }
            // Page order must match VIDEO_INDEX (0) and AUDIO_INDEX (1), because the page callback
            // and the error dialogs select pages by those constants.
            val titleList = listOf(
                R.string.live2_push_title_video.getStringGlobal(),
                R.string.live_audio_room_title.getStringGlobal()
            )
            vpGesture.adapter = PushVpGestureAdapter(titleList)
            vpGesture.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // One audio page stands for both KTV and chat room, so landing on it restores
                    // whichever audio mode was chosen last. lastAudioMode starts as ChatRoom, so
                    // the first swipe to page 1 gives a chat room.
                    val mode = when (position) {
                        VIDEO_INDEX -> PushMode.VIDEO
                        else -> lastAudioMode
                    }
                    pushFragment.changePushMode(mode)
                }
            })

            magicIndicator.apply {
                // A tap on an indicator tab jumps the pager without animation. The check avoids a
                // redundant page change when the tapped tab is already shown.
                val navigatorAdapter = PushNavigatorAdapter { index, _ ->
                    if (pushLayoutBinding.vpGesture.currentItem != index) {
                        pushLayoutBinding.vpGesture.setCurrentItem(index, false)
                    }
                }
                navigatorAdapter.setList(titleList)
                navigator = CommonNavigator(pushLayoutBinding.context).apply {
                    isAdjustMode = true
                    adapter = navigatorAdapter
                }
                // Places the indicator below the status bar, with 8 dp of extra spacing.
                setTopMargin(BarUtils.getStatusBarHeight() + 8.dp)
            }
            vpGesture.bind(magicIndicator)

            // 背景切换动画（K歌/聊天室）
            animHelpers += SwitchPushModeAnimHelper(
                pushLayoutBinding.flKtvBackground,
                PushMode.KTV
            )
            animHelpers += SwitchPushModeAnimHelper(
                pushLayoutBinding.flChatRoomBackground,
                PushMode.ChatRoom
            )
        }
    }

    override fun bind() {
        // Every touch event dispatched on the room root goes to GestureEventCollector, collected
        // in viewLifecycleScope rather than the lifecycleScope used for the voice status job.
        viewLifecycleScope.launch {
            binding.itemRoot.dispatchTouchEventFlow.collect(GestureEventCollector(this@SwitchCreateRoomTypeController))
        }
    }

    override fun onDestroyView() {
        animHelpers.forEach { it.onDestroy() }
    }

    /**
     * Once a room exists the mode is fixed. Both audio backgrounds are emptied and hidden, the
     * pager is hidden so swipes no longer change mode, and the camera preview stays visible only
     * for video.
     */
    override fun onCreateRoom(createRoom: CreateRoom, mode: PushMode) {
        pushLayoutBinding.apply {
            flKtvBackground.visibility = View.GONE
            flKtvBackground.removeAllViews()

            flChatRoomBackground.visibility = View.GONE
            flChatRoomBackground.removeAllViews()

            vpGesture.visibility = View.GONE
            previewView.visibility =
                if (mode == PushMode.VIDEO) View.VISIBLE else View.GONE
        }

        if (mode == PushMode.ChatRoom) {
            // Cancelling any earlier collector first means repeated room creation never leaves two
            // collectors updating the layout. collectLatest drops work on a stale status as soon
            // as a newer one arrives.
            voiceStatusCollectJob?.cancel()
            voiceStatusCollectJob = lifecycleScope.launch {
                IRoomStatusDAO.of(roomId)
                    .liveRoomVoiceStatusFlow
                    .collectLatest(ChatRoomLayoutSyncAction(this@SwitchCreateRoomTypeController))
            }
        }
    }

    /**
     * This reverses onCreateRoom. It shows the pager and preview again, redraws the current mode
     * with immediately = true, and stops the voice status collection.
     */
    override fun onClearRoom(roomId: Int) {
        pushLayoutBinding.apply {
            vpGesture.visibility = View.VISIBLE
            previewView.visibility = View.VISIBLE

            // onCreateRoom emptied both background containers, so childCount is 0 here and
            // changePushMode inflates a fresh KTV or chat room background for the fragment's
            // current mode.
            changePushMode(pushFragment.mode, true)
        }
        voiceStatusCollectJob?.cancel()
        voiceStatusCollectJob = null
    }

    /**
     * 切换直播间mode
     * @param immediately 是否立即生效
     */
    fun changePushMode(mode: PushMode, immediately: Boolean = false) = pushLayoutBinding.apply {
        L.d(TAG) { "changePushMode: mode=$mode" }
        previewView.visibility = if (mode == PushMode.VIDEO) View.VISIBLE else View.GONE
        // Every helper receives the same mode and immediacy flag. Each helper was built with its
        // own container and mode.
        animHelpers.forEach { helper ->
            helper.change(mode, immediately)
        }

        // The KTV background is inflated only when its container is empty and is kept afterwards,
        // so switching back and forth inflates it at most once until onCreateRoom clears it.
        if (mode == PushMode.KTV) {
            // KTV背景
            if (flKtvBackground.childCount == 0) {
                flKtvBackground.addView(ViewPushKtvBgBinding.inflate(flKtvBackground.layoutInflater).root)
            }
        }

        // The chat room background is inflated once and attached to its container. Its binding is
        // kept so updateChatRoomLayout can show the current seat layout at once, including a
        // layout set before inflation.
        if (mode == PushMode.ChatRoom && flChatRoomBackground.childCount == 0) {
            chatRoomLayoutBinding = ViewPushChatRoomBgBinding.inflate(
                flChatRoomBackground.layoutInflater,
                flChatRoomBackground,
                true
            )
            updateChatRoomLayout()
        }

        if (mode == PushMode.ChatRoom || mode == PushMode.KTV) {
            // Only KTV and ChatRoom are stored here, so VIDEO never overwrites the last audio
            // choice. The two tabs always end up in opposite states.
            lastAudioMode = mode
            audioRoom.toVisible()
            if (mode == PushMode.ChatRoom) {
                changeTabState(tabChatRoom, true)
                changeTabState(tabKtv, false)
            } else {
                changeTabState(tabChatRoom, false)
                changeTabState(tabKtv, true)
            }
        } else {
            audioRoom.toGone()
        }
    }

    /**
     * Null until the chat room background is first inflated. updateChatRoomLayout does nothing
     * while it is null.
     */
    private var chatRoomLayoutBinding: ViewPushChatRoomBgBinding? = null

    /**
     * Setting this redraws the seat layout at once if the background exists. Otherwise the value
     * waits until changePushMode inflates the background and applies it.
     */
    var chatRoomLayout: LiveRoomVoiceLayoutEnum? = null
        set(value) {
            field = value
            updateChatRoomLayout()
        }

    /**
     * 更新麦位布局
     */
    private fun updateChatRoomLayout() {
        val binding = chatRoomLayoutBinding ?: return
        // Hiding every child first leaves exactly one layout visible after the when below.
        binding.root.children.forEach {
            it.toGone()
        }
        // A null value, or any value not listed, falls back to layout1.
        when (chatRoomLayout) {
            LiveRoomVoiceLayoutEnum.LAYOUT_2 -> {
                binding.layout2.toVisible()
            }
            LiveRoomVoiceLayoutEnum.LAYOUT_6 -> {
                binding.layout6.toVisible()
            }
            LiveRoomVoiceLayoutEnum.LAYOUT_9 -> {
                binding.layout9.toVisible()
            }
            LiveRoomVoiceLayoutEnum.LAYOUT_12 -> {
                binding.layout12.toVisible()
            }
            LiveRoomVoiceLayoutEnum.LAYOUT_14 -> {
                binding.layout14.toVisible()
            }
            else -> {
                binding.layout1.toVisible()
            }
        }
    }

    /**
     * Collector of the room's voice status. It is started in onCreateRoom for chat rooms only, and
     * cancelled before a restart or in onClearRoom.
     */
    private var voiceStatusCollectJob: Job? = null

    /**
     * 上次切换到的音频直播间类型
     */
    private var lastAudioMode: PushMode = PushMode.ChatRoom

    /**
     * A selected tab gets white bold text. An unselected tab gets normal weight and other fixed
     * colors.
     */
    private fun changeTabState(view: FontTextView, select: Boolean) {
        if (select) {
            view.setTextColor(Color.WHITE)
            view.bold()
            view.setBackgroundColor(0x4D000000)
        } else {
            view.setTextColor(0x99ffffff.toInt())
            view.normal()
            view.setBackgroundColor(0x29000000)
        }
    }

    fun onCreateRoomError(e: ServerException) {
        L.d(TAG) { "onCreateRoomError: code=${e.code}, message=${e.message}" }
        // Codes other than these three are ignored here.
        when (e.code) {
            // Code 6119: confirming moves to the audio page in KTV mode and then tries to open the
            // live again. lastAudioMode is set first, so if the page callback fires it also picks
            // KTV rather than an older audio mode.
            6119 -> {
                val message = R.string.live2_create_room_error_6119_content.getStringGlobal()
                val confirm = R.string.live2_create_room_error_6119_6120_button.getStringGlobal()
                val cancel = R.string.live_cancel.getStringGlobal()
                DorbetiaDialog.Builder(
                    context,
                    content = message,
                    positiveText = confirm,
                    negativeText = cancel,
                    onPositive2 = { _, _ ->
                        lastAudioMode = PushMode.KTV
                        pushLayoutBinding.vpGesture.setCurrentItem(AUDIO_INDEX, false)
                        pushFragment.changePushMode(PushMode.KTV)
                        delayOpenLive(PushMode.KTV)
                    }
                ).show()
            }
            // Code 6120: confirming returns to the video page. There is no direct changePushMode
            // call here, so the mode change comes from the pager's page callback, and
            // delayOpenLive clicks only if that switch took effect.
            6120 -> {
                val message = R.string.live2_create_room_error_6120_content.getStringGlobal()
                val confirm = R.string.live2_create_room_error_6119_6120_button.getStringGlobal()
                val cancel = R.string.live_cancel.getStringGlobal()
                DorbetiaDialog.Builder(
                    context,
                    content = message,
                    positiveText = confirm,
                    negativeText = cancel,
                    onPositive2 = { _, _ ->
                        pushLayoutBinding.vpGesture.setCurrentItem(VIDEO_INDEX, false)
                        delayOpenLive(PushMode.VIDEO)
                    }
                ).show()
            }
            6169 -> {
                try {
                    // extra must be JSON with integer from and to room type values. A parse error,
                    // a missing key, or a type value absent from the map (the !! throws) lands in
                    // the catch, which shows the server's toast text instead.
                    val extra = JSONObject(e.extra)
                    val from = extra.getInt("from")
                    val to = extra.getInt("to")
                    // Keys are turned into each enum's value, so entries can be looked up by the
                    // raw integers from the JSON.
                    val roomTypeNames = mapOf(
                        LiveRoomTypeEnum.VIDEO to R.string.live2_create_room_type_video.getStringGlobal(),
                        LiveRoomTypeEnum.VIDEO to R.string.live2_create_room_type_video.getStringGlobal(),
                        LiveRoomTypeEnum.KTV to R.string.live2_create_room_type_ktv.getStringGlobal(),
                        LiveRoomTypeEnum.FILM to R.string.live2_create_room_type_film.getStringGlobal(),
                        LiveRoomTypeEnum.VOICE to R.string.live2_create_room_type_audio.getStringGlobal()
                    ).mapKeys { it.key.value }
                    val lastRoomType = roomTypeNames[from]!!
                    val roomType = roomTypeNames[to]!!
                    // Fills the {lastRoomType} and {roomType} placeholders in the message with the
                    // names of the old and new room types.
                    val message = getString2(
                        R.string.live2_create_room_error_6168_content,
                        mapOf(
                            "{lastRoomType}" to lastRoomType,
                            "{roomType}" to roomType
                        )
                    )
                    val confirm = R.string.live2_create_room_error_6119_6120_button.getStringGlobal()
                    val cancel = R.string.live_cancel.getStringGlobal()
                    DorbetiaDialog.Builder(
                        context,
                        content = message,
                        positiveText = confirm,
                        negativeText = cancel,
                        onPositive2 = { _, _ ->
                            val targetMode = if (from == LiveRoomTypeEnum.KTV.value) {
                                // Confirming returns to the from room type. KTV and VOICE go to
                                // the audio page with the matching audio mode, and any other
                                // value, FILM included, goes to the video page.
                                pushLayoutBinding.vpGesture.setCurrentItem(AUDIO_INDEX, false)
                                pushFragment.changePushMode(PushMode.KTV)
                                PushMode.KTV
                            } else if (from == LiveRoomTypeEnum.VOICE.value) {
                                pushLayoutBinding.vpGesture.setCurrentItem(AUDIO_INDEX, false)
                                pushFragment.changePushMode(PushMode.ChatRoom)
                                PushMode.ChatRoom
                            } else {
                                pushLayoutBinding.vpGesture.setCurrentItem(VIDEO_INDEX, false)
                                PushMode.VIDEO
                            }
                            delayOpenLive(targetMode)
                        }
                    ).show()
                } catch (throwable: Throwable) {
                    // Any failure while building the dialog is logged and reduced to a short
                    // toast, so no dialog appears.
                    throwable.printStackTrace()
                    Toasty.showShort(e.toastOrMessage)
                }
            }
        }
    }

    private fun delayOpenLive(targetMode: PushMode) {
        lifecycleScope.launch {
            // Gives the dialog's mode switch 500 ms before checking. The open-live button is
            // clicked only if the fragment really ended in the target mode; otherwise nothing
            // happens.
            delay(500)
            L.d(TAG) { "delayOpenLive: targetMode=$targetMode" }
            if (pushFragment.mode == targetMode) {
                pushLayoutBinding.openLive.performClick()
            }
        }
    }

    companion object {
        private const val TAG = "SwitchCreateRoomTypeController"

        /**
         * Pager page positions. They must match the order of titleList in onViewCreated.
         */
        private const val VIDEO_INDEX = 0
        private const val AUDIO_INDEX = 1
    }
}
