/*
 * Binds song rows in a chorus song-picker list and turns a tap on a row's action button into a
 * song order. The binder creates one VH per row and hands it the room id, the view models and the
 * onCheckUIState callback. A full bind goes through setup; a bind whose last payload is an
 * OrderItem goes through partialUpdate, which refreshes only the cover and the button. A tap reads
 * the holder's current item and routes by role: the anchor orders directly or through a confirm
 * dialog, and an audience member goes through a pay flow or an action sheet. Each dialog opened
 * here is registered with the ChorusViewModel and later handed to removeDialog from a callback.
 */
package com.dorbetia.chorus.binder

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.DialogAction
import com.dorbetia.android.binding.context
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.chorus.dialog.ChorusPayTipDialog
import com.dorbetia.chorus.utils.ChorusSaUtils
import com.dorbetia.chorus.viewmodel.ChorusSearchViewModel
import com.dorbetia.chorus.viewmodel.ChorusViewModel
import com.dorbetia.image.request.Request
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.design.dialog.ActionSheetDialogFragment
import com.dorbetia.live.base.utils.loadImage
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.utils.withOpacity
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.music.MusicHelper
import com.dorbetia.music.impl.R
import com.dorbetia.music.impl.databinding.ItemChorusChooseMusicBinding
import com.dorbetia.sawa.base.extension.colorGlobal
import com.dorbetia.sawa.base.extension.getString
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.drakeet.multitype.ItemViewBinder

/**
 * Row binder for OrderItem entries; every holder it creates shares the same room id, view models
 * and onCheckUIState callback.
 */
