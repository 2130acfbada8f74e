/*
 * Shows a bottom dialog that loads one party room's settings and lets the user switch four of them
 * on or off. The caller opens it with show(), which stores the room id in the arguments, and
 * onCreate reads the id back. Each view creation calls request(), which shows the loading view and
 * asks PartyModeViewModel for the config. When the config arrives, the observer hides the loading
 * view and hands four SettingItems to SettingsAdapter. Each holder passes switch changes through
 * Listener to onItemCheckChanged, which updates the item and calls the matching view model setter.
 */
package com.dorbetia.live.party.dialog

import android.graphics.Rect
import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.live.lifecycle.DefaultObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.LineItemDecoration
import com.dorbetia.live.base.utils.getColor
import com.dorbetia.live.base.utils.screenHeight
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment
import com.dorbetia.live.base.zpbaseui.widget.CommonRegularOptionItemView
import com.dorbetia.live.databinding.DialogPartySettingsBinding
import com.dorbetia.live.databinding.ItemPartySettingBinding
import com.dorbetia.live.extension.dp
import com.dorbetia.live.party.bean.LiveRoomPartyConfig
import com.dorbetia.live.party.viewmodel.PartyModeViewModel

class PartySettingsDialog : FullScreenDialogFragment() {

    private val partyViewModel: PartyModeViewModel by viewModels()
    /**
     * The adapter is created with the dialog, not with its view. Holders reach the dialog only
     * through this Listener.
     */
    private val adapter = SettingsAdapter(listener = object : Listener {
        override fun onItemCheckChanged(item: SettingItem, isCheck: Boolean) {
            this@PartySettingsDialog.onItemCheckChanged(item, isCheck)
        }
    })

