/*
 * Shows a bottom dialog of actions for one KTV chorus seat, chosen by the account id and room id
 * that create stores in the arguments. initView finds that account's seat in
 * KTVChorusStatusManager and closes at once if there is none. Otherwise it builds a list of items
 * that the user action binder draws in a four-column grid. The user's own seat gets a mic toggle
 * and an emoji panel, and the quit action leaves the chorus. On another user's seat the dialog
 * shows a title, and the quit action kicks that seat. Every action closes the dialog once it runs,
 * and so does a signal from SeatEmojiFragment.
 */
package com.dorbetia.live.ktv.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.dorbetia.android.utils.getDp
import com.dorbetia.common.diff.NoDiffMultiTypeAdapter
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment2
import com.dorbetia.live.databinding.DialogKtvSeatActionBinding
import com.dorbetia.live.ktv.KTVChorusStatusManager
import com.dorbetia.live.room.seatemoji.SeatEmojiFragment
import com.dorbetia.live.viewmodel.KtvViewModel
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.dorbetia.sawa.widget.recyclerView.GridItemDecoration

class KTVSeatActionDialog: FullScreenDialogFragment2<DialogKtvSeatActionBinding>() {
    private val multiTypeAdapter = NoDiffMultiTypeAdapter()
    private val userActionBinder by lazy {
        KTVSeatActionDialogUserActionBinder()
    }
    private val ktvViewModel = KtvViewModel()
    private val accountId by lazy {
        // A missing id gives an empty string, which makes isSelf false and makes initView close
        // the dialog.
        arguments?.getString(KEY_ACCOUNT_ID) ?: ""
    }
    private val roomId by lazy {
        // Bundle.getInt gives 0 when the key is absent, and -1 only comes from null arguments;
        // initView treats both as invalid.
        arguments?.getInt(KEY_ROOM_ID) ?: -1
    }
    private val isSelf: Boolean
        get() = accountId.isNotEmpty() && accountId == LiveRoomManager.myId

    override fun initView() {
        setGravity(Gravity.BOTTOM)

        // Takes the first seat whose account id matches; a null flow value gives null.
        val ktvSeat = KTVChorusStatusManager.chorusSeatFlow.value?.firstOrNull { it.account?.id == accountId }
        // Returning here ensures no action is built without a seat, and it lets ktvSeat be used as
        // non-null in the click lambdas below.
        if (ktvSeat == null || accountId.isEmpty() || roomId <= 0) {
            dismissAllowingStateLoss()
            return
        }
        if (isSelf) {
            binding.tvTitle.toGone()
        } else {
            binding.tvTitle.toVisible()
            // Puts the nickname, or "ta" when there is none, into the {nickname} placeholder.
            binding.tvTitle.text = getString2(R.string.live2_party_seat_cation, "{nickname}" to (ktvSeat.account?.nickname
                ?: "ta"))
        }

        multiTypeAdapter.register(KTVSeatActionDialogUserActionBinder.Item::class.java, userActionBinder)
        val list = mutableListOf<KTVSeatActionDialogUserActionBinder.Item>()
        list.add(
            KTVSeatActionDialogUserActionBinder.Item(
            iconRes = com.dorbetia.live.R.drawable.ic_ktv_seat_user_card,
            title = getString(R.string.live2_view_profile)) {
                LiveBridge.toUserInfo(accountId, "KTV座位操作", roomId)
                dismissAllowingStateLoss()
            })
        if (isSelf) {
            // The mute state is read once, when the list is built. The icon and title show the
            // action the tap will take. For example, when muted the tap calls muteMic(false) and
            // opens the mic.
            val isMuteMic = KTVChorusStatusManager.isMuteMic()
            list.add(
                KTVSeatActionDialogUserActionBinder.Item(
                    iconRes = if (isMuteMic) {
                        com.dorbetia.live.R.drawable.ic_party_seat_mic_disable
                    } else {
                        com.dorbetia.live.R.drawable.ic_party_seat_mic_enable
                    },
                    title = if (isMuteMic) {
                        getString(R.string.live2_party_open_audio)
                    } else {
                        getString(R.string.live2_party_close_audio)
                    }
                ) {
                    KTVChorusStatusManager.muteMic(!isMuteMic)
                    dismissAllowingStateLoss()
                }
            )
        }
        // One item does two things: on your own seat it leaves the chorus with the current song
        // info; on another user's seat it kicks by seatNo.
        list.add(KTVSeatActionDialogUserActionBinder.Item(
            iconRes = com.dorbetia.live.R.drawable.ic_ktv_seat_disconnect,
            title = getString(R.string.live2_quit_chorus)) {
            if (isSelf) {
                val chorusStatus = KTVChorusStatusManager.chorusStatusFlow.value
                ktvViewModel.quitKtvChorus(roomId, chorusStatus.musicInfo)
            } else {
                ktvViewModel.kickUser(roomId, ktvSeat.seatNo)
            }
            dismissAllowingStateLoss()
        })
        multiTypeAdapter.setList(list)
        binding.rvUserAction.addItemDecoration(
            GridItemDecoration(16.getDp(), 14.getDp(), 0)
        )
        // With four columns, the two or three items built above fit in one row.
        binding.rvUserAction.layoutManager = GridLayoutManager(context, 4)
        binding.rvUserAction.adapter = multiTypeAdapter
        initEmojiList()
    }

    override fun observe() {
        // Bound to viewLifecycleOwner, so the observer is dropped when the dialog view goes away.
        SeatEmojiFragment.closeDialogLiveData.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): DialogKtvSeatActionBinding =
        DialogKtvSeatActionBinding.inflate(LayoutInflater.from(container.context), container, false)

    override fun bindListener() {
    }

    private fun initEmojiList() {
        // The emoji panel is only shown for your own seat.
        if (!isSelf) {
            return
        }
        binding.layoutEmoji.toVisible()
        val childFragmentTransaction = childFragmentManager.beginTransaction()
        // The child fragment manager ties the emoji fragment to this dialog's lifetime.
        childFragmentTransaction.add(com.dorbetia.live.R.id.fragmentEmoji, SeatEmojiFragment())
        childFragmentTransaction.commit()
    }

    companion object {
        const val KEY_ACCOUNT_ID = "account"
        const val KEY_ROOM_ID = "room_id"
        fun create(accountId: String, roomId: Int): KTVSeatActionDialog {
            return KTVSeatActionDialog().apply {
                // Adds to any existing arguments rather than replacing them.
                arguments = (arguments ?: Bundle()).apply {
                    putString(KEY_ACCOUNT_ID, accountId)
                    putInt(KEY_ROOM_ID, roomId)
                }
            }
        }
    }
}
