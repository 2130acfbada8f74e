/*
 * Returns a suspend lambda that ignores its Unit argument and calls onNextStep.
 */
package com.dorbetia.album.activity

internal fun AlbumActivity.observeNextStep(): suspend (Unit) -> Unit = {
    // 处理下一步
    onNextStep()
}
