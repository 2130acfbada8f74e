/*
 * Creates a fresh BlockViewModel by direct construction on every call.
 */
package com.dorbetia.live.widget.dialog

import com.dorbetia.live.viewmodel.BlockViewModel

@JvmSynthetic
internal fun UserCardDialog.newBlockViewModel(): BlockViewModel {
    return BlockViewModel()
}
