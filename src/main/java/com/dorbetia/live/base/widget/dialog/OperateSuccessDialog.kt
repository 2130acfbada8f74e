/*
 * Builds a confirmation dialog with a capped width, whose title, message, button labels and
 * callbacks all come from a Builder. Builder.build() attaches itself to a new dialog. initView
 * then copies the texts into the views and bindListener copies the callbacks into fields, so the
 * builder must be set before those run. A button click dismisses the dialog and then runs that
 * button's callback, while the dismiss callback runs from onDismiss.
 */
package com.dorbetia.live.base.widget.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dorbetia.android.utils.dp
import com.dorbetia.live.base.R
import com.dorbetia.live.base.databinding.DialogOperateSuccessLayoutBinding
import com.dorbetia.live.base.ext.viewBinding
import com.dorbetia.live.base.utils.screenWidth
import kotlin.math.min

class OperateSuccessDialog : BaseDialogFragment() {

    private var positiveClickListener: (() -> Unit)? = null
    private var negativeClickListener: (() -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null
    var builder: Builder? = null

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Width is the smaller of the screen width minus 60dp and 300dp, so a 360dp screen gives
        // 300dp and a 320dp screen gives 260dp; the height wraps the content.
        dialog?.window?.setLayout(min(screenWidth - 60.dp, 300.dp), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun getLayoutResId(): Int = R.layout.dialog_operate_success_layout

    private val viewBinding: DialogOperateSuccessLayoutBinding by viewBinding()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return viewBinding.root
    }

    override fun initView() {
        viewBinding.title.text = builder?.titleText
        viewBinding.contentText.text = builder?.contentText
        viewBinding.positiveBtn.text = builder?.positiveText
        viewBinding.negativeBtn.text = builder?.negativeText
        // The negative button is only made visible here, and only when negativeText is not blank;
        // otherwise its visibility stays as the layout defines it.
        if (!builder?.negativeText.isNullOrBlank()) {
            viewBinding.negativeBtn.visibility = View.VISIBLE
        }
    }

    override fun observe() {
    }

    override fun bindListener() {
        positiveClickListener = builder?.positiveClickListener
        negativeClickListener = builder?.negativeClickListener
        dismissListener = builder?.dismissListener
        viewBinding.positiveBtn.setOnClickListener {
            dismissAllowingStateLoss()
            positiveClickListener?.invoke()
        }
        viewBinding.negativeBtn.setOnClickListener {
            dismissAllowingStateLoss()
            negativeClickListener?.invoke()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Uses the copy taken in bindListener, so nothing runs if the dialog is dismissed before
        // the listeners are bound.
        dismissListener?.invoke()
    }

    /**
     * dismissListener has no default and must be passed explicitly, even as null; all the texts
     * default to empty strings.
     */
    open class Builder(
        val positiveClickListener: (() -> Unit)? = null,
        val negativeClickListener: (() -> Unit)? = null,
        val dismissListener: (() -> Unit)?,
        val titleText: String = "",
        val contentText: String = "",
        val positiveText: String = "",
        val negativeText: String = "",
    ) {
        fun build(): OperateSuccessDialog {
            val dialog = OperateSuccessDialog()
            dialog.builder = this
            return dialog
        }
    }

    companion object {
        const val TAG = "OperateSuccessDialog"
    }
}
