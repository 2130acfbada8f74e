/*
 * A bottom-anchored comment input dialog. Construction inflates the binding and wires keyboard
 * tracking, back-key dismissal and the send action, then sizes the window to full width with the
 * soft keyboard requested. Sent text is trimmed and handed to the OnTextSendListener, which is
 * also told about each dismissal.
 */
package com.dorbetia.weibo.dialog

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.dorbetia.weibo.databinding.DialogInputTextMsgBinding
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class InputTextMsgDialog(private val mContext: Context, theme: Int) : AppCompatDialog(mContext, theme) {

    // Inflated on first use; the root is set as the content view right away
    private val binding by lazy {
        DialogInputTextMsgBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }
    private var rlDlg: RelativeLayout? = null
    private var mOnTextSendListener: OnTextSendListener? = null
    private var tvNumber: TextView? = null
    private var maxNumber = 100

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    fun setMaxNumber(maxNumber: Int) {
        this.maxNumber = maxNumber
        // The label reads count over limit, e.g. 0/100, and is skipped while tvNumber is null.
        tvNumber?.text = "0/$maxNumber"
    }

    /**
     * 初始化界面控件
     */
    private fun init() {
        setContentView(binding.root)
        // On every global layout, passes the decor view's visible display frame to the input view;
        // that frame shrinks when the soft keyboard opens.
        binding.root.viewTreeObserver.addOnGlobalLayoutListener {
            window?.decorView?.let { view ->
                val rect = Rect()
                view.getWindowVisibleDisplayFrame(rect)
                binding.input.update(rect)
            }
        }
        // Dismisses on the first back press only (repeatCount 0), yet returns false so default key
        // handling still runs.
        setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                dismiss()
            }
            false
        }
        binding.input.setHint("评论")
        // The emoji action logs the trimmed text, hands it to the listener, clears the field and
        // records the click.
        binding.input.asEmojiOnly {
            // Null or blank input becomes an empty string, which is still sent.
            val value = binding.input.getText()?.toString()?.trim().orEmpty()
            Log.d("DEBUG", value)
            mOnTextSendListener?.onTextSend(value)
            binding.input.setText("")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun show() {
        super.show()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.input.destroy()
    }

    /**
     * 设置dialog尺寸与界面内的位置
     */
    private fun setLayout() {
        // The !! assertions rely on Dialog creating its window during construction.
        window!!.setGravity(Gravity.BOTTOM)
        val lp = window!!.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT //设置窗体高度
        window!!.setAttributes(lp)
        setCancelable(true)
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    /**
     * init() must run first, since it inflates and attaches the content before setLayout() adjusts
     * the window.
     */
    init {
        init()
        setLayout()
    }

    fun setmOnTextSendListener(mOnTextSendListener: OnTextSendListener?) {
        this.mOnTextSendListener = mOnTextSendListener
    }

    override fun dismiss() {
        super.dismiss()
        mLastDiff = 0
        // Runs for every dismissal, including the back-key path.
        mOnTextSendListener?.dismiss()
    }

    /**
     * 发送文本后的回调接口
     */
    interface OnTextSendListener {
        fun onTextSend(msg: String)
        fun dismiss()
    }

    private var mLastDiff = 0
}
