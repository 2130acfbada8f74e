package com.dorbetia.chorus.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import com.dorbetia.chorus.utils.ChorusSettingManager
import com.dorbetia.live.base.dao.LiveRoomManager
import com.dorbetia.live.base.design.widget.LiveSwitch
import com.dorbetia.live.base.widget.CustomProgressBar
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.status.RoomStatusAny
import com.dorbetia.music.impl.databinding.DialogChorusSettingBinding

/**
 * 调节面板: the original vocal track on/off, and the volumes of the vocal, the accompaniment and,
 * in a KTV room, the chorus. Values come from and go to [ChorusSettingManager]; a volume is sent
 * when the finger leaves its bar.
 */
class ChorusSettingDialog : BaseBottomDialogFragment() {

    private val binding get() = mBinding as DialogChorusSettingBinding

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return DialogChorusSettingBinding.inflate(inflater, container, false)
    }

    override fun dialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun initView() {
        bottomSlideStyle()
        binding.zpuiNavigation.startIcon { dismissAllowingStateLoss() }
        val isKtv = RoomStatusAny.of(LiveRoomManager.room?.id ?: 0).roomStatusCompact.isKtv
        binding.flChorusVolume.isVisible = isKtv
        listOf(binding.pbVocalVolume, binding.pbAccompanimentVolume, binding.pbChorusVolume).forEach {
            it.setMax(MAX_VOLUME)
        }
        ChorusSettingManager.querySetting()
    }

    override fun bindListener() {
        binding.liveSwitch.onCheckListener = object : LiveSwitch.OnCheckListener {
            override fun onChecked(view: View, isCheck: Boolean) {
                ChorusSettingManager.setEnableVocalTrack(isCheck)
            }
        }
        binding.pbVocalVolume.setOnProgressChangeListener(VolumeListener(binding.tvVocalVolume) {
            ChorusSettingManager.setVocalVolume(it)
        })
        binding.pbAccompanimentVolume.setOnProgressChangeListener(VolumeListener(binding.tvAccompanimentVolume) {
            ChorusSettingManager.setAccompanimentVolume(it)
        })
        binding.pbChorusVolume.setOnProgressChangeListener(VolumeListener(binding.tvChorusVolume) {
            ChorusSettingManager.setChorusVolume(it)
        })
    }

    override fun observe() {
        ChorusSettingManager.enableVocalTrackLiveData.observe(viewLifecycleOwner) {
            binding.liveSwitch.setCheck(it)
        }
        ChorusSettingManager.vocalVolumeLiveData.observe(viewLifecycleOwner) {
            showVolume(binding.pbVocalVolume, binding.tvVocalVolume, it)
        }
        ChorusSettingManager.accompanimentVolumeLiveData.observe(viewLifecycleOwner) {
            showVolume(binding.pbAccompanimentVolume, binding.tvAccompanimentVolume, it)
        }
        ChorusSettingManager.chorusVolumeLiveData.observe(viewLifecycleOwner) {
            showVolume(binding.pbChorusVolume, binding.tvChorusVolume, it)
        }
    }

    private fun showVolume(bar: CustomProgressBar, text: TextView, volume: Int) {
        bar.setProgress(volume.toFloat())
        text.text = volume.toString()
    }

    /**
     * Shows the value while dragging and sends it once the touch ends.
     */
    private class VolumeListener(
        private val text: TextView,
        private val send: (Int) -> Unit
    ) : CustomProgressBar.OnProgressChangeListener {
        override fun onProgressChanged(progressBar: CustomProgressBar, progress: Float, fromUser: Boolean, isTouchEnd: Boolean) {
            val volume = progress.toInt()
            text.text = volume.toString()
            if (fromUser && isTouchEnd) {
                send(volume)
            }
        }
    }

    companion object {
        private const val MAX_VOLUME = 100f
    }
}
