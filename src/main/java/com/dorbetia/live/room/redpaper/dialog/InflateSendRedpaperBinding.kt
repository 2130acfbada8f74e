/*
 * Creates a DialogSendRedpaperBinding from the fragment's layoutInflater on every call, so each
 * call inflates new views; call it only once the fragment is attached to a host.
 */
package com.dorbetia.live.room.redpaper.dialog

import androidx.fragment.app.Fragment

import com.dorbetia.live.redpacket.databinding.DialogSendRedpaperBinding

private class InflateSendRedpaperBinding(
    private val fragment: Fragment
) : (() -> DialogSendRedpaperBinding) {
    override fun invoke(): DialogSendRedpaperBinding {
        return DialogSendRedpaperBinding.inflate(fragment.layoutInflater)
    }
}
