/*
 * Caps an EditText at maxLen characters: previewText holds the last accepted text, so an over-long
 * edit is either rolled back to it or truncated, after which the caret is clamped and a limit
 * toast is shown.
 */
package android.live.text

import android.text.Editable
import android.text.Selection
import android.text.Spannable
import android.widget.EditText
import com.dorbetia.android.utils.Toasty
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal

open class MaxLengthTextChangeListener(
    private val input: EditText,
    private var previewText: String,
    private val maxLen: Int = 20
) : SimpleTextChangeListener() {
    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        val editable = input.text ?: return
        val len = editable.length
        if (len > maxLen) {
            var selection = Selection.getSelectionEnd(editable)
            val newText = editable.toString().substring(0, maxLen)
            // If the text was already full, the edit is undone and the caret steps back one, e.g.
            // typing at the end of 20 characters puts it at 21, restored to 20.
            if (previewText.length == maxLen) {
                if (selection > 0) {
                    selection--
                }
                input.setText(previewText)
            } else {
                input.setText(newText)
                previewText = newText
            }
            val newEditable = input.text ?: return
            Selection.setSelection(newEditable, if (selection > maxLen) maxLen else selection)
            Toasty.showShort(R.string.live2_weibo_input_reached_the_limit.getStringGlobal())
        } else {
            previewText = s.toString()
        }
    }
}