class MusicItemViewBinder(
    val roomId: Int,
    val viewModel: ChorusViewModel,
    val searchViewModel: ChorusSearchViewModel? = null,
    val onCheckUIState: (OrderItem) -> Unit,
) : ItemViewBinder<OrderItem, MusicItemViewBinder.VH>() {
    /**
     * Full bind, used for first display, for recycling, and when no usable payload is present.
     */
    override fun onBindViewHolder(holder: VH, item: OrderItem) {
        holder.setup(item)
    }

    /**
     * Only the last payload counts, and only when it is an OrderItem. For example, payloads [x,
     * item2] give partialUpdate(item2), while an empty list or a non-OrderItem last payload falls
     * back to a full bind.
     */
    override fun onBindViewHolder(holder: VH, item: OrderItem, payloads: List<Any>) {
        (payloads.lastOrNull() as? OrderItem)?.let {
            holder.partialUpdate(it)
        } ?: onBindViewHolder(holder, item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): VH {
        return VH(
            ItemChorusChooseMusicBinding.inflate(inflater, parent, false),
            roomId,
            viewModel,
            searchViewModel,
            onCheckUIState
        )
    }

    class VH(
        val binding: ItemChorusChooseMusicBinding,
        val roomId: Int,
        val viewModel: ChorusViewModel,
        private val searchViewModel: ChorusSearchViewModel?,
        val onCheckUIState: (OrderItem) -> Unit,
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The item currently shown. The click listener reads it so that a recycled holder orders
         * the song now on screen; a tap before the first bind does nothing.
         */
        private var data: OrderItem? = null

        /**
         * Read from the room status on every call, not cached, so the pay getters always see the
         * room's current KTV flag.
         */
        private fun isKtv(): Boolean = RoomStatusAny.of(roomId).roomStatusCompact.isKtv

        init {
            // The listener is attached once per holder, which is why it reads data at click time
            // instead of capturing an item.
            binding.buttonAction.setAntiShakeListener {
                data?.let { onClickOrderSong(it) }
            }
        }

        fun setup(item: OrderItem) {
            data = item
            binding.tvDuration.text = getTimeStr(item.audio.duration)
            // Debug builds append the audio id in parentheses after the song name.
            binding.tvSongName.text = "${item.audio.name}${if (DevConstants.DEBUG) "(${item.audio.id})" else ""}"
            binding.tvSingerName.text = MusicHelper.getFmtArtist(item.audio.singers)
            // With old set to null, the cover comparison loads the image whenever the new cover is
            // non-null.
            updateSomeState(item, null)
        }

        fun partialUpdate(item: OrderItem) {
            // The previous item is kept before overwriting data so updateSomeState can skip work
            // that did not change.
            val old = data
            data = item
            updateSomeState(item, old)
        }

        private fun updateSomeState(item: OrderItem, old: OrderItem?) {
            // A progress-only payload leaves the cover equal, so the image is not reloaded on each
            // progress tick.
            if (item.audio.cover != old?.audio?.cover) {
                binding.ivCover.loadImage(item.audio.cover, R.drawable.ic_music_list_default_cover, Request.none)
            }
            // Three button states: ordered and downloading shows "N%" on a faint brand background;
            // ordered and idle shows the ordered label on the disabled colour; not ordered shows
            // the order label on the brand colour.
            if (item.audio.isOrdered) {
                if (item.isDownloading) {
                    binding.buttonAction.setBackgroundColor(
                        com.dorbetia.base.library.R.color.B_brand1_nor.colorGlobal.withOpacity(0.1f)
                    )
                    binding.tvAction.setTextColor(com.dorbetia.base.library.R.color.T_brand_1.colorGlobal)
                    binding.tvAction.text = "${item.progress}%"
                } else {
                    binding.buttonAction.setBackgroundColor(com.dorbetia.base.library.R.color.B_disable.colorGlobal)
                    binding.tvAction.setTextColor(com.dorbetia.base.library.R.color.T_700.colorGlobal)
                    binding.tvAction.text =
                        getString(com.dorbetia.resource.R.string.live2_button_song_ordered)
                }
            } else {
                binding.buttonAction.setBackgroundColor(com.dorbetia.base.library.R.color.B_brand1_nor.colorGlobal)
                binding.tvAction.setTextColor(com.dorbetia.base.library.R.color.T_700.colorGlobal)
                binding.tvAction.text =
                    getString(com.dorbetia.resource.R.string.live2_button_order_song)
            }
        }

        private fun getTimeStr(time: Int): String {
            // Seconds to mm:ss; 245 gives "04:05". Minutes are not capped, so 3725 gives "62:05".
            return "%02d:%02d".format(time / 60, time % 60)
        }

        /**
         * 点击点歌
         */
        private fun onClickOrderSong(item: OrderItem) {
            // Search-click tracking happens only when the binder was built with a search view
            // model.
            searchViewModel?.apply {
                ChorusSaUtils.trackSearchResultClick(
                    keyWord,
                    keywordType,
                    item.audio.id,
                    item.audio.id
                )
            }

            // An already-ordered song is only tracked as a failed click and is never ordered
            // again.
            if (item.audio.isOrdered) {
                ChorusSaUtils.trackSongRequestBtnClick("broadcaster", item.audio.id.toString(), "disable", "失败")
                return
            }

            // Runs for both anchor and audience before any dialog, which is why the off-seat
            // audience path later skips it.
            onCheckUIState(item)
            // The anchor orders immediately when the order tool is open (flag false). Otherwise a
            // confirm dialog orders with flag true. The room id falls back to 0 and the user id to
            // an empty string.
            if (LiveRoomManager.isAnchor()) {
                //主播点歌
                if (viewModel.checkOrderToolOpen()) {
                    viewModel.orderSong(
                        item.audio,
                        LiveRoomManager.room?.id ?: 0,
                        LiveRoomManager.myId ?: "",
                        false,
                        "broadcaster"
                    )
                    return
                }
                val dialog = DorbetiaDialog.Builder(
                    binding.context,
                    "",
                    getString(com.dorbetia.resource.R.string.live2_order_song_tool_not_open),
                    null,
                    getString(com.dorbetia.resource.R.string.live2_confirm),
                    getString(com.dorbetia.resource.R.string.live2_cancel_short),
                    0, 0, 0, 0, 0, 0,
                    object : DorbetiaDialog.SingleButtonCallback {
                        override fun onClick(dialog: DorbetiaDialog, which: DialogAction) {
                            viewModel.orderSong(
                                item.audio,
                                LiveRoomManager.room?.id ?: 0,
                                LiveRoomManager.myId ?: "",
                                true,
                                "broadcaster"
                            )
                        }
                    },
                    null, null, null,
                    false,
                    { viewModel.removeDialog(it) },
                    0
                ).show()
                // The confirm dialog is registered after show; its trailing callback removes it
                // from the view model again.
                viewModel.cacheDialog(dialog)
                return
            }

            // 观众点歌
            showOrderDialogForAudience(item)
        }

        private fun showOrderDialogForAudience(
            item: OrderItem
        ) {
            // Without a context no dialog can be shown, so the tap is dropped.
            val context = binding.context ?: return
            // Evaluated once, when the tap happens; the action sheet's enabled state and its click
            // check both use this captured value.
            val orderSongCanSing = viewModel.checkAudienceCanSong()
            // Off a party seat, the audience can only order for the anchor. That path goes
            // straight to the pay flow with skipCheckUIState true, because onCheckUIState has
            // already run for this tap.
            if (!viewModel.checkOnPartySeat(roomId)) {
                LiveRoomManager.room?.streamer?.accountId?.let {
                    // Nothing is shown if the streamer account id or the current chorus status is
                    // missing.
                    viewModel.chorusStatusManager?.chorusStatusFlow?.value?.let { status ->
                        showDialogForPayOrder(
                            context,
                            ChorusPayTipDialog.OrderTypeEnum.ORDER_FOR_ANCHOR,
                            status.isOrderPey(isKtv()),
                            item,
                            it,
                            status.getOrderCost(isKtv()),
                            status.getOrderGiftUrl(isKtv()) ?: "",
                            "broadcaster",
                            true
                        )
                    }
                }
                return
            }

            val orderSongForMeOnPartySeatCanSing = viewModel.checkOnPartySeatCanSing(roomId)
            // When neither option is available, no sheet opens and the tap has no visible effect.
            if (!orderSongForMeOnPartySeatCanSing && !orderSongCanSing) return
            // Options that are not allowed stay visible but are marked Inoperable, and their
            // onClick returns early.
            val items = listOf(
                ActionSheetDialogFragment.Item(
                    text = com.dorbetia.resource.R.string.live2_order_song_for_anchor.getStringGlobal(),
                    itemType = if (orderSongCanSing) ActionSheetDialogFragment.ItemType.Normal else ActionSheetDialogFragment.ItemType.Inoperable,
                    onClick = {
                        if (!orderSongCanSing) return@Item
                        LiveRoomManager.room?.streamer?.accountId?.let {
                            viewModel.chorusStatusManager?.chorusStatusFlow?.value?.let { status ->
                                showDialogForPayOrder(
                                    context,
                                    ChorusPayTipDialog.OrderTypeEnum.ORDER_FOR_ANCHOR,
                                    status.isOrderPey(isKtv()),
                                    item,
                                    it,
                                    status.getOrderCost(isKtv()),
                                    status.getOrderGiftUrl(isKtv()) ?: "",
                                    "broadcaster"
                                )
                            }
                        }
                    }
                ),
                ActionSheetDialogFragment.Item(
                    text = com.dorbetia.resource.R.string.live2_order_song_for_me.getStringGlobal(),
                    itemType = if (orderSongForMeOnPartySeatCanSing) ActionSheetDialogFragment.ItemType.Normal else ActionSheetDialogFragment.ItemType.Inoperable,
                    onClick = {
                        if (!orderSongForMeOnPartySeatCanSing) return@Item
                        LiveRoomManager.myId?.let {
                            // Ordering for oneself takes pay type, cost and gift icon from
                            // functionInfo, whereas ordering for the anchor uses the status
                            // getters that depend on isKtv.
                            viewModel.chorusStatusManager?.chorusStatusFlow?.value?.let { status ->
                                showDialogForPayOrder(
                                    context,
                                    ChorusPayTipDialog.OrderTypeEnum.ORDER_FOR_SELF,
                                    status.functionInfo.singPayType != 0,
                                    item,
                                    it,
                                    status.functionInfo.selfSingCost,
                                    status.functionInfo.selfSingGiftUrl,
                                    "audience"
                                )
                            }
                        }
                    }
                ),
                ActionSheetDialogFragment.createCommCancelItem(getString(com.dorbetia.resource.R.string.live_base_cancel))
            )
            // lateinit lets the onDismiss lambda refer to the fragment returned by the same call;
            // this works only if dismissal happens after the assignment.
            lateinit var dialog: BaseDialogFragment
            dialog = ActionSheetDialogFragment.showWithComm(
                context,
                items,
                onDismiss = {
                    viewModel.removeDialog(dialog)
                }
            ) as BaseDialogFragment
            viewModel.cacheDialogFragment(dialog)
        }

        private fun showDialogForPayOrder(
            context: Context,
            type: ChorusPayTipDialog.OrderTypeEnum,
            isPay: Boolean,
            item: OrderItem,
            singAccountId: String,
            price: Int,
            giftIcon: String,
            saType: String,
            skipCheckUIState: Boolean = false,
        ) {
            // Eligibility is checked again here because the sheet's choices were computed earlier.
            // A failure shows a toast and calls onCheckUIState unless the caller has already done
            // so.
            when (type) {
                ChorusPayTipDialog.OrderTypeEnum.ORDER_FOR_ANCHOR -> {
                    if (!viewModel.checkAudienceCanSong()) {
                        Toasty.showShort(com.dorbetia.resource.R.string.live2_order_song_fail_tip1)
                        if (!skipCheckUIState) {
                            onCheckUIState(item)
                        }
                        return
                    }
                }
                ChorusPayTipDialog.OrderTypeEnum.ORDER_FOR_SELF -> {
                    if (!viewModel.checkOnPartySeatCanSing(roomId)) {
                        Toasty.showShort(com.dorbetia.resource.R.string.live2_order_song_fail_tip2)
                        if (!skipCheckUIState) {
                            onCheckUIState(item)
                        }
                        return
                    }
                }
            }
            // Paid orders open the pay tip dialog, which receives the view model; free orders call
            // orderSong at once with this holder's roomId and flag false.
            if (isPay) {
                // Same lateinit pattern as the action sheet, so onDismiss can pass the dialog
                // being created to removeDialog.
                lateinit var dialog: Dialog
                dialog = ChorusPayTipDialog.show(
                    context,
                    type,
                    item.audio,
                    roomId,
                    singAccountId,
                    price,
                    giftIcon,
                    viewModel,
                    saType,
                    onDismiss = {
                        viewModel.removeDialog(dialog)
                    }
                )
                viewModel.cacheDialog(dialog)
            } else {
                viewModel.orderSong(item.audio, roomId, singAccountId, false, saType)
            }
        }
    }
}
