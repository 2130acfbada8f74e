package com.dorbetia.chorus.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import com.dorbetia.chorus.utils.ChorusSettingManager
import com.dorbetia.chorus.viewmodel.ChorusSingSettingViewModel
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.design.widget.LiveSwitch
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.base.widget.dialog.DorbetiaDialog
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.music.impl.databinding.DialogChorusSingSettingBinding
import com.dorbetia.network.api.AudioOrderSettingItem
import com.dorbetia.network.api.AudioOrderSettingPeyTypeEnum
import com.dorbetia.network.api.AudioOrderSettingTypeEnum
import com.dorbetia.sawa.base.extension.getStringGlobal

/**
 * 点歌/合唱设置弹窗
 *
 * In a normal room: ordering songs and singing, each on/off and free/paid. In a KTV room:
 * ordering songs, chorus singing and receiving gifts while singing. The close button turns the
 * order song tool off after a confirmation.
 */
class ChorusSingSettingDialog : BaseBottomDialogFragment() {

    val viewmodel: ChorusSingSettingViewModel by viewModels()

    private val binding get() = mBinding as DialogChorusSingSettingBinding

    private val roomId: Int get() = LiveRoomManager.room?.id ?: 0
    private val isKtv: Boolean get() = RoomStatusAny.of(roomId).roomStatusCompact.isKtv

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogChorusSingSettingBinding.inflate(inflater, container, false)
    }

    override fun dialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun initView() {
        bottomSlideStyle()
        binding.zpuiNavigation.title(getStringGlobal(com.dorbetia.resource.R.string.live2_order_song_setting))
        binding.zpuiNavigation.startIcon { dismissAllowingStateLoss() }
        val ktv = isKtv
        // A KTV room sets chorus singing and gifts; a normal room sets singing.
        binding.llSingingContainer.isVisible = !ktv
        binding.llChorusContainer.isVisible = ktv
        binding.llChorusGift.isVisible = ktv
        binding.tvClose.isVisible = false
        if (ktv) {
            viewmodel.queryChorusSetting(roomId)
        } else {
            viewmodel.queryOrderSetting(roomId)
        }
    }

    override fun bindListener() {
        // Order songs: the switch and the free/paid choice go out together.
        binding.switchOrderSing.onCheckListener = object : LiveSwitch.OnCheckListener {
            override fun onChecked(view: View, isCheck: Boolean) {
                viewmodel.updateSongSetting(isCheck, payTypeOf(orderSongType()), isKtv)
            }
        }
        binding.flFreeOrder.setAntiShakeListener {
            viewmodel.updateSongSetting(binding.switchOrderSing.isChecked, AudioOrderSettingPeyTypeEnum.FREE, isKtv)
        }
        binding.flPayOrder.setAntiShakeListener {
            viewmodel.updateSongSetting(binding.switchOrderSing.isChecked, AudioOrderSettingPeyTypeEnum.PAY, isKtv)
        }

        // Singing in a normal room.
        binding.switchSinging.onCheckListener = object : LiveSwitch.OnCheckListener {
            override fun onChecked(view: View, isCheck: Boolean) {
                viewmodel.updateOrderSingingSetting(isCheck, payTypeOf(AudioOrderSettingTypeEnum.SING))
            }
        }
        binding.flFreeSinging.setAntiShakeListener {
            viewmodel.updateOrderSingingSetting(binding.switchSinging.isChecked, AudioOrderSettingPeyTypeEnum.FREE)
        }
        binding.flPaySinging.setAntiShakeListener {
            viewmodel.updateOrderSingingSetting(binding.switchSinging.isChecked, AudioOrderSettingPeyTypeEnum.PAY)
        }

        // Chorus singing in a KTV room.
        binding.switchChorus.onCheckListener = object : LiveSwitch.OnCheckListener {
            override fun onChecked(view: View, isCheck: Boolean) {
                viewmodel.updateChorusSingingSetting(isCheck, payTypeOf(AudioOrderSettingTypeEnum.KTV_SING))
            }
        }
        binding.flFreeChorus.setAntiShakeListener {
            viewmodel.updateChorusSingingSetting(binding.switchChorus.isChecked, AudioOrderSettingPeyTypeEnum.FREE)
        }
        binding.flPayChorus.setAntiShakeListener {
            viewmodel.updateChorusSingingSetting(binding.switchChorus.isChecked, AudioOrderSettingPeyTypeEnum.PAY)
        }

        binding.switchChorusGift.onCheckListener = object : LiveSwitch.OnCheckListener {
            override fun onChecked(view: View, isCheck: Boolean) {
                viewmodel.updateChorusAllowReceiveGift(isCheck)
            }
        }

        binding.tvClose.setAntiShakeListener {
            DorbetiaDialog.Builder(
                context = requireContext(),
                content = binding.tvClose.text.toString(),
                positiveText = getStringGlobal(com.dorbetia.resource.R.string.live2_confirm),
                negativeText = getStringGlobal(com.dorbetia.resource.R.string.live2_cancel_short),
                onPositive = CloseChorusCallback(this),
            ).show()
        }
    }

    override fun observe() {
        viewmodel.settingListLiveData.observe(viewLifecycleOwner) { list ->
            settings = list
            updateViews(list)
        }
        viewmodel.closeBtnLiveData.observe(viewLifecycleOwner) { open ->
            binding.tvClose.isVisible = open
        }
        ChorusSettingManager.closeChorusLiveData.observe(viewLifecycleOwner) { closed ->
            if (closed) dismissAllowingStateLoss()
        }
    }

    private var settings: List<AudioOrderSettingItem> = emptyList()

    private fun orderSongType(): AudioOrderSettingTypeEnum =
        if (isKtv) AudioOrderSettingTypeEnum.KTV_ORDER else AudioOrderSettingTypeEnum.ORDER

    private fun itemOf(type: AudioOrderSettingTypeEnum): AudioOrderSettingItem? = settings.find { it.type == type }

    private fun payTypeOf(type: AudioOrderSettingTypeEnum): AudioOrderSettingPeyTypeEnum =
        itemOf(type)?.payType ?: AudioOrderSettingPeyTypeEnum.FREE

    private fun updateViews(list: List<AudioOrderSettingItem>) {
        updateGroup(
            list.find { it.type == orderSongType() },
            binding.switchOrderSing, binding.viewFreeOrder, binding.viewPayOrder, binding.tvOrderSongPayDesc
        )
        updateGroup(
            list.find { it.type == AudioOrderSettingTypeEnum.SING },
            binding.switchSinging, binding.viewFreeSinging, binding.viewPaySinging, binding.tvSingingPayDesc
        )
        updateGroup(
            list.find { it.type == AudioOrderSettingTypeEnum.KTV_SING },
            binding.switchChorus, binding.viewFreeChorus, binding.viewPayChorus, binding.tvChorusPayDesc
        )
        val gift = list.find { it.type == AudioOrderSettingTypeEnum.KTV_SING_RECEIVE_GIFT }
        binding.switchChorusGift.setCheck(gift?.isOpen == true)
        binding.tvChorusGiftDesc.isVisible = gift?.isOpen == true
    }

    /**
     * One setting: its switch, which of free/paid is marked, and the paid description shown only
     * for an open paid setting.
     */
    private fun updateGroup(
        item: AudioOrderSettingItem?,
        switch: LiveSwitch,
        freeMark: View,
        payMark: View,
        payDesc: View
    ) {
        val open = item?.isOpen == true
        val pay = item?.payType == AudioOrderSettingPeyTypeEnum.PAY
        switch.setCheck(open)
        freeMark.isSelected = !pay
        payMark.isSelected = pay
        freeMark.isVisible = !pay
        payMark.isVisible = pay
        payDesc.isVisible = open && pay
    }
}
