package com.dorbetia.live.push.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.common.dialog.BaseBottomCompatDialogFragment
import com.dorbetia.live.faceunity.FaceUnityDataManager
import com.dorbetia.push.videofilter.faceunity.widget.FaceUnityControlView

/**
 * FaceUnity美颜设置面板: the beauty control as a bottom sheet over the live push preview, the
 * in-room counterpart of [FaceUnityPreviewDialog]. The settings are saved when it closes.
 */
class FaceUnityDialog : BaseBottomCompatDialogFragment() {
    companion object {
        fun create() = FaceUnityDialog()
    }

    private lateinit var controlView: FaceUnityControlView

    override fun onCompatCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        controlView = FaceUnityControlView(inflater.context)
        return controlView
    }

    override fun initView() {
        controlView.bindDataFactory(
            FaceUnityDataManager.faceBeautyDataFactory,
            FaceUnityDataManager.makeupDataFactory,
            FaceUnityDataManager.styleDataFactory
        )
        // Runs after the control is bound to all the factories.
        FaceUnityDataManager.bindCurrentBeauty()
    }

    override fun bindListener() {
        addOnDismissListener {
            FaceUnityDataManager.saveData2File()
        }
    }
}
