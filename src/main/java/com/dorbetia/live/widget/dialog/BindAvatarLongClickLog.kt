/*
 * Returns a constant log message naming the avatar long-click binding.
 */
package com.dorbetia.live.widget.dialog

@JvmSynthetic
internal fun bindAvatarLongClickLog(): String {
    return "bind: ivAvatar.onLongClick"
}