    /**
     * Stays 0 if there are no arguments or no stored id, and the request and all four setters then
     * get 0.
     */
    private var roomId = 0
    private val binding: DialogPartySettingsBinding
        get() = mBinding as DialogPartySettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            roomId = it.getInt(KEY_ROOM_ID, 0)
        }
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogPartySettingsBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        request()
    }

    override fun initView() {
        setGravity(Gravity.BOTTOM)
        setTitle(R.string.live2_party_mode_settings)
        binding.recyclerView.setHasFixedSize(true)
        // Caps the list at 60% of the screen height minus the navigation bar height, using 0 when
        // zPNavigationBar is null. For example, a 2000 px screen with a 100 px bar gives an
        // AT_MOST limit of 1100 px, so a shorter list just wraps its content.
        binding.recyclerView.layoutManager = object : LinearLayoutManager(context) {
            override fun setMeasuredDimension(
                childrenBounds: Rect,
                wSpec: Int,
                hSpec: Int,
            ) {
                super.setMeasuredDimension(
                    childrenBounds,
                    wSpec,
                    View.MeasureSpec.makeMeasureSpec(
                        (0.6f * screenHeight - (zPNavigationBar?.height ?: 0)).toInt(),
                        View.MeasureSpec.AT_MOST
                    )
                )
            }
        }
        binding.recyclerView.adapter = adapter
        // Draws a 0.5 dp divider line between rows.
        binding.recyclerView.addItemDecoration(
            LineItemDecoration(
                0.5.dp,
                getColor(R.color.black_tran_006),
                showFirstTop = true
            )
        )
    }

    /**
     * This dialog does not observe any result from these setters, so the item keeps the new state
     * whatever the call returns.
     */
    private fun onItemCheckChanged(item: SettingItem, isCheck: Boolean) {
        item.on = isCheck
        when (item.type) {
            // The check event carries only the new state. The item's on field is updated to it,
            // so a rebind shows the toggled state.
            Type.SeatNeedConfirm -> partyViewModel.setRoomSeatNeedConfirm(roomId, isCheck)
            Type.AllowOpenCamera -> partyViewModel.setRoomAllowOpenCamera(roomId, isCheck)
            Type.AllowManager -> partyViewModel.setRoomAllowManager(roomId, isCheck)
            Type.ReceiveGift -> partyViewModel.setRoomAllowReceiveGift(roomId, isCheck)
        }
    }

    /**
     * Both the success and the error observer hide the loading view. Only a success fills the
     * list, so after an error the list keeps whatever it showed before.
     */
    override fun observe() {
        partyViewModel.getConfigLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver {
                binding.loading.visibility = View.GONE
                initData(it)
            }
        )
        partyViewModel.getConfigLiveData.errorLiveData.observe(
            viewLifecycleOwner,
            DefaultObserver {
                binding.loading.visibility = View.GONE
            }
        )
    }

    override fun bindListener() {

    }

    /**
     * Items always come in this fixed order. Because setItems replaces the whole list, a new
     * config delivery resets every switch to the config's values.
     */
    private fun initData(config: LiveRoomPartyConfig) {
        val items = mutableListOf<SettingItem>()
        items += SettingItem(
            type = Type.SeatNeedConfirm,
            title = getString(R.string.live2_party_seat_need_confirm),
            desc = getString(R.string.live2_party_seat_need_confirm_desc),
            on = config.seatNeedConfirm,
        )
        items += SettingItem(
            type = Type.AllowOpenCamera,
            title = getString(R.string.live2_party_allow_open_camera),
            desc = getString(R.string.live2_party_allow_open_camera_desc),
            on = config.allowOpenCamera,
        )
        items += SettingItem(
            type = Type.AllowManager,
            title = getString(R.string.live2_party_allow_manager),
            desc = getString(R.string.live2_party_allow_manager_desc),
            on = config.allowManager,
        )
        items += SettingItem(
            type = Type.ReceiveGift,
            title = getString(R.string.live2_party_allow_receive_gift),
            desc = getString(R.string.live2_party_allow_receive_gift_desc),
            on = config.allowReceiveGift,
        )
        adapter.setItems(items)
    }

    /**
     * Runs from onViewCreated, so the config is fetched again each time the view is recreated.
     */
    private fun request() {
        binding.loading.visibility = View.VISIBLE
        partyViewModel.getPartyRoomConfig(roomId)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private interface Listener {
        fun onItemCheckChanged(item: SettingItem, isCheck: Boolean)
    }

    private class SettingsAdapter(
        private val listener: Listener,
    ) : RecyclerView.Adapter<SettingVH>() {
        private val items = mutableListOf<SettingItem>()
        /**
         * Copies the given items into the adapter's own list, then rebinds every row.
         */
        fun setItems(items: List<SettingItem>) {
            this.items.clear()
            this.items += items
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SettingVH {
            return SettingVH(
                ItemPartySettingBinding.inflate(LayoutInflater.from(parent.context), parent, false),
                listener
            )
        }

        override fun onBindViewHolder(holder: SettingVH, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount() = items.size
    }

    private class SettingVH(
        val binding: ItemPartySettingBinding,
        private val listener: Listener
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Holds the last bound item. The check listener reads it when the click happens, so it
         * always reports the item shown now.
         */
        private var item: SettingItem? = null
        /**
         * Timestamps are stored per holder and per setting type. A holder rebound to another type
         * therefore keeps each type's time apart, and separate holders never share times.
         */
        private val timeMap = ArrayMap<Type, Long>()
        init {
            binding.optionItemView.onCheckedListener = CommonRegularOptionItemView.OnCheckedListener { isChecked ->
                item?.let {
                    listener.onItemCheckChanged(it, isChecked)
                }
            }
            // Blocks toggling the same setting again within 800 ms
            binding.optionItemView.inlineInterceptListener = inlineInterceptListener@{
                // Returning false lets the toggle go ahead, and returning true stops it. A holder
                // that has nothing bound yet never blocks.
                val item = item ?: return@inlineInterceptListener false
                // A type not yet seen counts as time 0. elapsedRealtime counts from boot, so the
                // first toggle passes unless the device booted less than 800 ms ago.
                val time = timeMap[item.type] ?: 0L
                val now = SystemClock.elapsedRealtime()
                // Example: a toggle at 10000 ms and another at 10500 ms gives 500 < 800, so the
                // second one is blocked. The stored time is not updated on a block, so a toggle at
                // 10850 ms passes (850 ≥ 800).
                if (now - time < 800) {
                    toast(R.string.live2_do_not_operate_frequently)
                    return@inlineInterceptListener true
                }
                timeMap[item.type] = now
                return@inlineInterceptListener false
            }
        }

        fun bind(item: SettingItem) {
            // The item is stored before the view is set up, so any listener call that follows
            // refers to the item now bound.
            this.item = item
            binding.optionItemView.title(item.title)
                .subtitle(item.desc)
                .styleCheck()
                .setCheck(item.on)
        }
    }

    enum class Type {
        SeatNeedConfirm,
        AllowOpenCamera,
        AllowManager,
        ReceiveGift
    }

    /**
     * on is mutable so a toggle is kept in the item and survives a rebind after scrolling.
     */
    private class SettingItem(
        val type: Type,
        val title: String,
        val desc: String,
        var on: Boolean,
    )

    companion object {
        private const val TAG = "PartySettingsDialog"
        private const val KEY_ROOM_ID ="key_room_id"
        /**
         * The room id goes through the arguments Bundle, which the fragment restores when it is
         * recreated.
         */
        fun show(fm: FragmentManager, roomId: Int) {
            val dialog = PartySettingsDialog().apply {
                arguments = Bundle().apply {
                    putInt(KEY_ROOM_ID, roomId)
                }
            }
            dialog.showAllowingStateLoss(fm, TAG)
        }
    }
}
