/*
 * Keeps the dialog's lyric view in step with each chorus status emission. When the function
 * becomes active, it builds the lyric controller once, adds its view to the container and leaves
 * positioning until the next layout. When the function becomes inactive, it tears the controller
 * down and dismisses the dialog. After that it sets the container's bottom margin, and only when
 * the active flag changes does it store the new flag and reset the list padding.
 */
package com.dorbetia.chorus.dialog

import android.graphics.Rect

import com.dorbetia.android.utils.dp
import com.dorbetia.library.log.L
import com.dorbetia.live.bean.ChorusMusicStatus
import com.dorbetia.music.IAbsLyricViewController
import com.dorbetia.music.room.MusicOrderViewController
import com.dorbetia.sawa.base.extension.setBottomMargin

internal class ChorusStatusObserver(
    private val dialog: ChorusMainDialog
) {

    suspend operator fun invoke(status: ChorusMusicStatus) {
        L.d(dialog.TAG, "chorusStatusFlow: $status")
        if (status.functionInfo.isActive) {
            // The null check stops repeated active emissions from creating a second controller or
            // adding its view twice.
            if (dialog.lyricViewController == null) {
                val tseRect = dialog.arguments?.getParcelable<Rect>("tse_rect")
                L.d(dialog.TAG, "chorusStatusFlow: isActive, tseRect=$tseRect")
                dialog.lyricViewController =
                    MusicOrderViewController(dialog, dialog.roomId, dialog.binding.musicLyricContainer, IAbsLyricViewController.Source.CHORUS_MAIN_DIALOG).apply {
                        dialog.binding.musicLyricContainer.addView(view)
                    }
                dialog.binding.musicLyricContainer.addOnLayoutChangeListener(
                    OnNextLayoutListener(
                        dialog,
                        tseRect
                    )
                )
            }
        } else {
            if (dialog.lyricViewController != null) {
                L.d(dialog.TAG, "chorusStatusFlow: !isActive")
                dialog.destroyLyricController()
                dialog.dismissAllowingStateLoss()
            }
        }
        if (status.functionInfo.isActive) {
            // 72.dp is used only when this user is the singer and musicId is positive. Every other
            // case, including musicId 0 or another singer, gets 18.dp.
            val margin = if (status.musicInfo.singerUid == dialog.myLiveId && status.musicInfo.musicId > 0) {
                72.dp
            } else {
                18.dp
            }
            dialog.binding.musicLyricContainer.setBottomMargin(margin)
        }
        if (dialog.hasEnableOrderSongTool != status.functionInfo.isActive) {
            dialog.hasEnableOrderSongTool = status.functionInfo.isActive
            dialog.resetListBottomPadding(dialog.hasEnableOrderSongTool)
        }
    }
}
