/*
 * Toasts a modify-intro outcome; on a sensitive-word rejection it rebuilds the edit text by
 * applying getString2 once per reported word with a highlight color.
 */
package com.dorbetia.live.push.activity

import android.graphics.Color
import com.dorbetia.sawa.base.extension.Replacement
import com.dorbetia.live.base.utils.getString2
import com.dorbetia.live.base.utils.toast
import com.dorbetia.live.push.R
import com.dorbetia.live.push.bean.modify.ModifyIntroResult

class IntroSuccessToastCallback(private val activity: PushIntroductionActivity) : (ModifyIntroResult) -> Unit {
    override fun invoke(it: ModifyIntroResult) {
        if (it.success) {
            toast(R.string.live2_push_introduction_modify_success)
        } else {
            toast(R.string.live2_push_introduction_modify_fail_because_sensitive)
            val color = Color.parseColor("#ef4949")
            // A plain String copy, so earlier spans are dropped and each pass builds on the last.
            var text: CharSequence = activity.binding.editText.text.toString()
            // 将敏感词标红
            it.sensitive.forEach { word ->
                text = text.getString2(Replacement(
                        word,
                        word,
                        color
                ))
            }
            // Runs even for an empty word list, leaving plain text.
            activity.binding.editText.setText(text)
        }
    }
}
