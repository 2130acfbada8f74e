/*
 * A full-screen dialog fragment that previews FaceUnity effects and hosts their control panel.
 * initView starts the preview window, gives the effect control the five data factories from
 * FaceUnityDataManager plus a tips view, and then binds the current effect. The listener hears
 * onShow when the dialog window appears and onDismiss after the effect data is saved to file.
 */
package com.dorbetia.live.push.ui

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment2
import com.dorbetia.live.faceunity.FaceUnityDataManager
import com.dorbetia.live.push.base.widget.IFaceUnityPreviewDialog
import com.dorbetia.live.push.databinding.LayoutFuEffectPreviewBinding
import com.blankj.utilcode.util.ActivityUtils

/**
 * FaceUnity特效设置界面
 *
 * @see BaseDialogFragment
 */
class FuEffectPreviewDialog: FullScreenDialogFragment2<LayoutFuEffectPreviewBinding>(), IFaceUnityPreviewDialog {
    override var listener: IFaceUnityPreviewDialog.Listener? = null
    companion object {
        fun create() = FuEffectPreviewDialog()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Saving happens before the listener is notified, so the listener sees data already
        // written.
        FaceUnityDataManager.saveData2File()
        listener?.onDismiss()
        // Clearing the listener means it must be set again before the next show, or no callbacks
        // fire.
        listener = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // The show callback has to be registered on the Dialog itself, so it is attached here,
            // when the dialog is built.
            setOnShowListener {
                listener?.onShow()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setNavBarColor(null,false)
        // Dim amount 0 leaves the screen behind the dialog undimmed.
        dialog?.window?.let { dialog ->
            dialog.setDimAmount(0F)
            // The bottom inset falls back to 0 when any link in the chain is null, for example
            // before the activity's view is attached.
            var bottomInset: Int = activity?.window?.decorView?.rootView?.rootWindowInsets?.stableInsetBottom ?: 0
            val rootView = dialog.decorView
            rootView.setPadding(rootView.paddingLeft, rootView.paddingTop, rootView.paddingRight, bottomInset)

        }
    }

    override fun initView() {
        binding.previewWin.initForPreview()
        val stickerDataFactory = FaceUnityDataManager.stickerDataFactory
        val expressionDataFactory = FaceUnityDataManager.expressionDataFactory
        val faceWrapDataFactory = FaceUnityDataManager.faceWrapDataFactory
        val gestureDataFactory = FaceUnityDataManager.gestureDataFactory
        val segmentDataFactory = FaceUnityDataManager.segmentDataFactory
        binding.fuEffectControl.outerTipsView = binding.tvTips
        binding.fuEffectControl.bindDataFactory(
            stickerDataFactory,
            expressionDataFactory,
            faceWrapDataFactory,
            gestureDataFactory,
            segmentDataFactory //背景分割支持
        )
        // Called after the factories are bound, so the control already has its data.
        FaceUnityDataManager.bindCurrentEffect()
    }

    override fun bindListener() {
        // Any click on the root that no child handles closes the dialog.
        binding.root.setOnClickListener {
            dismiss()
        }
    }

    override fun show(context: Context) {
        (ActivityUtils.getActivityByContext(context) ?: ActivityUtils.getTopActivity())?.apply {
            if (this is FragmentActivity) {
                // If the context's activity is not a FragmentActivity, nothing is shown.
                showAllowingStateLoss(supportFragmentManager, TAG)
            }
        }
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): LayoutFuEffectPreviewBinding {
        // Not attached here, because the fragment adds the view itself.
        return LayoutFuEffectPreviewBinding.inflate(LayoutInflater.from(container.context), container, false)
    }

    override fun useDataBinding() = true
}
