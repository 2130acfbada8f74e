/*
 * Maps a cover-pick dialog selection to a ChooseResult, reports it through the callback, then
 * dismisses the dialog.
 */
package com.dorbetia.live.home.social

import com.dorbetia.live.base.widget.dialog.LiveCoverPickDialog
import com.lorrelix.social.ChooseResult

internal class ChoosePictureSelectListener(
        private val callback: (ChooseResult) -> Unit,
        private val dialog: LiveCoverPickDialog
) : LiveCoverPickDialog.SelectListener {
    override fun onSelect(type: Int) {
        // Type 0 is camera and 1 is album; any other type fires no callback and leaves the dialog
        // open.
        when (type) {
            0 -> {
                callback(ChooseResult.CAMERA)
                dialog.dismiss()
            }
            1 -> {
                callback(ChooseResult.ALBUM)
                dialog.dismiss()
            }
        }
    }
}
