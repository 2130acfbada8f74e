/*
 * Bottom-aligned input dialog, set up by chained calls before show: title, starting text with a
 * length limit, confirm label and a save callback. onCreate fits the sheet to the soft keyboard
 * and hides any open keyboard. After 100 ms it focuses the input and shows the keyboard, and a
 * dismiss listener hides it again. A text watcher trims input past the limit and updates the
 * counter, and confirm passes non-empty text to the callback before closing.
 */
package com.dorbetia.live.base.zpbaseui.dialog

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher

import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.utils.GlobalDirectionUtil
import com.dorbetia.live.base.databinding.CommonEditTextDialogBinding
import com.dorbetia.live.base.utils.BzKeyboardUtils
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.setAntiShakeListener
import com.dorbetia.live.base.widget.dialog.FullScreenDialog
import com.dorbetia.resource.R

class EditTextDialog constructor(context: Context) : FullScreenDialog(context) {
    private val MAX_TEXT_NUM = 200

    private val binding: CommonEditTextDialogBinding by lazy {
        CommonEditTextDialogBinding.inflate(layoutInflater).also { setContentView(it.root) }
    }

    private var titleText = ""
    private var originText = ""
    /**
     * Stays 200 unless editText is called with a different limit.
     */
    private var limitInputLength = MAX_TEXT_NUM
    private var confirmText = ""
    private var onSaveCallback: ((text: String) -> Unit)? = null

    fun title(text: String): EditTextDialog {
        this.titleText = text
        return this
    }

    fun editText(text: String, limit: Int = MAX_TEXT_NUM): EditTextDialog {
        this.originText = text
        this.limitInputLength = limit
        return this
    }

    fun onConfirm(callback: (text: String) -> Unit): EditTextDialog {
        this.onSaveCallback = callback
        return this
    }

    fun confirmText(text: String): EditTextDialog {
        this.confirmText = text
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        window?.run {
            decorView.layoutDirection = GlobalDirectionUtil.queryLayoutDirection()
        }
        toBottomFitSoftInput()
        addOnDismissListener {
            // Posted, so the keyboard hide runs on a later pass of the message loop and not inside
            // the dismiss callback.
            post {
                ownerActivity?.let { BzKeyboardUtils.hideSoftInput(it) }
            }
        }

        //如果键盘没有关闭，先关闭
        ownerActivity?.run {
            BzKeyboardUtils.hideSoftInput(this)
        }
        // The delay puts focus and keyboard show after the hide just above, instead of in the same
        // pass.
        binding.etInput.postDelayed({
            binding.etInput.requestFocus()
            ownerActivity?.run {
                BzKeyboardUtils.showSoftInput(this)
            }
        }, 100)
        initView()
    }

    private fun initView() {
        binding.tvConfirm.setAntiShakeListener {
            val text = binding.etInput.text
            var content = text?.toString()
            // Only null or zero-length text is refused, so whitespace-only input still reaches the
            // callback.
            if (content.isNullOrEmpty()) {
                Toasty.showShort(R.string.live2_input_cannot_be_null)
                return@setAntiShakeListener
            }
            onSaveCallback?.invoke(content)
            dismiss()
        }
        //edit监听
        binding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            // Deleting here fires this watcher again, and on that second pass the length equals
            // the limit, so nothing more is cut. Example with limit 200: pasting up to 230
            // characters deletes indices 200 to 230, shows the toast, and the counter reads
            // 200/200.
            override fun afterTextChanged(editable: Editable?) {
                //当前输入文字超过限制字数
                editable?.run {
                    if (editable.length > limitInputLength) {
                        delete(limitInputLength, editable.length)
                        Toasty.showShort(R.string.content_too_long)
                    }
                    binding.tvInputNum.text = "${editable.length}/${limitInputLength}"
                }
            }
        })

        if (titleText.isNotNullOrEmpty()) {
            binding.tvTitle.text = titleText
        }
        if (confirmText.isNotNullOrEmpty()) {
            binding.tvConfirm.text = confirmText
        }
        // The watcher is already attached, so this setText runs it. Starting text longer than the
        // limit is cut and the toast shows, and any starting text sets the counter.
        if (originText.isNotNullOrEmpty()) {
            binding.etInput.setText(originText)
            binding.etInput.text?.run {
                // Puts the cursor after the last character so typing continues at the end.
                binding.etInput.setSelection(length)
            }
        }
    }
}
