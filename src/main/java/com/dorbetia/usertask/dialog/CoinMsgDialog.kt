/*
 * Message dialog with a title, a description and one action button, built through create(), which
 * stores the texts and the optional callbacks. initView copies the texts into the binding and
 * hides the close icon when no close callback was given. The action button runs its callback, if
 * any, and then dismisses; the close icon only dismisses.
 */
package com.dorbetia.usertask.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.setting.R
import com.dorbetia.setting.databinding.DialogCoinNotEnoughBinding

class CoinMsgDialog : BaseDialogFragment() {
    private val binding: DialogCoinNotEnoughBinding by lazy { mBinding as DialogCoinNotEnoughBinding }
    private var title:String? = null
    private var desc: String? = null
    private var btnText:String? = null
    /**
     * The String this callback returns is not used by the dialog.
     */
    private var onBtnClickListener: (() -> String)? = null
    private var onCloseClickListener: (() -> Unit)? = null

    companion object {
        fun create(
            title: String,
            desc: String,
            btnText: String,
            onBtnClickListener: (() -> String)? = null,
            onCloseClickListener: (() -> Unit)? = null
        ): CoinMsgDialog {
            return CoinMsgDialog().also {
                it.title = title
                it.desc = desc
                it.btnText = btnText
                it.onBtnClickListener = onBtnClickListener
                it.onCloseClickListener = onCloseClickListener
            }
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.dialog_coin_not_enough
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding is inflated without a parent and stored in mBinding before
        // super.onCreateView runs; the lazy binding property reads it later.
        mBinding = DialogCoinNotEnoughBinding.inflate(LayoutInflater.from(requireContext()))
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun useDataBinding(): Boolean = true
    override fun initView() {
        binding.btGainCoin.text = btnText
        binding.tvTitle.text = title
        binding.tvDesc.text = desc
        // The close callback only decides whether the icon is visible; tapping the icon dismisses
        // without invoking it.
        if (onCloseClickListener == null) {
            binding.ivClose.visibility = View.GONE
        }
    }

    override fun bindListener() {
        binding.btGainCoin.setOnClickListener {
            onBtnClickListener?.invoke()
            dismissAllowingStateLoss()
        }
        binding.ivClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val window = dialog?.window
        window?.setLayout(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Taps outside the window do not close it, so the button and the close icon are the
        // on-screen ways out.
        dialog?.setCanceledOnTouchOutside(false)
    }

}
