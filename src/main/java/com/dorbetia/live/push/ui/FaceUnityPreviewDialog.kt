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
import com.dorbetia.live.push.databinding.LayoutFuPreviewBinding
import com.blankj.utilcode.util.ActivityUtils

/**
 * FaceUnity美颜设置界面: the beauty counterpart of [FuEffectPreviewDialog], showing the beauty
 * control over a render preview.
 *
 * @see BaseDialogFragment
 */
class FaceUnityPreviewDialog: FullScreenDialogFragment2<LayoutFuPreviewBinding>(), IFaceUnityPreviewDialog {
    override var listener: IFaceUnityPreviewDialog.Listener? = null
    companion object {
        fun create() = FaceUnityPreviewDialog()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Saves beauty settings before notifying the listener, then clears it.
        FaceUnityDataManager.saveData2File()
        listener?.onDismiss()
        listener = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnShowListener {
                listener?.onShow()
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setNavBarColor(null,false)
        dialog?.window?.let { dialog ->
            dialog.setDimAmount(0F)
            val bottomInset: Int = activity?.window?.decorView?.rootView?.rootWindowInsets?.stableInsetBottom ?: 0
            val rootView = dialog.decorView
            rootView.setPadding(rootView.paddingLeft, rootView.paddingTop, rootView.paddingRight, bottomInset)
        }
    }

    override fun initView() {
        binding.previewWin.initForPreview()
        binding.fuBeautyControl.bindDataFactory(
            FaceUnityDataManager.faceBeautyDataFactory,
            FaceUnityDataManager.makeupDataFactory,
            FaceUnityDataManager.styleDataFactory
        )
        // Runs after the control is bound to all the factories.
        FaceUnityDataManager.bindCurrentBeauty()
    }

    override fun bindListener() {
        binding.root.setOnClickListener {
            dismiss()
        }
    }

    /**
     * Falls back to the top activity when the context has none; if that is not a FragmentActivity,
     * nothing is shown.
     */
    override fun show(context: Context) {
        (ActivityUtils.getActivityByContext(context) ?: ActivityUtils.getTopActivity())?.apply {
            if (this is FragmentActivity) {
                showAllowingStateLoss(supportFragmentManager, TAG)
            }
        }
    }

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): LayoutFuPreviewBinding {
        return LayoutFuPreviewBinding.inflate(LayoutInflater.from(container.context), container, false)
    }
}
