/*
 * Shows a bottom-sheet dialog where the user picks and saves a chat room background. When the view
 * is created it asks the view model for this room's backgrounds. The list comes back through
 * backgroundLiveData and is built into a horizontal row of item views. Each item watches
 * selectBackgroundLiveData to toggle its highlight and reports taps through selectBackground. Save
 * calls saveBackground, and only a successful save sets saveSuccess before dismissing. Any other
 * dismissal posts a null SelectBackgroundEvent on the EventBus.
 */
package com.dorbetia.live.push.chatroom

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.dorbetia.android.utils.Toasty
import com.dorbetia.android.utils.getDp
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.comm.ZpServerException
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.image.request.SizeRequest
import com.dorbetia.live.base.ext.FragmentViewBindingDelegate
import com.dorbetia.live.base.utils.ImageUtils
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.ext.toastOrMessage
import com.dorbetia.live.fragment.room.SelectBackgroundEvent
import com.dorbetia.live.push.databinding.ChatRoomBackgroundItemBinding
import com.dorbetia.live.push.databinding.DialogChatRoomSkinBinding
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.live.status.bean.room.RoomStatusCompact
import com.dorbetia.network.api.LiveRoomBackground
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.bumptech.glide.request.target.BaseTarget
import com.bumptech.glide.request.target.SizeReadyCallback
import com.bumptech.glide.request.transition.Transition
import org.greenrobot.eventbus.EventBus

class SkinDialog : BaseBottomCompatDialogFragment() {
    companion object {
        const val KEY_ROOM_ID = "key_room_id"

        /**
         * The room id travels in the fragment arguments. roomId reads it back lazily and falls
         * back to 0 when the arguments are absent.
         */
        fun newInstance(roomId: Int): SkinDialog {
            return SkinDialog().apply {
                arguments = bundleOf(
                    KEY_ROOM_ID to roomId
                )
            }
        }
    }

    /**
     * Set only by a successful save. onDismiss reads it to decide whether to post the cancel
     * event.
     */
    private var saveSuccess: Boolean = false

    private val roomId: Int by lazy { arguments?.getInt(KEY_ROOM_ID) ?: 0 }
    private val binding: DialogChatRoomSkinBinding by FragmentViewBindingDelegate(this) {
        DialogChatRoomSkinBinding.inflate(layoutInflater)
    }
    private val viewModel: ChatRoomSkinViewModel by viewModels()
    /**
     * Looked up from RoomStatusAny for roomId on every read, so each request uses the current room
     * status.
     */
    private val roomStatusCompact: RoomStatusCompact
        get() = RoomStatusAny.of(roomId).roomStatusCompact

