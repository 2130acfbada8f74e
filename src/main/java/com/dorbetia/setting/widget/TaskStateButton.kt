/*
 * A text view whose state picks its background, enabled flag and label. State 1 gives an enabled
 * receive-style button, 3 and 9 give a disabled plain one, and any other value gives an enabled
 * plain one.
 */
package com.dorbetia.setting.widget

import android.content.Context
import android.util.AttributeSet
import com.dorbetia.live.base.widget.FontTextView
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.setting.R

class TaskStateButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FontTextView(context, attrs, defStyleAttr) {

    var state = 0
        set(value) {
            field = value
            when (value) {
                1 -> {
                    setBackgroundResource(R.drawable.task_btn_receive_bg)
                    isEnabled = true
                }
                3 -> {
                    setBackgroundResource(R.drawable.task_btn_bg)
                    isEnabled = false
                }
                9 -> {
                    setBackgroundResource(R.drawable.task_btn_bg)
                    isEnabled = false
                }
                else -> {
                    setBackgroundResource(R.drawable.task_btn_bg)
                    isEnabled = true
                }
            }
            // Labels: 1 reads go_to_award, 3 has_received, 9 other_account_accomplish, and every
            // other value go_to_do_task.
            text = when (field) {
                1 -> getStringGlobal(com.dorbetia.resource.R.string.go_to_award)
                3 -> getStringGlobal(com.dorbetia.resource.R.string.has_received)
                9 -> getStringGlobal(com.dorbetia.resource.R.string.other_account_accomplish)
                else -> getStringGlobal(com.dorbetia.resource.R.string.go_to_do_task)
            }
        }

    init {
        // The property's initializer bypasses the setter, so this assignment is what gives a new
        // button the state-0 background and text.
        state = 0
    }
}
