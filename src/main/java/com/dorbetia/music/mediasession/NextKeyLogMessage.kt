/*
 * Supplies the fixed log text used when handleKey processes the next-track key.
 */
package com.dorbetia.music.mediasession

object NextKeyLogMessage : () -> String {
    override fun invoke(): String {
        return "handleKey KEYCODE_MEDIA_NEXT"
    }
}
