package com.dorbetia.live.push.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.live.faceunity.FaceUnityDataManager
import com.dorbetia.live.push.databinding.LayoutFuEffectBinding

/**
 * FaceUnity特效设置面板: the effect control as a bottom sheet over the live push preview, the
 * in-room counterpart of [FuEffectPreviewDialog]. The settings are saved when it closes.
 */
class FuEffectDialog : BaseBottomCompatDialogFragment() {
    companion object {
        fun create() = FuEffectDialog()
    }

    private lateinit var binding: LayoutFuEffectBinding

    override fun onCompatCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LayoutFuEffectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initView() {
        binding.fuEffectControl.bindDataFactory(
            FaceUnityDataManager.stickerDataFactory,
            FaceUnityDataManager.expressionDataFactory,
            FaceUnityDataManager.faceWrapDataFactory,
            FaceUnityDataManager.gestureDataFactory,
            FaceUnityDataManager.segmentDataFactory //背景分割支持
        )
        // Runs after the control is bound to all the factories.
        FaceUnityDataManager.bindCurrentEffect()
    }

    override fun bindListener() {
        addOnDismissListener {
            FaceUnityDataManager.saveData2File()
        }
    }
}
