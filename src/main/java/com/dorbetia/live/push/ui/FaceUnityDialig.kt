/*
 * Bottom sheet that shows the face beauty controls for a renderer supplied through create. Saved
 * beauty parameters are written out every time the sheet is dismissed. Without a renderer, the
 * sheet closes itself during onCreate.
 */
package com.dorbetia.live.push.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.live.base.widget.dialog.BaseBottomDialogFragment
import com.dorbetia.live.extension.getDp
import com.dorbetia.live.push.R
import com.dorbetia.live.push.databinding.LayoutFuBeautyBinding
import com.dorbetia.live.faceunity.FURenderer
import com.dorbetia.live.push.faceunity.entity.BeautyParameterModel

class FaceUnityDialig : BaseBottomDialogFragment() {
    /**
     * Set only by create, so it is null when the fragment is rebuilt by the system with its
     * no-argument constructor.
     */
    private var mFURenderer: FURenderer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (mFURenderer == null) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent container, and the result is kept in the base class field.
        mBinding =
            LayoutFuBeautyBinding.inflate(LayoutInflater.from(requireContext()))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including the early close when the renderer is missing.
        BeautyParameterModel.cacheBeautyParams()
    }


    override fun dialogHeight(): Int {
        // The sheet is 183 dp tall, converted to pixels.
        return 183.getDp()
    }

    override fun getLayoutResId(): Int {
        return R.layout.layout_fu_beauty
    }

    override fun initView() {
        val binding = mBinding as LayoutFuBeautyBinding
        // Without a renderer onCreate has already asked the sheet to close, so nothing is set up.
        val renderer = mFURenderer ?: return
        dialog?.window?.setWindowAnimations(R.style.bottom_slide_dialog_style)
        // The control needs the renderer before onResume so it can apply its state to it.
        binding.fuBeautyControl.setModuleManager(renderer)
        binding.fuBeautyControl.onResume()
    }


    override fun bindListener() {}

    override fun useDataBinding(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        /**
         * This is the only way to give the sheet a renderer, so show it through this factory.
         */
        fun create(
            fuRenderer: FURenderer
        ): FaceUnityDialig {
            val dialig = FaceUnityDialig()
            dialig.mFURenderer = fuRenderer
            return dialig
        }
    }
}
