/*
 * Sets the download button image to the download-done icon.
 */
package com.dorbetia.music.player

import com.dorbetia.music.impl.R

internal fun MusicPlayerDetailFragment.showDownloadDoneIcon() {
    binding.ivDownload.setImageResource(R.drawable.iv_music_download_done)
}
