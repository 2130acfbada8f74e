package com.lorrelix.social.xjfad.adapter

import android.text.Editable
import android.text.TextWatcher

/**
 * Empty implementations of the three TextWatcher callbacks, so a subclass overrides only the ones
 * it uses, for example just onTextChanged.
 */
abstract class TextWatchAdapter : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable) {
    }
}
