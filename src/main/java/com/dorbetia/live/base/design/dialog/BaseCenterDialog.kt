/*
 * Sets up a centered dialog shell for subclasses. It inflates DialogCenterBinding and exposes the
 * title, message, button and cancel-container views through lateinit fields. It also caps the card
 * width and sets text direction from the global layout direction. Those fields stay unassigned
 * until initView runs, so subclasses such as LiveCenterDialog call super.initView() before
 * touching them and then fill in texts and listeners.
 */
package com.dorbetia.live.base.design.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.dorbetia.android.utils.dp
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.databinding.DialogCenterBinding
import com.dorbetia.live.base.utils.getScreenWidth
import com.dorbetia.live.base.widget.dialog.FullScreenDialogFragment

abstract class BaseCenterDialog : FullScreenDialogFragment() {
    /**
     * The cast only holds while mBinding is the DialogCenterBinding that onViewBinding inflates;
     * an override returning another binding type makes every access throw ClassCastException.
     */
    protected val binding: DialogCenterBinding get() = mBinding as DialogCenterBinding

    protected lateinit var rootView: View
    protected lateinit var tvTitle: TextView
    protected lateinit var tvMessage: TextView
    protected lateinit var tvPositive: TextView
    protected lateinit var tvNegative: TextView
    protected lateinit var negativeLayout: FrameLayout

    override fun onViewBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        return DialogCenterBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        rootView = binding.llRoot
        tvTitle = binding.tvTitle
        tvMessage = binding.tvMessage
        tvPositive = binding.tvOk
        tvNegative = binding.tvCancel
        negativeLayout = binding.flCancel

        // Width is the smaller of 300.dp and the screen width minus 16.dp per side: a 320.dp
        // screen gives 288.dp, while a 400.dp screen gives the 300.dp cap.
        val maxWidth = 300.dp
        val minMargin = 16.dp * 2
        val screenWidth = getScreenWidth() - minMargin
        rootView.layoutParams.width = maxWidth.coerceAtMost(screenWidth)
        // 标题和内容的文字方向跟随全局布局方向
        if(GlobalDirectionUtil.isLTR()){
            tvTitle.textDirection = View.TEXT_DIRECTION_LTR
            tvMessage.textDirection = View.TEXT_DIRECTION_LTR
        }else{
            tvTitle.textDirection = View.TEXT_DIRECTION_RTL
            tvMessage.textDirection = View.TEXT_DIRECTION_RTL
        }
    }

    override fun bindListener() {

    }

    override fun observe() {

    }

}
