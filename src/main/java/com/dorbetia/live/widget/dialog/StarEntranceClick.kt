/*
 * Forwards a star entrance click to the listener; nothing happens when listener is null.
 */
package com.dorbetia.live.widget.dialog

/*
 * 星星入口点击事件
 */
@JvmSynthetic
internal fun UserCardDialog.starEntranceClick() {
    listener?.onClickStarEntrance()
}
