package android.live.text

import android.text.Editable
import android.text.TextWatcher

/**
 * [TextWatcher] whose callbacks do nothing until overridden, so a listener implements only the
 * ones it needs (usually afterTextChanged or onTextChanged).
 */
open class SimpleTextChangeListener : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {}
}
