/*
 * Inflates the card layout binding from layoutInflater against container without attaching it; the
 * cast lets container be null.
 */
package com.dorbetia.live.widget.dialog

import android.view.ViewGroup

import com.dorbetia.live.databinding.DialogLiveUserCardBinding

@JvmSynthetic
internal fun UserCardDialog.userCardBindingProvider(): DialogLiveUserCardBinding {
    return DialogLiveUserCardBinding.inflate(layoutInflater, container as ViewGroup?, false)
}
