/*
 * An edit text for the withdraw form that can switch to an error look. error() sets isError and
 * applies the error background, and the first later text change that leaves the field non-empty
 * restores the normal background.
 */
package com.dorbetia.live.push.widget.withdraw

import android.content.Context
import android.live.text.SimpleTextChangeListener
import android.text.Editable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.dorbetia.live.push.R

class WithdrawInputEditText  @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatEditText(context, attrs, defStyleAttr) {

    var isError = false

    init {
        isFocusableInTouchMode = true
        addTextChangedListener(object : SimpleTextChangeListener() {
            override fun afterTextChanged(s: Editable) {
                // Clearing the field keeps the error look; only non-empty text resets it.
                if (isError && s.isNotEmpty()) {
                    isError = false
                    setBackgroundResource(R.drawable.shape_withdraw_input_alipay_bg)
                }
            }
        })
    }

    fun error() {
        isError = true
        setBackgroundResource(R.drawable.shape_withdraw_input_alipay_error_bg)
    }
}
