package com.dorbetia.live.push.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.live.faceunity.FaceUnityDataManager
import com.dorbetia.live.faceunity.ui.seekbar.DiscreteSeekBar
import com.dorbetia.live.push.databinding.LayoutStyleControlBinding

/**
 * 风格子参数面板: opened from the style tab of [com.dorbetia.push.videofilter.faceunity.widget.FaceUnityControlView]
 * to tune the selected style's strength (0..100 on the bar, 0..1 in the factory) or recover its defaults.
 */
class FaceStyleDialog : BaseBottomCompatDialogFragment() {
    companion object {
        fun create() = FaceStyleDialog()
    }

    private lateinit var binding: LayoutStyleControlBinding
    private val styleDataFactory get() = FaceUnityDataManager.styleDataFactory

    override fun onCompatCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutStyleControlBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        updateSeekBar()
    }

    override fun bindListener() {
        binding.ivBeautyBack.setOnClickListener { dismissAllowingStateLoss() }
        binding.beautySeekBar.setOnProgressChangeListener { _, value, fromUser ->
            if (fromUser) {
                styleDataFactory.updateMakeupParamIntensity(value / 100.0)
                updateRecover()
            }
        }
        binding.lytStyleRecover.setOnClickListener {
            styleDataFactory.recoverStyleAllParams()
            updateSeekBar()
        }
    }

    private fun updateSeekBar() {
        binding.beautySeekBar.progress = (styleDataFactory.makeupIntensity * 100).toInt()
        updateRecover()
    }

    /** Recover is only offered while the strengths differ from the defaults. */
    private fun updateRecover() {
        binding.lytStyleRecover.isEnabled = !styleDataFactory.checkStyleRecover()
    }
}
