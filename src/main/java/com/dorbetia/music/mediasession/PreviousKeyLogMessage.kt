/*
 * Supplies the fixed log text used when handleKey processes the previous-track key.
 */
package com.dorbetia.music.mediasession

object PreviousKeyLogMessage : () -> String {
    override fun invoke(): String {
        return "handleKey KEYCODE_MEDIA_PREVIOUS"
    }
}