    override fun onCompatCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // A dim amount of zero leaves the content behind the dialog window undarkened.
        dialog?.window?.setDimAmount(0f)
    }

    override fun contentHeight(): Int {
        // Fixed content height of 200 dp, converted to pixels.
        return 200.getDp()
    }

    override fun observe() {
        super.observe()
        viewModel.backgroundLiveData.observeState(viewLifecycleOwner) {
            onLoading { binding.loading.isVisible = it }
            onSuccess {
                when {
                    // An empty list is treated like a failed load: a network error toast appears
                    // and the dialog closes.
                    it.list.isEmpty() -> errorExit()
                    else -> initData(it.list)
                }
            }
            onError {
                errorExit()
            }
        }
        viewModel.saveLiveData.observeState(viewLifecycleOwner) {
            onSuccess {
                saveSuccess = true
                Toasty.showShort(R.string.social_save_info_success)
                dismissAllowingStateLoss()
            }
            onError {
                // Uses the error's own message when it has one, otherwise the generic save-failed
                // string.
                Toasty.showShort(it.toastOrMessage ?: getString(R.string.social_save_info_failed))
                // 禁止保存皮肤设置 重新获取设置
                if (it is ZpServerException && it.result != 0) {
                    request()
                }
            }
        }
    }

    private fun errorExit() {
        Toasty.showShort(R.string.network_error)
        dismissAllowingStateLoss()
    }

    private fun initData(list: List<LiveRoomBackground>) {
        // A re-fetch rebuilds every item. Observers registered by the old item views are cleared
        // first, so detached views stop reacting to selection changes.
        viewModel.selectBackgroundLiveData.removeObservers(viewLifecycleOwner)
        binding.bgList.removeAllViews()
        // The large image is preloaded for each entry while the small image is shown in the item.
        list.forEachIndexed { index, background ->
            // 下载图片
            cacheImage(background)
            val view = BackgroundItemView(
                layoutInflater = layoutInflater,
                parent = binding.bgList,
                data = background,
                index = index,
                isLast = index == list.size - 1
            )
            binding.bgList.addView(view.binding.root, view.getLayoutParams())
        }
        // Scrolls to the currently selected background, or to index 0 when nothing is selected or
        // no id matches.
        var scroll = list.indexOfFirst { it.id == viewModel.selectBackgroundLiveData.value?.id }
        if (scroll == -1) {
            scroll = 0
        }
        val isRtl = GlobalDirectionUtil.isRtl()
        // Posting defers the scroll until the scroll view has laid out its newly added children.
        binding.bgListScroll.post {
            // Each item takes 82 dp: 76 dp width plus two 3 dp margins. For example, LTR with
            // scroll 2 gives 13 + 164 = 177 dp. In RTL the index is mirrored, so with 5 items and
            // scroll 1 the result is 13 + 82·3 = 259 dp.
            val scrollX = (13.getDp() + 82.getDp() * if (isRtl) {
                list.size - scroll - 1
            } else {
                scroll
            })
            binding.bgListScroll.scrollTo(scrollX, 0)
        }
    }

    private fun cacheImage(data: LiveRoomBackground) {
        // Only warms the image cache. The target's callbacks are empty, so the loaded drawable is
        // discarded.
        ImageUtils.justLoadSource(
            context = requireContext(),
            source = data.big,
            target = object : BaseTarget<Drawable>() {
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {

                }

                override fun getSize(cb: SizeReadyCallback) {
                }

                override fun removeCallback(cb: SizeReadyCallback) {
                }
            }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        request()
    }

    private fun request() {
        // KTV rooms request kind 0. Other rooms pass the value of their voice layout.
        val kind = if (roomStatusCompact.isKtv) {
            0
        } else {
            roomStatusCompact.liveRoomVoice.getLayout().value
        }
        viewModel.getBackground(roomId, kind)
    }

    override fun initView() {
        binding.zpuiNavigation.title(getString(R.string.chat_room_background_setting))
            .titleColor(Color.WHITE)
            .endDescColor(getColorGlobal(com.dorbetia.base.library.R.color.T_brand_2))
            .startIconTint(Color.WHITE)
            .startIcon(R.drawable.ic_common_close) {
                dismissAllowingStateLoss()
            }
            .endDesc(getString(R.string.live2_common_save)){
                // The outcome arrives through saveLiveData, which is handled in observe.
                viewModel.saveBackground(roomId)
            }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Covers every dismissal that did not follow a successful save, including the close icon
        // and errorExit. A null selection is posted.
        if (!saveSuccess) {
            // CancelSelect
            EventBus.getDefault().post(SelectBackgroundEvent(null))
        }
    }

    override fun bindListener() {}

    // 背景选项布局
    @SuppressLint("CheckResult")
    inner class BackgroundItemView(
        val layoutInflater: LayoutInflater,
        val parent: ViewGroup,
        val data: LiveRoomBackground,
        val index: Int,
        val isLast: Boolean
    ) {
        /**
         * Lazy, but the init block reads it right away, so inflation happens at construction.
         */
        val binding: ChatRoomBackgroundItemBinding by lazy {
            ChatRoomBackgroundItemBinding.inflate(layoutInflater, parent, false)
        }

        init {
            binding.image.loadImage(data.small, request = SizeRequest.SQUARE_100_DP)
            // Each item adds its own observer on the view lifecycle. initData removes all of them
            // before the next rebuild.
            viewModel.selectBackgroundLiveData.observe(viewLifecycleOwner) {
                updateSelectStatus(it)
            }
            // Applies the current selection at once instead of waiting for the observer to be
            // delivered a value.
            viewModel.selectBackgroundLiveData.value?.let { updateSelectStatus(it) }
            binding.root.setAntiShakeListener {
                viewModel.selectBackground(data)
            }
        }

        fun getLayoutParams(): LinearLayout.LayoutParams {
            val layoutParams = LinearLayout.LayoutParams(76.getDp(), 128.getDp())
            // The first item gets a 16 dp leading margin and the last a 16 dp trailing one, with 3
            // dp between items. A one-item list takes the index 0 branch, so its end margin is 3
            // dp.
            when {
                index == 0 -> {
                    layoutParams.marginStart = 16.getDp()
                    layoutParams.marginEnd = 3.getDp()
                }
                isLast -> {
                    layoutParams.marginStart = 3.getDp()
                    layoutParams.marginEnd = 16.getDp()
                }
                else -> {
                    layoutParams.marginStart = 3.getDp()
                    layoutParams.marginEnd = 3.getDp()
                }
            }
            return layoutParams
        }

        fun updateSelectStatus(select: LiveRoomBackground) {
            // Selection is matched by id, not by object identity.
            val isSelected = select.id == data.id
            binding.root.isSelected = isSelected
            binding.selected.isVisible = isSelected
        }
    }
}
